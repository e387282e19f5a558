/* Stand-in for the maker's MOBI-to-EPUB converter library (com.iflytek.mobilib), not available here. */
package com.iflytek.mobilib;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Converts the text of a MOBI book (PalmDOC, uncompressed or PalmDOC-LZ77 compressed, not
 * encrypted) into a one-chapter EPUB. filepos links become links to anchors placed at those byte
 * positions, so the book's own contents page leads to its chapters.
 */
public final class MobiLib {
    private static final Pattern FILEPOS = Pattern.compile("filepos=[\"']?0*(\\d+)[\"']?", Pattern.CASE_INSENSITIVE);

    private MobiLib() {
    }

    /** Returns 0 on success, 1 when the file can't be read or written, 2 for a format it can't convert. */
    public static int convertToEpub(String mobiPath, String epubPath) {
        byte[] pdb;
        try (RandomAccessFile in = new RandomAccessFile(mobiPath, "r")) {
            pdb = new byte[(int) in.length()];
            in.readFully(pdb);
        } catch (IOException e) {
            return 1;
        }
        try {
            int records = u16(pdb, 76);
            int rec0 = u32(pdb, 78);
            int compression = u16(pdb, rec0);
            int textRecords = u16(pdb, rec0 + 8);
            if (records < 2 || u16(pdb, rec0 + 12) != 0 || (compression != 1 && compression != 2)) {
                return 2;
            }
            String title = new String(pdb, 0, 32, "ISO-8859-1").trim();
            Charset charset = Charset.forName("windows-1252");
            int extraFlags = 0;
            if (new String(pdb, rec0 + 16, 4, "ISO-8859-1").equals("MOBI")) {
                int headerLength = u32(pdb, rec0 + 20);
                if (u32(pdb, rec0 + 28) == 65001) {
                    charset = Charset.forName("UTF-8");
                }
                int nameOffset = u32(pdb, rec0 + 84);
                int nameLength = u32(pdb, rec0 + 88);
                if (nameLength > 0 && rec0 + nameOffset + nameLength <= pdb.length) {
                    title = new String(pdb, rec0 + nameOffset, nameLength, charset);
                }
                if (headerLength >= 0xE4) {
                    extraFlags = u16(pdb, rec0 + 16 + 0xF2);
                }
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            for (int i = 1; i <= textRecords && i < records; i++) {
                int start = u32(pdb, 78 + i * 8);
                int end = i + 1 < records ? u32(pdb, 78 + (i + 1) * 8) : pdb.length;
                end -= trailingSize(pdb, start, end, extraFlags);
                if (compression == 2) {
                    unpack(pdb, start, end, text);
                } else {
                    text.write(pdb, start, end - start);
                }
            }
            writeEpub(epubPath, title, html(text.toByteArray(), charset));
            return 0;
        } catch (IOException e) {
            new File(epubPath).delete();
            return 1;
        } catch (RuntimeException e) {
            new File(epubPath).delete();
            return 2;
        }
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) << 8 | (b[at + 1] & 0xff);
    }

    private static int u32(byte[] b, int at) {
        return u16(b, at) << 16 | u16(b, at + 2);
    }

    /** Bytes at a text record's end that are not text, as the header's extra-data flags describe. */
    private static int trailingSize(byte[] b, int start, int end, int flags) {
        int size = 0;
        for (int f = flags >>> 1; f != 0; f >>>= 1) {
            if ((f & 1) != 0) {
                int value = 0;
                for (int shift = 0, pos = end - size - 1; pos >= start && shift < 28; shift += 7, pos--) {
                    value |= (b[pos] & 0x7f) << shift;
                    if ((b[pos] & 0x80) != 0) {
                        break;
                    }
                }
                size += value;
            }
        }
        if ((flags & 1) != 0 && end - size - 1 >= start) {
            size += (b[end - size - 1] & 3) + 1;
        }
        return size;
    }

    /** PalmDOC LZ77: literals, runs of literals, space pairs and back references within the record. */
    private static void unpack(byte[] b, int start, int end, ByteArrayOutputStream out) {
        byte[] o = new byte[4096];
        int n = 0;
        int i = start;
        while (i < end) {
            if (n + 10 > o.length) {
                o = Arrays.copyOf(o, o.length * 2);
            }
            int c = b[i++] & 0xff;
            if (c >= 1 && c <= 8) {
                System.arraycopy(b, i, o, n, c);
                i += c;
                n += c;
            } else if (c < 0x80) {
                o[n++] = (byte) c;
            } else if (c >= 0xc0) {
                o[n++] = ' ';
                o[n++] = (byte) (c ^ 0x80);
            } else {
                int pair = (c << 8 | (b[i++] & 0xff)) & 0x3fff;
                int from = n - (pair >> 3);
                for (int k = 0; k < (pair & 7) + 3; k++) {
                    o[n++] = o[from + k];
                }
            }
        }
        out.write(o, 0, n);
    }

    /** The book's markup with an anchor at each filepos target and each filepos link made an href. */
    private static String html(byte[] text, Charset charset) throws IOException {
        String raw = new String(text, "ISO-8859-1");
        TreeSet<Integer> targets = new TreeSet<>();
        Matcher m = FILEPOS.matcher(raw);
        while (m.find()) {
            targets.add(Integer.parseInt(m.group(1)));
        }
        StringBuilder marked = new StringBuilder(raw);
        for (int target : targets.descendingSet()) {
            if (target <= raw.length()) {
                marked.insert(target, "<a id=\"filepos" + target + "\"></a>");
            }
        }
        String linked = FILEPOS.matcher(marked).replaceAll("href=\"#filepos$1\"");
        return new String(linked.getBytes("ISO-8859-1"), charset);
    }

    private static void writeEpub(String epubPath, String title, String html) throws IOException {
        String t = title.replace("&", "&amp;").replace("<", "&lt;");
        File file = new File(epubPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            byte[] mimetype = "application/epub+zip".getBytes("US-ASCII");
            ZipEntry entry = new ZipEntry("mimetype");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(mimetype);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" "
                    + "xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles><rootfile "
                    + "full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><package version=\"2.0\" "
                    + "xmlns=\"http://www.idpf.org/2007/opf\" unique-identifier=\"id\"><metadata "
                    + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + t + "</dc:title>"
                    + "<dc:identifier id=\"id\">" + file.getName() + "</dc:identifier></metadata><manifest>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>"
                    + "<item id=\"text\" href=\"text.html\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"text\"/></spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ncx version=\"2005-1\" "
                    + "xmlns=\"http://www.daisy.org/z3986/2005/ncx/\"><docTitle><text>" + t + "</text></docTitle>"
                    + "<navMap><navPoint id=\"p1\" playOrder=\"1\"><navLabel><text>" + t + "</text></navLabel>"
                    + "<content src=\"text.html\"/></navPoint></navMap></ncx>");
            put(zip, "OEBPS/text.html", html.contains("<html") || html.contains("<HTML") ? html
                    : "<html><head><meta charset=\"utf-8\"/></head><body>" + html + "</body></html>");
        }
    }

    private static void put(ZipOutputStream zip, String name, String content) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(content.getBytes("UTF-8"));
        zip.closeEntry();
    }
}
