/*
 * Holds the integer resource identifier for the application name string.
 */
package com.iflytek.mobilib;

public final class R$string {
	public static final int app_name = 0x7f090012;
}
