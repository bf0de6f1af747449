/*
 * Holds one node of the tree that NodeParser builds: a fixed type, string values kept in insertion
 * order, and children appended in feed order. Values and children change only through setValue and
 * addChild. The getters hand out read-only views of the live collections, so later changes show
 * through them.
 */
package eu.ralravik.sharedlib.data.table.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a table tree (statistics, news, transfers, comments): its type, its named values and
 * its child nodes in feed order.
 */
public class Node {

    private final NodeType type;
    private final Map<String, String> values = new LinkedHashMap<>();
    private final List<Node> children = new ArrayList<>();

    public Node(NodeType type) {
        this.type = type;
    }

    public NodeType getType() {
        return type;
    }

    public String getValue(String key) {
        return values.get(key);
    }

    /**
     * An empty string counts the same as a missing key here, while getValue would still return "".
     * The news image lookup relies on this.
     */
    public boolean hasValue(String key) {
        String value = values.get(key);
        return value != null && !value.isEmpty();
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public Map<String, String> getValues() {
        return Collections.unmodifiableMap(values);
    }

    public List<Node> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void addChild(Node child) {
        children.add(child);
    }
}
