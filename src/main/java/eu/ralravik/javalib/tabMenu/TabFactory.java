package eu.ralravik.javalib.tabMenu;

public final class TabFactory {

    private TabFactory() {
    }

    public static Tab make(String title) {
        return new Tab(title);
    }

    /**
     * The tag is any object the caller wants back from the selected tab, e.g. a filter type.
     */
    public static Tab make(String title, Object tag) {
        return new Tab(title, tag);
    }
}
