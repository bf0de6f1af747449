/*
 * Inflates the tab layout into itself and keeps the icon, title and badge in final fields, with
 * the badge starting hidden. The icon is recomputed whenever either resource id or the selected
 * state changes, so the setters may be called in any order.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Indicator of a main tab: icon (its active variant while selected), title and a count badge.
 */
public class MainTabView extends FrameLayout {

    private final ImageView icon;
    private final TextView title;
    private final TextView badge;
    private int unselectedImageResourceId;
    private int selectedImageResourceId;

    public MainTabView(Context context, LayoutInflater inflater) {
        super(context);
        inflater.inflate(R.layout.main_tab_view, this, true);
        icon = findViewById(R.id.mainTabIcon);
        title = findViewById(R.id.mainTabTitle);
        badge = findViewById(R.id.mainTabBadge);
        setBadge("");
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setUnselectedImageResourceId(int unselectedImageResourceId) {
        this.unselectedImageResourceId = unselectedImageResourceId;
        updateIcon();
    }

    public void setSelectedImageResourceId(int selectedImageResourceId) {
        this.selectedImageResourceId = selectedImageResourceId;
        updateIcon();
    }

    /**
     * An empty text hides the badge.
     */
    public void setBadge(String text) {
        badge.setText(text);
        // A null text hides the badge as well as an empty one.
        badge.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateIcon();
    }

    private void updateIcon() {
        if (icon == null) {
            return;
        }
        // A selected tab uses the active icon only once one has been set. For example, selected
        // with a selected id of 0 and an unselected id of R.drawable.x still shows x.
        int resource = isSelected() && selectedImageResourceId != 0 ? selectedImageResourceId : unselectedImageResourceId;
        icon.setImageResource(resource);
    }
}
