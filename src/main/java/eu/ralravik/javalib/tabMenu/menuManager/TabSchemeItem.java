package eu.ralravik.javalib.tabMenu.menuManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One position of a menu scheme: the id of the tab placed there and the scheme of its sub-menu.
 */
public final class TabSchemeItem {

    public enum Id {
        STANDINGS,
        RESULTS,
        FIXTURES,
        SINGLES,
        DOUBLES
    }

    private final Id id;
    private final List<TabSchemeItem> children;

    public TabSchemeItem(Id id, TabSchemeItem... children) {
        this.id = id;
        this.children = Collections.unmodifiableList(Arrays.asList(children));
    }

    public Id getId() {
        return id;
    }

    public List<TabSchemeItem> getChildren() {
        return children;
    }
}
