/*
 * Supplies the rows of a list dialog that has no sub-rows to an ExpandableListView.
 * ListViewDialogFragment creates it with the rows, the starting selection and a TypefaceProvider,
 * and the list view calls getGroupView for each visible row. Only the selection ever changes:
 * setSelection replaces it and redraws every row, so the highlight moves to the chosen row.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.util.List;

/**
 * Rows of a list dialog without sub-rows; the selected row is drawn bold on the selection colour.
 * It is an expandable adapter whose groups have no children, so one list view serves both kinds
 * of dialog.
 */
class ListViewAdapter<T> extends BaseExpandableListAdapter implements DialogListViewAdapter {

    private final LayoutInflater inflater;
    private final List<DialogItem<T>> items;
    private final TypefaceProvider typefaceProvider;
    /**
     * May be null, which leaves every row regular. Only its group position is compared with rows;
     * its child position is ignored here.
     */
    private PositionHolder selection;

    ListViewAdapter(LayoutInflater inflater, List<DialogItem<T>> items, PositionHolder selection, TypefaceProvider typefaceProvider) {
        this.inflater = inflater;
        this.items = items;
        this.selection = selection;
        this.typefaceProvider = typefaceProvider;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Because no group has children, the list view never asks for child views, child ids or
        // child selectability.
        return 0;
    }

    @Override
    public DialogItem<T> getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so they change when the rows change; this is why hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one and inflates the layout only when there is
        // none.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.listview_dialog_item_layout, parent, false);
        }
        TextView label = view.findViewById(R.id.item_label);
        View container = view.findViewById(R.id.item_container);
        label.setText(getGroup(groupPosition).getTitle());
        // Both branches set the typeface and the background, so a recycled view that last showed
        // the selected row loses its bold text and colour. For example, with selection group 2,
        // row 2 gets the bold face and the selection colour, and rows 0, 1 and 3 get the regular
        // face and the pressed-state selector.
        if (selection != null && selection.getGroupPosition() == groupPosition) {
            label.setTypeface(typefaceProvider.getBold());
            container.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.fcl_dialog_selected_item));
        } else {
            label.setTypeface(typefaceProvider.getRegular());
            container.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.listview_selector));
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Hands back the recycled view unchanged, since there are no sub-rows to draw.
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void setSelection(PositionHolder selection) {
        this.selection = selection;
        // Redraws all rows, so the old row loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }
}
