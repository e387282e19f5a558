package com.iflytek.readassistant.ui.document.listener;

import com.iflytek.readassistant.business.data.model.DocumentSet;

/** The listen list chosen in a DocumentCategoryDialog (null: none chosen). */
public interface CategoryChooseListener {
    void onCategoryChosen(DocumentSet category);
}
