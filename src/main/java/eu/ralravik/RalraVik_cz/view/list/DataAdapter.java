/*
 * BaseAdapter over a caller-supplied list of AdapterItem rows, where each item reports its own
 * view type and stable ID. Subclasses supply getView, and the items list is shared with the caller
 * and changed in place by setItems.
 */
package eu.ralravik.RalraVik_cz.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import eu.ralravik.RalraVik_cz.view.ViewFiller;

import java.util.List;

public abstract class DataAdapter<T extends DataAdapter.AdapterItem> extends BaseAdapter {
    final int INVALID_ID = -1;
    protected final LayoutInflater layoutInflater;
    protected final List<T> items;
    private final int viewTypeCount;

    public DataAdapter(Context context, List<T> items, int viewTypeCount) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        // Values below 1, such as 0 from a caller without view types, are raised to 1, the minimum
        // ListView accepts.
        if (viewTypeCount < 1)
            this.viewTypeCount = 1;
        else
            this.viewTypeCount = viewTypeCount;
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions, such as -1 or getCount(), give INVALID_ID instead of throwing as
        // getItem would.
        if (position >= 0 && position < items.size())
            return items.get(position).getItemId();
        return INVALID_ID;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Clears and refills the same list instance, and does not notify observers of the change.
     */
    public void setItems(List<T> it) {
        items.clear();
        items.addAll(it);
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    public interface AdapterItem extends ListViewStickyItem.AdapterItem {
        /**
         * Fixed IDs for settings rows; because stable IDs are enabled, they must not collide with
         * any other item's ID.
         */
        int ID_PUSH_NOTIFICATIONS_MAIN_HEADER = 5000;
        int ID_PUSH_NOTIFICATIONS_SOUND_ENABLE = 5003;
        int ID_PUSH_NOTIFICATIONS_SOUND_SELECT = 5004;
        int ID_PUSH_NOTIFICATIONS_VIBRATION = 5005;
        int ID_PUSH_NOTIFICATIONS_MYGAMES = 5010;
        int ID_PUSH_NOTIFICATIONS_MYTEAMS = 5011;
        int ID_PUSH_NOTIFICATIONS_EMPTY_ROW = 5999;

        int getViewType();

        @Override
        long getItemId();

        View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent);

    }

    public interface FakeRowPlaceHolder extends ViewFiller.ViewFill {

    }
}
