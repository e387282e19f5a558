/* Stand-in for the maker's core library request node tree (com.iflytek.ys.core), not available here. */
package com.iflytek.ys.core.util.node;

/** A document with one root node; toString() gives the XML text. */
public class NodeDocument {
    private Node root;

    public Node createRoot(String name) {
        root = new Node(name);
        return root;
    }

    public Node getRoot() {
        return root;
    }

    @Override
    public String toString() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + (root == null ? "" : root);
    }
}
