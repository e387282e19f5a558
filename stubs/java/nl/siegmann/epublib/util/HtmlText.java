/* Stand-in for the HTML-to-text helper bundled with the app's epublib build (obfuscated a.a.a.c), not available here. */
package nl.siegmann.epublib.util;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

/** Plain text of HTML: one paragraph per block element or line break, paragraphs split by a blank line. */
public final class HtmlText {
    private HtmlText() {
    }

    public static String toText(String html) {
        return toText(Jsoup.parse(html).body());
    }

    public static String toText(Element element) {
        final StringBuilder lines = new StringBuilder();
        NodeTraversor.traverse(new NodeVisitor() {
            @Override
            public void head(Node node, int depth) {
                if (node instanceof TextNode) {
                    lines.append(((TextNode) node).text());
                } else if (node instanceof Element && (((Element) node).isBlock() || "br".equals(node.nodeName()))) {
                    lines.append('\n');
                }
            }

            @Override
            public void tail(Node node, int depth) {
                if (node instanceof Element && ((Element) node).isBlock()) {
                    lines.append('\n');
                }
            }
        }, element);
        StringBuilder text = new StringBuilder();
        for (String line : lines.toString().split("\n")) {
            String paragraph = line.trim();
            if (!paragraph.isEmpty()) {
                text.append(text.length() == 0 ? "" : "\n\n").append(paragraph);
            }
        }
        return text.toString();
    }
}
