package eu.ralravik.javalib.tabMenu;

public final class MenuFactory {

    private MenuFactory() {
    }

    /**
     * A new, empty root menu.
     */
    public static Menu make() {
        return new Menu(null);
    }
}
