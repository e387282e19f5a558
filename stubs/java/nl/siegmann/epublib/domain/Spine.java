/* Stand-in for the epublib e-book library (nl.siegmann.epublib), not served by any registry. */
package nl.siegmann.epublib.domain;

import java.util.List;

/** The book's reading order. */
public class Spine {
    private final List<SpineReference> spineReferences;

    public Spine(List<SpineReference> spineReferences) {
        this.spineReferences = spineReferences;
    }

    public List<SpineReference> getSpineReferences() {
        return spineReferences;
    }
}
