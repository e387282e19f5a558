package com.iflytek.readassistant.base.trace;

import android.os.Trace;

/** Marks a section in the system trace. */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static void begin(String sectionName) {
        Trace.beginSection(sectionName);
    }

    public static void end() {
        Trace.endSection();
    }
}
