package com.iflytek.readassistant.ui.document.handler;

import com.iflytek.readassistant.business.speech.document.readable.Readable;

import java.util.List;

/**
 * A play list and the position to start it at.
 */
public final class PlayListResult {
    public List<Readable> documents;
    public int index;
}
