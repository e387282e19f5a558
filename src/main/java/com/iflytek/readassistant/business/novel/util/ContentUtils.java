/*
 * Maps a book to files under the app's "book" directory: a directory per book named by its
 * URL-encoded novel id, inside it a directory per source site, holding chapters.gz and one
 * "<order>.txt" per chapter. The path getters create nothing, except that getBookCacheDir runs
 * mkdirs. prepareChapterListFile creates the site directory, so it has to run before a file is
 * written there. convertChapterContent writes a chapter's text, readChapterContent and
 * hasChapterContent look it up, and deleteContent removes the book's whole directory.
 */
package com.iflytek.readassistant.business.novel.util;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.metadata.NovelDataUtils;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.readassistant.dependency.base.model.novel.NovelCurrentChapter;
import com.iflytek.readassistant.dependency.model.NovelItem;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jsoup.Jsoup;

/**
 * Files a book keeps in the book cache directory: per book and source site a gzip chapter list
 * and one text file per downloaded chapter.
 */
public final class ContentUtils {

    private ContentUtils() {
    }

    /** @return the book cache directory, ending with a separator */
    public static String getBookCacheDir() {
        File dir = new File(ReadAssistantApp.getAppContext().getFilesDir(), "book");
        // mkdirs runs on every call and its result is ignored; if the directory already exists,
        // nothing changes.
        dir.mkdirs();
        // The trailing separator lets getBookDir append the book name by plain string
        // concatenation.
        return dir.getPath() + File.separator;
    }

    private static File getBookDir(NovelItem item) {
        try {
            // URL-encoding keeps the id to one path segment: an id of "a/b" becomes the directory
            // "a%2Fb" instead of nested directories.
            return new File(getBookCacheDir() + URLEncoder.encode(String.valueOf(item.getNovelId()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }

    private static File getSiteDir(NovelItem item, NovelCurrentChapter site) {
        // A null site is stored under "default", the same as a site whose id prints as "default".
        return new File(getBookDir(item), site == null ? "default" : String.valueOf(site.getId()));
    }

    public static String getChapterListFilePath(NovelItem item, NovelCurrentChapter site) {
        return new File(getSiteDir(item, site), "chapters.gz").getPath();
    }

    public static boolean chapterListFileExists(NovelItem item, NovelCurrentChapter site) {
        return new File(getChapterListFilePath(item, site)).exists();
    }

    public static void prepareChapterListFile(NovelItem item, NovelCurrentChapter site) {
        getSiteDir(item, site).mkdirs();
    }

    public static String getParagraphFilePath(NovelItem item, NovelCurrentChapter site, ChapterInfo chapter) {
        // The name comes from the chapter order: order 12 gives "12.txt", so two chapters with the
        // same order share one file.
        return new File(getSiteDir(item, site), chapter.getOrder() + ".txt").getPath();
    }

    public static boolean hasChapterContent(NovelItem item, NovelCurrentChapter site, ChapterInfo chapter) {
        // A null chapter gives false instead of failing inside getParagraphFilePath.
        return chapter != null && new File(getParagraphFilePath(item, site, chapter)).exists();
    }

    /** @return the chapter's stored text, null if it cannot be read */
    public static String readChapterContent(NovelItem item, NovelCurrentChapter site, ChapterInfo chapter) {
        try {
            // A missing file makes Files.readAllBytes throw NoSuchFileException, an IOException,
            // so the result is null.
            return new String(Files.readAllBytes(new File(getParagraphFilePath(item, site, chapter)).toPath()),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Stores the text of a downloaded chapter page (HTML or plain text) as the chapter's text file
     * of the default source site.
     */
    public static boolean convertChapterContent(NovelItem item, ChapterInfo chapter, String downloadedPath) {
        if (item == null || chapter == null) {
            return false;
        }
        try {
            // An unreadable downloadedPath ends in the catch below and gives false, without
            // creating any directory.
            String raw = new String(Files.readAllBytes(new File(downloadedPath).toPath()), StandardCharsets.UTF_8);
            // Any '<' makes the content count as HTML, and Jsoup's text() keeps only the visible
            // text: "<p>Hi</p>" becomes "Hi". Plain text containing "a < b" is also parsed this
            // way.
            String text = raw.indexOf('<') >= 0 ? Jsoup.parse(raw).text() : raw;
            NovelCurrentChapter site = NovelDataUtils.createDefaultItem();
            // The site directory must exist first, since Files.write does not create parent
            // directories.
            prepareChapterListFile(item, site);
            // With no options given, Files.write creates the file or truncates an existing one, so
            // a repeated conversion replaces the old text.
            Files.write(new File(getParagraphFilePath(item, site, chapter)).toPath(), text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes everything the book keeps in the cache directory. */
    public static void deleteContent(NovelItem item) {
        if (item != null) {
            delete(getBookDir(item));
        }
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, and that ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are removed first because File.delete does not remove a non-empty directory;
        // results are ignored.
        file.delete();
    }
}
