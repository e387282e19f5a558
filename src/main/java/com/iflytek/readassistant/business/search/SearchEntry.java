package com.iflytek.readassistant.business.search;

/** The screen a search was started from (reported with search statistics). */
public enum SearchEntry {
    document,
    novel,
    explore
}
