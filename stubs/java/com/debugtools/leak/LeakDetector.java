/* Stand-in for the debug leak detector (com.debugtools.leak, a LeakCanary wrapper), not available here: detects nothing. */
package com.debugtools.leak;

public enum LeakDetector {
    INSTANCE
}
