package com.iflytek.readassistant.business.novel.stream;

import com.iflytek.readassistant.dependency.model.NovelItem;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/** Reads a gzip file of a book's stored content. */
public class GzipFileInputStream extends GZIPInputStream {

    public GzipFileInputStream(NovelItem novelItem, String filePath) throws IOException {
        super(new FileInputStream(filePath));
    }
}
