package eu.ralravik.javalib.mvp.fragment.view;

public interface FragmentActionListener {

    /**
     * @param item the clicked item (a row model, a section or a tab)
     * @param type the view type of the item or the position of the tab
     */
    void onItemSelected(Object item, int type);
}
