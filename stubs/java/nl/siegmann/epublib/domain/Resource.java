/* Stand-in for the epublib e-book library (nl.siegmann.epublib), not served by any registry. */
package nl.siegmann.epublib.domain;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** A file of the book, read from the epub zip when asked for. Its href is the zip entry path. */
public class Resource {
    private final ZipFile zipFile;
    private final String href;

    public Resource(ZipFile zipFile, String href) {
        this.zipFile = zipFile;
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    public byte[] getData() throws IOException {
        ZipEntry entry = zipFile.getEntry(href);
        if (entry == null) {
            throw new IOException("no entry " + href);
        }
        try (InputStream in = zipFile.getInputStream(entry)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        }
    }
}
