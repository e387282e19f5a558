/*
 * Reads an EPUB file with epublib and exposes its title, a cover image path, a chapter list and
 * plain text for each chapter. The parsed Book is opened lazily by whichever of getTitle,
 * extractChapters or getDescription runs first, and is reused after that. If the open fails, book
 * stays null and each later call tries again. Chapter text is read straight from the zip entry
 * named by the chapter's file path, stripped of HTML comments and cached as a raw string per path.
 * jsoup documents built from that string are cached separately, so anchor chapters that share one
 * file parse it once; no code here removes cache entries.
 */
package com.iflytek.readassistant.business.text.extract;

import nl.siegmann.epublib.domain.Book;
import nl.siegmann.epublib.domain.Resource;
import nl.siegmann.epublib.domain.Spine;
import nl.siegmann.epublib.domain.SpineReference;
import nl.siegmann.epublib.domain.TOCReference;
import nl.siegmann.epublib.domain.TableOfContents;
import nl.siegmann.epublib.epub.EpubReader;
import nl.siegmann.epublib.util.HtmlText;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.text.source.ContentExtractor;
import com.iflytek.readassistant.dependency.base.model.novel.ChapterInfo;
import com.iflytek.ys.core.charset.CharsetDetector;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

/**
 * 对epub进行解析
 */
final class EpubContentExtractor implements ContentExtractor {
    private static final String TAG = "EpubContentExtractor";

    // epub书籍文件路径
    private String epubPath;

    /**
     * Parsed book. It is null until the first successful openBook call, and is shared by the three
     * book accessors.
     */
    private Book book;

    /**
     * 缓存文档提高效率
     */
    private HashMap<String, Document> documentCache;

    /**
     * 缓存章节文本内容
     */
    private HashMap<String, String> contentCache;

    /**
     * A missing file fails fast here, but the book itself is not parsed until first use.
     */
    public EpubContentExtractor(String epubPath) {
        if (!new File(epubPath).exists()) {
            throw new IllegalArgumentException("epub file does't exist");
        }
        this.epubPath = epubPath;
        documentCache = new HashMap<>();
        contentCache = new HashMap<>();
    }

    /**
     * 解析Epub，以Book的形式返回解析结果
     * 在输入错误，或者解析出现异常时，会返回null
     */
    private static Book openBook(String epubPath) {
        long beginTime = System.currentTimeMillis();
        final EpubReader epubReader = new EpubReader();
        Book bookReturn = null;

        // Any exception from opening or reading the zip, such as a non-zip file, is caught and
        // logged, so the caller gets null; the elapsed time is logged either way.
        try {
            bookReturn = epubReader.readEpub(new ZipFile(epubPath));
        } catch (Exception ex) {
            Logger.error(TAG, "initBook()| error happened", ex);
        }

        Logger.debug(TAG, "initBook()| wasteTime= " + (System.currentTimeMillis() - beginTime));
        return bookReturn;
    }

    @Override
    public final String getTitle() {
        String title = null;
        if (!StringUtils.isEmpty(this.epubPath)) {
            // Lazy open. A failed open leaves book null, so the next accessor call retries it.
            if (book == null) {
                book = openBook(epubPath);
            }
            if (book == null) {
                Logger.debug(TAG, "resolveTitle()| book is not inited");
            } else {
                title = book.getTitle();
            }
        }
        return title;
    }

    @Override
    public final List<ChapterInfo> extractChapters() {
        ArrayList<ChapterInfo> chapterList = null;
        if (!StringUtils.isEmpty(epubPath)) {
            if (book == null) {
                book = openBook(epubPath);
            }
            if (book == null) {
                Logger.debug(TAG, "resolveChapter()| book is not inited");
            } else {
                long beginTime = System.currentTimeMillis();
                try {
                    TableOfContents toc;
                    toc = book.getTableOfContents();
                    // A book with no TOC object returns null from this method without trying the
                    // spine.
                    if (toc == null) {
                        Logger.debug(TAG, "resolveChapter()| tableOfContents is null");
                    } else {
                        List<TOCReference> tocReferences = toc.getTocReferences();
                        ArrayList<ChapterInfo> parsedList = new ArrayList<>();
                        // TOC entries are flattened depth-first into parsedList. A null parent
                        // path means no top-level entry is skipped as a duplicate of its parent.
                        parseToc(null, tocReferences, parsedList);

                        // 如果没有目录，使用spine进行目录解析
                        if (parsedList.size() <= 0) {
                            Spine spine;
                            spine = book.getSpine();
                            if (spine != null) {
                                parseSpine(spine.getSpineReferences(), parsedList);
                            }
                        }

                        // 如果列表只有一项，可能是把章节放到了锚点中，所以进一步解析锚点
                        if (parsedList.size() == 1) {
                            parseAnchorChapters(parsedList);
                        }

                        Logger.debug(TAG, "resolveChapter()| waste time= " + (System.currentTimeMillis() - beginTime) + ", list size= " + parsedList.size());
                        // An empty list is returned when both TOC and spine give nothing. Null
                        // comes only from an unopenable book, a missing TOC, or an exception while
                        // parsing.
                        chapterList = parsedList;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "resolveChapter()| exception happened", e);
                }
            }
        }
        return chapterList;
    }

