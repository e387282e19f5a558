package com.iflytek.readassistant.ui.main.document.title;

import com.iflytek.readassistant.business.data.model.DocumentSet;

/** Result of the category list shown by TitleManager. */
public interface TitleListener {
    void onTitleSelected(DocumentSet category);

    void onDismiss();
}
