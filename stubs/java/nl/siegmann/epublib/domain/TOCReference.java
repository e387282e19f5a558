/* Stand-in for the epublib e-book library (nl.siegmann.epublib), not served by any registry. */
package nl.siegmann.epublib.domain;

import java.util.List;

/** A table-of-contents entry: its title, its target (zip path, then '#' and the fragment if any) and its sub-entries. */
public class TOCReference {
    private final String title;
    private final String completeHref;
    private final List<TOCReference> children;

    public TOCReference(String title, String completeHref, List<TOCReference> children) {
        this.title = title;
        this.completeHref = completeHref;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public String getCompleteHref() {
        return completeHref;
    }

    public String getFragmentId() {
        int hash = completeHref.indexOf('#');
        return hash < 0 ? null : completeHref.substring(hash + 1);
    }

    public List<TOCReference> getChildren() {
        return children;
    }
}
