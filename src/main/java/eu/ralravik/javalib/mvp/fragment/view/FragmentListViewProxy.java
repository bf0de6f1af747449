package eu.ralravik.javalib.mvp.fragment.view;

/**
 * Lets a fragment switch the clicks of its list off while a fragment animation runs, so a row
 * cannot be opened from a screen that is still sliding in or out.
 */
public abstract class FragmentListViewProxy {

    public abstract void setListViewClickListener();

    public abstract void unsetListViewClickListener();

    public abstract boolean hasListView();

    public void onAnimationStart() {
        if (hasListView()) {
            unsetListViewClickListener();
        }
    }

    public void onAnimationEnd() {
        if (hasListView()) {
            setListViewClickListener();
        }
    }

    public void onNoAnimation() {
        if (hasListView()) {
            setListViewClickListener();
        }
    }
}
