package com.iflytek.readassistant.business.novel.analyze;

import java.util.ArrayList;
import java.util.List;

/** Splits a text into sentences, each ending after 。！？!? ； or a line break. */
public final class SentenceSplitter {

    private final List<LyricLine> lines = new ArrayList<>();

    public void setText(String text) {
        lines.clear();
        if (text == null) {
            return;
        }
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if ("。！？!?；\n".indexOf(text.charAt(i)) >= 0 || i == text.length() - 1) {
                String sentence = text.substring(start, i + 1).trim();
                if (!sentence.isEmpty()) {
                    lines.add(new LyricLine(sentence, start + text.substring(start, i + 1).indexOf(sentence)));
                }
                start = i + 1;
            }
        }
    }

    public List<LyricLine> getLines() {
        return lines;
    }

    /** @return the sentence start of the given text position, null if no sentence holds it */
    public LyricPosition findPosition(int position) {
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).getStart() <= position) {
                return new LyricPosition(lines.get(i).getStart());
            }
        }
        return null;
    }
}
