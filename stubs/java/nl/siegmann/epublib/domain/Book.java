/* Stand-in for the epublib e-book library (nl.siegmann.epublib), not served by any registry. */
package nl.siegmann.epublib.domain;

/** An opened epub: title, reading order, table of contents and cover image (null if none). */
public class Book {
    private final String title;
    private final Spine spine;
    private final TableOfContents tableOfContents;
    private final Resource coverImage;

    public Book(String title, Spine spine, TableOfContents tableOfContents, Resource coverImage) {
        this.title = title;
        this.spine = spine;
        this.tableOfContents = tableOfContents;
        this.coverImage = coverImage;
    }

    public String getTitle() {
        return title;
    }

    public Spine getSpine() {
        return spine;
    }

    public TableOfContents getTableOfContents() {
        return tableOfContents;
    }

    public Resource getCoverImage() {
        return coverImage;
    }
}
