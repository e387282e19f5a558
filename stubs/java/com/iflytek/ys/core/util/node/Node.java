/* Stand-in for the maker's core library request node tree (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.node;

import java.util.ArrayList;
import java.util.List;

/** A named element with a text value and child elements; toString() gives its XML. */
public class Node {
    private final String name;
    private String value;
    private final List<Node> children = new ArrayList<>();

    public Node(String name) {
        this.name = name;
    }

    public Node createChild(String childName) {
        Node child = new Node(childName);
        children.add(child);
        return child;
    }

    public void addChild(Node child) {
        children.add(child);
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("<").append(name).append('>');
        if (value != null) {
            sb.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
        }
        for (Node child : children) {
            sb.append(child);
        }
        return sb.append("</").append(name).append('>').toString();
    }
}
