/*
 * Tests importing local book files end to end: each test writes a TXT or EPUB file, importBook
 * runs the analysis, and the chapter titles and texts that come back are checked. importBook is
 * the shared path: it creates the novel request, starts ChapterAnalyzer with a callback that only
 * records onUpdate, and waits on that flag. It then checks that the novel list holds the same
 * title and chapter count. TXT files go to the public Downloads directory in GBK or UTF-8, and
 * EPUBs are zipped by writeEpub into the app's files directory from the DAWN and DUSK pages. The
 * missing-file case calls the analyser directly and checks it without waiting.
 */
package com.iflytek.readassistant.business.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.iflytek.readassistant.FreshAppRunner.waitFor;

import android.os.Environment;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.FreshAppRunner;
import com.iflytek.readassistant.business.document.DocumentOperationHelper;
import com.iflytek.readassistant.business.novel.NovelListController;
import com.iflytek.readassistant.business.novel.analyze.ChapterAnalyzer;
import com.iflytek.readassistant.business.text.source.ContentCallback;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.model.NovelItem;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Importing local books: DocumentOperationHelper adds the file to the novel list, ChapterAnalyzer splits it. */
@RunWith(FreshAppRunner.class)
public class BookImportTest {

    /** Imports the file as FileDocumentHandler does and waits for the analyser's chapters. */
    static ChapterAnalyzer importBook(File file) throws InterruptedException {
        NovelItem book = DocumentOperationHelper.getInstance().createRequest(file.getPath(), null, null);
        ChapterAnalyzer analyzer = ChapterAnalyzer.create(book);
        AtomicBoolean updated = new AtomicBoolean();
        analyzer.analyze(new ContentCallback() {
            public void onStart() { }
            public void onUpdate() { updated.set(true); }
            public void onStop() { }
        });
        // Blocks until onUpdate has set the flag, so the checks below and the callers read the
        // chapters only after the analyser has reported them.
        waitFor(updated::get);
        // The novel list keeps the book under the file's name, with the chapters found.
        NovelItem stored = NovelListController.getInstance().getItem(book.getNovelId());
        // The expected title drops a trailing dot and lowercase letters, so "山居笔记.txt" must be
        // stored as "山居笔记"; an upper-case extension would stay in the expected title.
        assertEquals(file.getName().replaceAll("\\.[a-z]+$", ""), stored.getTitle());
        assertEquals(analyzer.getChapterCount(), stored.getChapterList().size());
        return analyzer;
    }

    /**
     * Keeps the chapter order, so the list assertions check order as well as titles.
     */
    static List<String> titles(List<ChapterInfo> chapters) {
        List<String> titles = new ArrayList<>();
        for (ChapterInfo chapter : chapters) {
            titles.add(chapter.getTitle());
        }
        return titles;
    }

    @Test
    public void gbkTxtBookIsSplitByChapterTitles() throws Exception {
        // A book the user downloaded: outside the app's own (UTF-8) text directory.
        File txt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "山居笔记.txt");
        // mkdirs creates Downloads if the sandbox lacks it; without the parent directory
        // Files.write would throw.
        txt.getParentFile().mkdirs();
        String text = "第一章 山中\n很久以前，山里住着一位老人，他每天清早上山砍柴，傍晚才回到家里。\n"
                + "第二章 下山\n有一天老人下山去了城里，看见了许多从没见过的新鲜东西，心里十分高兴。\n";
        // Encoded as GBK, not UTF-8, so the title match below passes only if the analyser reads
        // the file in the right charset.
        Files.write(txt.toPath(), text.getBytes(Charset.forName("GBK")));

