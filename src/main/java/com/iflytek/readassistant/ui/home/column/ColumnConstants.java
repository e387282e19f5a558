package com.iflytek.readassistant.ui.home.column;

/** Column types sent by the server (ColumnInfo.getType, as in ColumnConfig). */
public final class ColumnConstants {
    /** Fixed columns (200001 听头条, 200002 夜听): their history list. */
    public static final String TYPE_FIXED_COLUMN = "1";
    /** The rank list (200003). */
    public static final String TYPE_RANK_COLUMN = "2";
    /** Day listen (200004). */
    public static final String TYPE_LOCAL_DAY = "3";

    private ColumnConstants() {
    }
}
