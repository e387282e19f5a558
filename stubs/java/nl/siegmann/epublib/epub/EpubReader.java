/* Stand-in for the epublib e-book library (nl.siegmann.epublib), not served by any registry. */
package nl.siegmann.epublib.epub;

import android.net.Uri;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Spine;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.domain.TableOfContents;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads an epub: META-INF/container.xml names the OPF package file, whose manifest, spine, NCX
 * table of contents and cover entry make the Book. Resource paths are zip entry paths; file
 * contents stay in the zip until read.
 */
public class EpubReader {
    public Book readEpub(ZipFile zip) throws IOException {
        Element rootFile = xml(zip, "META-INF/container.xml").selectFirst("rootfile");
        if (rootFile == null) {
            throw new IOException("container.xml names no package file");
        }
        String opfPath = rootFile.attr("full-path");
        Document opf = xml(zip, opfPath);
        Map<String, Element> items = new HashMap<>();
        for (Element item : opf.select("manifest > item")) {
            items.put(item.attr("id"), item);
        }
        List<SpineReference> spine = new ArrayList<>();
        for (Element itemRef : opf.select("spine > itemref")) {
            Element item = items.get(itemRef.attr("idref"));
            if (item != null) {
                // Hrefs here are full zip paths. Epublib instead gives hrefs relative to the OPF
                // file's folder, so the two differ for books whose package file is not at the zip
                // root.
                spine.add(new SpineReference(new Resource(zip, resolve(opfPath, item.attr("href")))));
            }
        }
        Element spineElement = opf.selectFirst("spine");
        Element ncx = spineElement == null ? null : items.get(spineElement.attr("toc"));
        if (ncx == null) {
            ncx = opf.selectFirst("manifest > item[media-type=application/x-dtbncx+xml]");
        }
        // as in epublib, a book without an NCX has an empty table of contents, not none
        TableOfContents toc = new TableOfContents(new ArrayList<TOCReference>());
        if (ncx != null) {
            String ncxPath = resolve(opfPath, ncx.attr("href"));
            Element navMap = xml(zip, ncxPath).selectFirst("navMap");
            toc = new TableOfContents(navMap == null ? new ArrayList<TOCReference>() : navPoints(navMap, ncxPath));
        }
        Element meta = opf.selectFirst("meta[name=cover]");
        Element cover = meta == null ? null : items.get(meta.attr("content"));
        if (cover == null) {
            cover = opf.selectFirst("manifest > item[properties~=cover-image]");
        }
        Element title = opf.selectFirst("dc|title");
        return new Book(title == null ? null : title.text(), new Spine(spine), toc,
                cover == null ? null : new Resource(zip, resolve(opfPath, cover.attr("href"))));
    }

    private static List<TOCReference> navPoints(Element parent, String ncxPath) {
        List<TOCReference> refs = new ArrayList<>();
        for (Element point : parent.children()) {
            if ("navPoint".equals(point.tagName())) {
                Element label = point.selectFirst("navLabel > text");
                Element content = point.selectFirst("content");
                refs.add(new TOCReference(label == null ? "" : label.text(),
                        content == null ? null : resolve(ncxPath, content.attr("src")), navPoints(point, ncxPath)));
            }
        }
        return refs;
    }

    private static Document xml(ZipFile zip, String path) throws IOException {
        ZipEntry entry = zip.getEntry(path);
        if (entry == null) {
            throw new IOException("no entry " + path);
        }
        try (InputStream in = zip.getInputStream(entry)) {
            return Jsoup.parse(in, null, "", Parser.xmlParser());
        }
    }

    /** The zip path of href, taken relative to the folder of the file that names it; a fragment is kept. */
    static String resolve(String fromFile, String href) {
        int hash = href.indexOf('#');
        String fragment = hash < 0 ? "" : href.substring(hash);
        String path = Uri.decode(hash < 0 ? href : href.substring(0, hash));
        Deque<String> parts = new ArrayDeque<>();
        String dir = fromFile.substring(0, fromFile.lastIndexOf('/') + 1);
        for (String part : (dir + path).split("/")) {
            if (part.equals("..")) {
                parts.pollLast();
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.addLast(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() == 0 ? "" : "/").append(part);
        }
        return sb.append(fragment).toString();
    }
}