    @Override
    public final String getDescription() {
        // The result is a file path, not text: the cover image bytes are written under the app's
        // cover directory and that path is returned. It is null when there is no book, no cover,
        // or the bytes can't be read.
        String coverPath = null;
        if (!StringUtils.isEmpty(epubPath)) {
            if (book == null) {
                book = openBook(epubPath);
            }
            if (book == null) {
                Logger.debug(TAG, "resolveCover()| book is not inited");
            } else {
                System.currentTimeMillis();
                byte[] coverImageBytes;

                Resource coverImage = book.getCoverImage();
                if (coverImage == null) {
                    Logger.debug(TAG, "resolveCover()| book has no cover");
                } else {
                    try {
                        coverImageBytes = coverImage.getData();
                    } catch (Exception e) {
                        Logger.error(TAG, "resolveCover()| error happened", e);
                        return coverPath;
                    }
                    String targetDirPath = FileUtils.getAppDir(ReadAssistantApp.getAppContext()) +
                            File.separator + "cover/";
                    File targetFileDir = new File(targetDirPath);
                    if (!targetFileDir.exists()) {
                        targetFileDir.mkdirs();
                    }

                    // The file name is the EPUB path's String.hashCode, so the same path always
                    // maps to the same cover file name. A negative hash gives a name with a
                    // leading minus sign.
                    coverPath = targetDirPath + epubPath.hashCode();
                    FileUtils.writeBytes(coverPath, coverImageBytes, false);
                }
            }
        }
        return coverPath;
    }

    @Override
    public final String readContent(ChapterInfo chapterInfo) {
        String content = null;
        if (!StringUtils.isEmpty(epubPath)) {
            if (chapterInfo == null) {
                Logger.debug(TAG, "readContent()| chapter info is null");
            } else {
                // The chapter's file path serves as the zip entry name and as the key of both
                // caches.
                String resPath = chapterInfo.getFilePath();
                if (!StringUtils.isEmpty(resPath)) {
                    long getFile = System.currentTimeMillis();

                    ZipFile mEpubZipFile;
                    InputStream epubEntryStream = null;
                    ZipEntry epubEntry;
                    mEpubZipFile = null;

                    try {
                        String data = contentCache.get(resPath);
                        // A cache hit skips the zip entirely. The zip and stream are opened only
                        // on a miss, so the finally block closes something only then.
                        if (data == null) {
                            mEpubZipFile = new ZipFile(epubPath);
                            epubEntry = mEpubZipFile.getEntry(resPath);
                            // If the path has no entry, getEntry returns null and getInputStream
                            // throws. The catch turns that into a null result.
                            epubEntryStream = mEpubZipFile.getInputStream(epubEntry);
                            // 去掉注释及注释内容
                            data = readStreamAsString(epubEntryStream).replaceAll("<!--[\\s\\S]*?-->", "");
                            contentCache.put(resPath, data);
                        }

                        // 根据是否有锚点加载本章章文本
                        String anchor = chapterInfo.getAnchor();
                        // With an anchor, only the text after the anchor element is taken. If that
                        // is empty, the whole file's text is used instead, so an unmatched anchor
                        // gives the full file rather than nothing.
                        if (!StringUtils.isEmpty(anchor)) {
                            content = selectText(data, resPath, anchor);
                            if (StringUtils.isEmpty(content)) {
                                content = HtmlText.toText(data);
                            }
                        } else {
                            content = HtmlText.toText(data);
                        }

                        Logger.debug(TAG, "readContent()| wast time= " + (System.currentTimeMillis() - getFile));
                    } catch (Exception e) {
                        Logger.error(TAG, "readContent()| error happened", e);
                        content = null;
                    } finally {
                        if (mEpubZipFile != null) {
                            try {
                                mEpubZipFile.close();
                            } catch (IOException e) {
                                Logger.error(TAG, "readContent()| error happened", e);
                            }
                        }
                        if (epubEntryStream != null) {
                            try {
                                epubEntryStream.close();
                            } catch (IOException e) {
                                Logger.error(TAG, "readContent()| close zis error happened", e);
                            }
                        }
                    }
                } else {
                    Logger.debug(TAG, "readContent()| res url is empty");
                }
            }
        }
        return content;
    }

