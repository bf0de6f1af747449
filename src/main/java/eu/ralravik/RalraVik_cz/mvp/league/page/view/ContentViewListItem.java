/*
 * Turns one ViewFill into a list row for DataAdapter. The constructor builds one settings object.
 * Each getView call loads the recycled view, parent and inflater into those settings and then asks
 * the fill to build the row. The row id is its list position. The view type comes from the fill
 * itself, from a fixed placeholder id, or from a default id, in that order. getItem unwraps fills
 * that implement ItemWrapper.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.FakeAdapter;
import eu.ralravik.RalraVik_cz.view.DrawViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;

/**
 * Wrapper for ViewFill which is responsible for filling list rows
 */
public final class ContentViewListItem implements DataAdapter.AdapterItem {

    /**
     * The int position is kept as a long because getItemId returns one.
     */
    private final long position;
    private final ViewFiller.BaseSettings settings;
    private final ViewFiller.ViewFill data;

    ContentViewListItem(int position, ViewFiller.ViewFill data, Context context, FakeAdapter fakeAdapter,
                        final int menuPosition, DrawViewFiller.OnMatchPointerClickedListener drawMatchPointerClickedListener) {
        this.position = position;
        this.data = data;
        // Built once per row and reused on every getView call; only context, position, adapter,
        // listener and menuPosition are set, and the other slots stay null or 0.
        settings = new TabFragment.DetailTabSettings(
                null,
                null,
                context,
                position,
                null,
                fakeAdapter,
                drawMatchPointerClickedListener,
                null,
                0,
                menuPosition
        );
    }

    @Override
    public View getView(LayoutInflater inflater, View oldView, ViewGroup viewGroup) {
        // This must run before fillView, because the fill reads the old view, parent and inflater
        // from the settings.
        settings.recycle(oldView, viewGroup, inflater);
        return data.fillView(settings);
    }

    @Override
    public long getItemId() {
        return position;
    }

    @Override
    public int getViewType() {
        // Checked first, so a fill that also is a FakeRowPlaceHolder still reports its own type.
        if(data instanceof TabFragment.TabListableInterface) {
            return ((TabFragment.TabListableInterface) data).getViewType().getId();
        }
        else if(data instanceof DataAdapter.FakeRowPlaceHolder) {
            return TabFragment.TabListableInterface.ViewType.FAKE_ROW_PLACEHOLDER.getId();
        }

        return TabFragment.TabListableInterface.ViewType.DEFAULT.getId();
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    public Object getItem() {
        // Wrapping fills give their inner item; any other fill is returned itself.
        if(data instanceof ItemWrapper) {
            return ((ItemWrapper) data).getWrappedItem();
        }
        return data;
    }

    public interface ItemWrapper {
        Object getWrappedItem();
    }

}
