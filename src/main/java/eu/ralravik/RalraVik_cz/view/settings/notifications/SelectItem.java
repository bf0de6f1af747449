/*
 * List row that shows a fixed label next to the label of the current choice. setSelectedItemLabel
 * can replace the choice label after creation, and the next getView call shows the new text. The
 * click listener is only stored and handed out through its getter; this row does not attach it to
 * any view. getView reuses a recycled row when its tag is this class's Holder, and otherwise
 * inflates a fresh spinner layout.
 */
package eu.ralravik.RalraVik_cz.view.settings.notifications;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

/**
 * Settings row that shows a label and the current choice; a tap (handled by the list) runs its
 * click listener, which lets the user choose anew.
 */
public class SelectItem implements DataAdapter.AdapterItem {
    private final long id;
    private final String label;
    /**
     * The only mutable field, so the shown choice can change without creating a new item.
     */
    private String selectedItemLabel;
    private final View.OnClickListener onClickListener;

    public SelectItem(long id, String label, String selectedItemLabel, View.OnClickListener onClickListener) {
        this.id = id;
        this.label = label;
        this.selectedItemLabel = selectedItemLabel;
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setSelectedItemLabel(String selectedItemLabel) {
        this.selectedItemLabel = selectedItemLabel;
    }

    @Override
    public long getItemId() {
        return id;
    }

    @Override
    public boolean isSticky() {
        return false;
    }

    @Override
    public int getViewType() {
        // Shares the SPORT_ITEM view type with SportItem, so a recycled view may come from a sport
        // row; getView checks the tag before reusing it.
        return SettingsListviewItems.ViewTypes.SPORT_ITEM.getId();
    }

    private static final class Holder {
        TextView label;
        TextView selected;
    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        Holder holder;
        // A view tagged with another holder type is not reused, because its layout lacks the
        // spinner label views.
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            convertView = layoutInflater.inflate(R.layout.settings_spinner, parent, false);
            holder = new Holder();
            holder.label = convertView.findViewById(R.id.spinnerLabel);
            holder.selected = convertView.findViewById(R.id.spinnerSelected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.label.setText(label);
        holder.selected.setText(selectedItemLabel);
        return convertView;
    }
}