    /**
     * 从锚点元素之后的兄弟元素中提取本章文本
     *
     * @param entryContent: epub中取出的原始xml内容
     * @param resPath:      章文本路径
     * @param anchor:       章锚点
     * @return 章文本
     */
    private String selectText(String entryContent, String resPath, String anchor) {
        String resultString;
        // Parsed documents are cached by resource path, so several anchor chapters in one file pay
        // for Jsoup.parse only once.
        Document doc = documentCache.get(resPath);
        if (doc == null) {
            // 去掉注释及注释内容
            entryContent = entryContent.replaceAll("<!--[\\s\\S]*?-->", "");
            long beginTime = System.currentTimeMillis();
            doc = Jsoup.parse(entryContent);
            Logger.debug(TAG, " Jsoup.parse()| wasteTime= " + (System.currentTimeMillis() - beginTime));
            documentCache.put(resPath, doc);
        }

        StringBuilder responseSb = new StringBuilder();

        // Validate.notEmpty throws on an empty anchor. readContent only calls this with a
        // non-empty anchor and would catch a throw anyway.
        Validate.notEmpty(anchor);
        Elements matchedElements = Collector.collect(new Evaluator.Id(anchor), doc);
        // Only the first element whose id equals the anchor is used. With no match the loop is
        // skipped and an empty string comes back.
        Element headElement = matchedElements.size() > 0 ? matchedElements.get(0) : null;
        // Walks forward through the anchor's later element siblings, appending the text of each.
        // It stops when there are no more siblings, at an mbp:pagebreak element, or at an a
        // element with a non-empty id, which marks the next chapter.
        while (headElement != null) {
            headElement = headElement.nextElementSibling();

            // 已没有下一个兄弟元素
            if (headElement == null) {
                break;
            }

            if (headElement.tagName().equals("mbp:pagebreak")) {//分页符
                break;
            } else if (headElement.tagName().equals("a")) {//下一节
                if (!StringUtils.isEmpty(headElement.attr("id"))) {
                    break;
                }
            }

            List<Node> childNodes = headElement.childNodes();
            // Direct text children are taken as they are, and element children are flattened with
            // HtmlText. Each non-empty piece gets a leading blank line. For example, siblings
            // <p>One</p><p>Two</p><a id="c2"> give "\n\nOne\n\nTwo".
            for (Node node : childNodes) {
                String text;
                if (node instanceof TextNode) {//正文段落

                    text = ((TextNode) node).text();
                } else {//子段落

                    text = HtmlText.toText((Element) node);
                }

                if (!StringUtils.isEmpty(text)) {
                    responseSb.append("\n\n" + text);
                }
            }

            // Loose text between this element and the next is appended too, even when blank,
            // unlike the child text above.
            Node node2 = headElement.nextSibling();//尾部文本

            if (node2 instanceof TextNode) {
                responseSb.append("\n\n" + ((TextNode) node2).text());
            }
        }

        resultString = responseSb.toString();
        return resultString;
    }

    /**
     * 对目录进行解析
     * 结果以章节的形式返回
     *
     * @param preResUrl           上一tocReferences的路径
     * @param tocReferences       目录体
     * @param epubChapterInfoList 解析内容存放对象
     */
    private void parseToc(String preResUrl, List<TOCReference> tocReferences, ArrayList<ChapterInfo> epubChapterInfoList) {
        // Returns at once for an empty level, which also ends the recursion at leaf entries.
        if (epubChapterInfoList == null || CollectionUtils.isEmpty(tocReferences)) {
            return;
        }

        for (TOCReference tocReference : tocReferences) {
            if (tocReference == null) {
                continue;
            }

            String resUrl = tocReference.getCompleteHref();
            String anchor = null;
            if (StringUtils.isEmpty(resUrl)) {
                Logger.debug(TAG, "parseTocToContent()| give up reference for no resUrl: " + tocReference);
                continue;
            }

            // Splits the href into resource path and anchor. For example, "text/ch1.html#sec2"
            // gives path text/ch1.html and anchor sec2. A '#' at index 0 is not split.
            if (resUrl.lastIndexOf('#') > 0) {
                String[] split = resUrl.split("#");
                resUrl = split[0];
                anchor = split[1];
            }

            // 如果与父目录的资源路径相同，后面的目录就不处理了
            if (resUrl.equals(preResUrl)) {
                Logger.debug(TAG, "parseTocToContent()| give up reference for same resurl as parent: " + tocReference);
                continue;
            }

            // 路径中没有锚点时，使用目录项自身的锚点
            ChapterInfo bookChapterDataInfo = ChapterInfo.create(tocReference.getTitle(), resUrl);

            if (StringUtils.isEmpty(anchor)) {
                anchor = tocReference.getFragmentId();
            }

            bookChapterDataInfo.setAnchor(anchor);

            epubChapterInfoList.add(bookChapterDataInfo);

            // 目录递归，遍历子目录
            parseToc(resUrl, tocReference.getChildren(), epubChapterInfoList);
        }
    }

