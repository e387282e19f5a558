package com.iflytek.readassistant.business.novel.analyze.exception;

/** A book file that cannot be opened; the message is shown to the user with the file name. */
public class BookLoadException extends RuntimeException {

    private final String docId;

    public BookLoadException(String type, String docId, String message) {
        super(message);
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }
}
