/* Stand-in for the epublib e-book library (nl.siegmann.epublib), not served by any registry. */
package nl.siegmann.epublib.domain;

import java.util.List;

public class TableOfContents {
    private final List<TOCReference> tocReferences;

    public TableOfContents(List<TOCReference> tocReferences) {
        this.tocReferences = tocReferences;
    }

    public List<TOCReference> getTocReferences() {
        return tocReferences;
    }
}
