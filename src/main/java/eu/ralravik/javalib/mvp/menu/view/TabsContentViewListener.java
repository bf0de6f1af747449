package eu.ralravik.javalib.mvp.menu.view;

public interface TabsContentViewListener {

    /**
     * The content asks to switch to the sibling tab at this position (of the selected tab's menu).
     */
    void onSelectTabInMenu(int position);
}
