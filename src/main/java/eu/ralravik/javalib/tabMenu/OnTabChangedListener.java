package eu.ralravik.javalib.tabMenu;

public interface OnTabChangedListener {
    /**
     * Called with the deepest open tab after the open path of a menu changed.
     */
    void onTabChanged(Tab tab);
}
