package com.iflytek.readassistant.business.text.extract;

import com.iflytek.readassistant.business.text.source.ContentExtractor;

import java.util.Locale;

/** Chooses the extractor of a local book file by its extension (txt, epub, mobi). */
public final class FileContentExtractor {

    private FileContentExtractor() {
    }

    /** @return null for a file type that cannot be read */
    public static ContentExtractor create(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        if (name.endsWith(".txt")) {
            return new TxtContentExtractor(path);
        } else if (name.endsWith(".epub")) {
            return new EpubContentExtractor(path);
        } else if (name.endsWith(".mobi")) {
            return new MobiContentExtractor(path);
        }
        return null;
    }
}
