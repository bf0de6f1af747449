package eu.ralravik.sharedlib.data.table.parser;

import eu.ralravik.sharedlib.data.table.model.Node;
import eu.ralravik.sharedlib.data.table.model.NodeType;
import eu.ralravik.sharedlib.parser.Parser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a node tree from a table feed. Each row is one node: KEY_TYPE names its NodeType,
 * KEY_LEVEL its depth below the root (0 when absent), every other key becomes a value of the node.
 * A node hangs under the last node of the level above it. Rows of unknown type are skipped with
 * their subtree.
 */
public class NodeParser implements Parser<Node> {

    public static final String KEY_TYPE = "NT";
    public static final String KEY_LEVEL = "NL";

    private Node root = new Node(NodeType.ROOT);
    private final List<Node> lastByLevel = new ArrayList<>();
    private Map<String, String> row;

    @Override
    public void startFeed() {
        root = new Node(NodeType.ROOT);
        lastByLevel.clear();
        row = null;
    }

    @Override
    public void endFeed() {
        endRow();
    }

    @Override
    public void startRow() {
        row = new LinkedHashMap<>();
    }

    @Override
    public void endRow() {
        if (row == null || row.isEmpty()) {
            row = null;
            return;
        }
        NodeType type = NodeType.getByName(row.remove(KEY_TYPE));
        int level = parseLevel(row.remove(KEY_LEVEL));
        Map<String, String> values = row;
        row = null;

        while (lastByLevel.size() > level) {
            lastByLevel.remove(lastByLevel.size() - 1);
        }
        // A level skipping ahead attaches to the deepest node there is; a skipped row's subtree
        // has a null parent and is dropped.
        Node parent = lastByLevel.isEmpty() ? root : lastByLevel.get(lastByLevel.size() - 1);
        if (type == null || parent == null) {
            lastByLevel.add(null);
            return;
        }
        Node node = new Node(type);
        for (Map.Entry<String, String> value : values.entrySet()) {
            node.setValue(value.getKey(), value.getValue());
        }
        parent.addChild(node);
        lastByLevel.add(node);
    }

    @Override
    public void parse(String key, String value) {
        if (row == null) {
            startRow();
        }
        row.put(key, value);
    }

    @Override
    public Node getParsedModel() {
        return root;
    }

    private static int parseLevel(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(value.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
