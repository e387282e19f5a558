/* Stand-in for the ConvenientBanner carousel library (com.bigkoo.convenientbanner), not served by any registry. */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes one banner page's view and binds an item to it. */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, T data);
}
