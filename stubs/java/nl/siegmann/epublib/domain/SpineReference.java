/* Stand-in for the epublib e-book library (nl.siegmann.epublib), not served by any registry. */
package nl.siegmann.epublib.domain;

public class SpineReference {
    private final Resource resource;

    public SpineReference(Resource resource) {
        this.resource = resource;
    }

    public Resource getResource() {
        return resource;
    }
}
