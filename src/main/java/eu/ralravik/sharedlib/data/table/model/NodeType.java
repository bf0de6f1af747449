package eu.ralravik.sharedlib.data.table.model;

/**
 * Kind of a table node. ROOT and TAB group other nodes; the others are shown as rows.
 */
public enum NodeType {
    ROOT,
    TAB,
    HEADER,
    ROW,
    ROW_SCORE,
    ROW_POINTS,
    ROW_CURRENT,
    ROW_COMMENT,
    ROW_CRICKET_BALL,
    ROW_CRICKET_OVER,
    ROW_TEAM_TRANSFER,
    ROW_NEWS_ITEM;

    public boolean isGroup() {
        return this == ROOT || this == TAB;
    }

    /**
     * The type named by a feed value, or null for an unknown name.
     */
    public static NodeType getByName(String name) {
        if (name == null) {
            return null;
        }
        for (NodeType type : values()) {
            if (type.name().equalsIgnoreCase(name.trim())) {
                return type;
            }
        }
        return null;
    }
}