        ChapterAnalyzer analyzer = importBook(txt);
        List<ChapterInfo> chapters = analyzer.getChapters();
        assertEquals(List.of("第一章 山中", "第二章 下山"), titles(chapters));
        // A chapter's text begins with its own title line; trim removes the newline that closes
        // the file.
        assertEquals("第二章 下山\n有一天老人下山去了城里，看见了许多从没见过的新鲜东西，心里十分高兴。",
                analyzer.getChapterText(chapters.get(1)).trim());
    }

    @Test
    public void epubBookChaptersComeFromItsTableOfContents() throws Exception {
        File epub = writeEpub("tiny.epub", navPoint("Dawn", "c1.html") + navPoint("Dusk", "c2.html"), DAWN, DUSK);
        ChapterAnalyzer analyzer = importBook(epub);
        List<ChapterInfo> chapters = analyzer.getChapters();
        assertEquals(List.of("Dawn", "Dusk"), titles(chapters));
        // Whitespace is folded so the h1 and p texts join with one space; the expected text also
        // shows that DUSK's HTML comment is not read out.
        assertEquals("Dusk The lamps are lit.", analyzer.getChapterText(chapters.get(1)).replaceAll("\\s+", " ").trim());
    }

    @Test
    public void epubWithoutTableOfContentsIsReadInSpineOrder() throws Exception {
        ChapterAnalyzer analyzer = importBook(writeEpub("plain.epub", null, DAWN, DUSK));
        List<ChapterInfo> chapters = analyzer.getChapters();
        // With no NCX the titles are numbered ones rather than the h1 headings, while the text
        // still comes from the spine files in order.
        assertEquals(List.of("第1章", "第2章"), titles(chapters));
        assertEquals("Dawn The sun rises over the hill.", analyzer.getChapterText(chapters.get(0)).replaceAll("\\s+", " ").trim());
    }

    @Test
    public void epubOfOneListedFileIsCutAtTheAnchorsItLinks() throws Exception {
        String book = "<p><a href=\"#one\">One</a> <a href=\"#two\">Two</a></p>"
                + "<a id=\"one\"></a><p>First part.</p><a id=\"two\"></a><p>Second part.</p>";
        // Only c1.html is listed, under "Book"; the two chapters take their titles from the link
        // texts, and c2.html, holding DUSK, yields no chapter.
        ChapterAnalyzer analyzer = importBook(writeEpub("anchors.epub", navPoint("Book", "c1.html"), book, DUSK));
        List<ChapterInfo> chapters = analyzer.getChapters();
        assertEquals(List.of("One", "Two"), titles(chapters));
        // The link paragraph is not part of the first chapter: its text starts at the "one" anchor
        // and stops at the "two" anchor.
        assertEquals("First part.", analyzer.getChapterText(chapters.get(0)).trim());
        assertEquals("Second part.", analyzer.getChapterText(chapters.get(1)).trim());
    }

    @Test
    public void txtWithoutTitlesIsCutIntoPartsAtLineEnds() throws Exception {
        File txt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
        txt.getParentFile().mkdirs();
        StringBuilder text = new StringBuilder();
        // Each line is 3 digits plus 58 characters plus \r\n, 63 in all, so the file holds 80 × 63
        // = 5040 characters.
        for (int i = 0; i < 80; i++) {
            text.append(String.format("%03d", i)).append(" a line of plain words to read out, with no chapter title.\r\n");
        }
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        ChapterAnalyzer analyzer = importBook(txt);
        List<ChapterInfo> chapters = analyzer.getChapters();
        assertEquals(List.of("第1章", "第2章"), titles(chapters));
        // Parts close at the first line end past 3500 characters; the second part starts at the
        // line after it.
        String second = analyzer.getChapterText(chapters.get(1));
        assertTrue(second.startsWith("056 a line"));
        // The \r\n endings stay in the chapter text and are not stripped.
        assertTrue(second.endsWith("079 a line of plain words to read out, with no chapter title.\r\n"));
    }

    @Test
    public void chapterOf21000CharactersIsSplitAtPunctuation() throws Exception {
        File txt = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "long.txt");
        txt.getParentFile().mkdirs();
        StringBuilder text = new StringBuilder("第一章 长路\n");
        // The 7-character title line is followed by 19-character lines until the length reaches
        // 25000: 1316 lines give 7 + 25004 = 25011 characters.
        while (text.length() < 25000) {
            text.append("路很长很长，一直走到天边也没有尽头。\n");
        }
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));

        ChapterAnalyzer analyzer = importBook(txt);
        List<ChapterInfo> pieces = analyzer.getChapters();
        // Split pieces keep the chapter title with a number in brackets; only the first is
        // checked.
        assertEquals("第一章 长路 (1)", pieces.get(0).getTitle());
        StringBuilder joined = new StringBuilder();
        for (ChapterInfo piece : pieces) {
            String part = analyzer.getChapterText(piece);
            // Every piece must stay within 3600 characters.
            assertTrue(part.length() <= 3600);
            joined.append(part);
        }
        assertEquals(8, pieces.size());
        // Joining all pieces must rebuild the file exactly, so splitting drops and repeats no
        // character, newlines included.
        assertEquals(text.toString(), joined.toString());
    }

    @Test
    public void emptyPathAndMissingFileAreRefused() throws Exception {
        // An empty path yields no request at all.
        assertNull(DocumentOperationHelper.getInstance().createRequest("", null, null));

        // A file that is gone gets no extractor: the analysis ends at once with no chapters.
        File gone = new File(ReadAssistantApp.getAppContext().getFilesDir(), "gone.txt");
        NovelItem book = DocumentOperationHelper.getInstance().createRequest(gone.getPath(), null, null);
        ChapterAnalyzer analyzer = ChapterAnalyzer.create(book);
        AtomicBoolean updated = new AtomicBoolean();
        analyzer.analyze(new ContentCallback() {
            public void onStart() { }
            public void onUpdate() { updated.set(true); }
            public void onStop() { }
        });
        // No waitFor here: onUpdate must already have run before analyze returned.
        assertTrue(updated.get());
        assertEquals(0, analyzer.getChapterCount());
    }

    /**
     * Shared chapter bodies for the EPUB tests; DUSK opens with an HTML comment that must not
     * appear in its text.
     */
    static final String DAWN = "<h1>Dawn</h1><p>The sun rises over the hill.</p>";
    static final String DUSK = "<!-- note --><h1>Dusk</h1><p>The lamps are lit.</p>";

    /**
     * Builds one NCX entry whose id and label are both the title; the title is inserted unescaped,
     * so it must hold no quotes, ampersands or angle brackets.
     */
    static String navPoint(String title, String src) {
        return "<navPoint id=\"" + title + "\"><navLabel><text>" + title + "</text></navLabel><content src=\"" + src
                + "\"/></navPoint>";
    }

    /** A two-chapter epub: container, OPF with its spine and, if asked, an NCX table of contents. */
    static File writeEpub(String name, String navMap, String c1, String c2) throws Exception {
        // Kept in the app's files directory; a second call with the same name overwrites the file.
        File epub = new File(ReadAssistantApp.getAppContext().getFilesDir(), name);
        // Closing the stream at the end of the try block writes the ZIP's central directory before
        // the file is returned; without it the archive could not be read.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            // mimetype goes first, as the EPUB container format places it.
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>"
                    + "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                    + "</rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>Tiny</dc:title>"
                    + "</metadata><manifest>"
                    + (navMap != null ? "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" : "")
                    + "<item id=\"c1\" href=\"c1.html\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"c2\" href=\"c2.html\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine" + (navMap != null ? " toc=\"ncx\"" : "") + "><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
            if (navMap != null) {
                put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" "
                        + "version=\"2005-1\"><navMap>" + navMap + "</navMap></ncx>");
            }
            // Both chapters are wrapped in html and body; c1 and c2 appear in the spine in that
            // order.
            put(zip, "OEBPS/c1.html", "<html><body>" + c1 + "</body></html>");
            put(zip, "OEBPS/c2.html", "<html><body>" + c2 + "</body></html>");
        }
        return epub;
    }

    static void put(ZipOutputStream zip, String name, String content) throws Exception {
        // Writes one entry's text as UTF-8 and closes it; entries appear in the archive in call
        // order.
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
