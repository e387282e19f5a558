package com.iflytek.readassistant.base.contentlist.filter;

/** Selects items of a content list; arg is what the caller passes along (e.g. a view type). */
public interface ItemFilter {
    boolean matches(Object item, Object arg);
}
