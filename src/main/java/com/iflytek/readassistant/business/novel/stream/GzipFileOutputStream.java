package com.iflytek.readassistant.business.novel.stream;

import com.iflytek.readassistant.dependency.model.NovelItem;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/** Writes a gzip file of a book's stored content, replacing the file. */
public class GzipFileOutputStream extends GZIPOutputStream {

    public GzipFileOutputStream(NovelItem novelItem, String filePath) throws IOException {
        super(new FileOutputStream(filePath));
    }

    /** Completes the file with what was written, so that it can be read before it is closed. */
    @Override
    public void flush() throws IOException {
        finish();
        super.flush();
    }
}
