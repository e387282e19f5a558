/* Stand-in for the ConvenientBanner carousel library (com.bigkoo.convenientbanner), not served by any registry. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
