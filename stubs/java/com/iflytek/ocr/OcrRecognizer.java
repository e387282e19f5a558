/* Stand-in for the maker's photo text recognition engine (iFlytek OCR SDK), not available here. */
package com.iflytek.ocr;

import android.graphics.Bitmap;

/**
 * Reads the text in a picture. This stand-in has no recognition engine, so it reads no text:
 * it answers null for every picture rather than inventing any.
 */
public final class OcrRecognizer {

    /** @return the text found, or null when none could be read */
    public String recognize(Bitmap picture, String contentType) {
        return null;
    }
}