    /**
     * 对Spine进行解析；结果以章节的形式返回
     *
     * @param referenceList       spine引用列表
     * @param epubChapterInfoList 解析内容存放对象
     */
    private static void parseSpine(List<SpineReference> referenceList, ArrayList<ChapterInfo> epubChapterInfoList) {
        if (CollectionUtils.isEmpty(referenceList)) {
            return;
        }

        // Index i counts skipped references too, so numbering follows spine position. If the
        // second reference has no resource, the third is still numbered 3.
        for (int i = 0; i < referenceList.size(); i++) {
            SpineReference spineReference = referenceList.get(i);
            if (spineReference == null || spineReference.getResource() == null) {
                continue;
            }

            // No anchor is set, so readContent returns the whole file's text for spine chapters.
            ChapterInfo epubChapterInfo = ChapterInfo.create("第" +
                    (i + 1) + "章", spineReference.getResource().getHref());

            epubChapterInfoList.add(epubChapterInfo);
        }
    }

    /**
     * 遍历目录中的锚点，找到章节
     *
     * @param epubChapterInfoList 仍存储着第一层目录
     */
    private void parseAnchorChapters(ArrayList<ChapterInfo> epubChapterInfoList) {
        // Called only when the list has exactly one entry. That entry's file is scanned for every
        // a element whose href contains '#'.
        if (epubChapterInfoList.size() == 0) {
            Logger.debug(TAG, "parseAtagsToContent epubChapterInfoList is null");
        } else {
            try {
                String resPath = epubChapterInfoList.get(0).getFilePath();
                // Fills the same two caches that readContent and selectText use, so later reads of
                // this file skip zip access and parsing.
                Document doc = documentCache.get(resPath);
                if (doc == null) {
                    String data = contentCache.get(resPath);
                    if (data == null) {
                        ZipFile zipFile = new ZipFile(epubPath);
                        ZipEntry zipEntry = zipFile.getEntry(resPath);
                        InputStream inputStream = zipFile.getInputStream(zipEntry);
                        // 去掉注释及注释内容
                        data = readStreamAsString(inputStream).replaceAll("<!--[\\s\\S]*?-->", "");
                        contentCache.put(resPath, data);
                    }
                    doc = Jsoup.parse(data);
                    documentCache.put(resPath, doc);
                }

                Document localDoc;
                localDoc = doc;
                for (Element e : localDoc.getElementsByTag("a")) {
                    String linkUrl = e.attr("href");
                    if (!StringUtils.isEmpty(linkUrl) && linkUrl.contains("#")) {
                        ChapterInfo epubChapterInfo = ChapterInfo.create(e.text(), resPath);
                        // Every '#' is removed, not only a leading one; for example "#ch3" gives
                        // anchor ch3. The new entry keeps the original entry's file path.
                        String anchor = linkUrl.replace("#", "");
                        if (!StringUtils.isEmpty(anchor)) {
                            epubChapterInfo.setAnchor(anchor);
                        }
                        epubChapterInfoList.add(epubChapterInfo);

                    }
                }
                // The original single entry is dropped only when at least one anchor entry was
                // added.
                if (epubChapterInfoList.size() > 1) {
                    epubChapterInfoList.remove(0);
                }
            } catch (IOException e) {
                Logger.warn(TAG, "parseAtagsToContent fail: ", e);
            }
        }
    }

    /**
     * 将字节流按检测到的编码读成字符串
     *
     * @return 字符串内容; 如果内容读取错误，则返回null
     */
    private static String readStreamAsString(InputStream inputStream) {
        String text = null;
        if (inputStream != null) {
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream();

                int len;
                byte[] buf = new byte[256];
                // The whole stream is read into memory in 256-byte chunks. Both the charset
                // detector and the String constructor then work on the complete byte array.
                while ((len = inputStream.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }

                byte[] data = bos.toByteArray();
                // "utf-8" is passed as the detector's second argument. An unsupported detected
                // name makes new String throw, which is logged and gives null.
                String encoding = CharsetDetector.detect(
                        new ByteArrayInputStream(data), "utf-8");
                text = new String(data, encoding);
            } catch (Exception e) {
                Logger.error(TAG, "readContent()| error happened", e);
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        Logger.error(TAG, "readContentFromInputStream()| error happened", e);
                    }
                }
            }
        }
        return text;
    }
}
