/* Stand-in for the maker's core library line reader (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/** A BufferedReader whose lines keep their terminator, so line lengths add up to text offsets. */
public class LineReader extends BufferedReader {
    public LineReader(Reader in) {
        super(in);
    }

    @Override
    public String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = read()) != -1; ) {
            sb.append((char) c);
            if (c == '\n') break;
            if (c == '\r') {
                mark(1);
                if (read() == '\n') {
                    sb.append('\n');
                } else {
                    reset();
                }
                break;
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
