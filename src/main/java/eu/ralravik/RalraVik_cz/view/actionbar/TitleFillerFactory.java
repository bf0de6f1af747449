/*
 * Builds a TitleFiller over the title and subtitle TextViews found under one parent view. The
 * views are looked up once, when make is called, and the returned filler keeps them. Each method
 * skips a view that is missing, so a null parent gives a filler that does nothing.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

final class TitleFillerFactory {

    private TitleFillerFactory() {
    }

    /**
     * The title and subtitle views of the given part of the action bar; either may be missing. An
     * empty subtitle is hidden.
     */
    static TitleFiller make(View parent) {
        // A null parent leaves both views null instead of throwing.
        final TextView title = parent == null ? null : (TextView) parent.findViewById(R.id.actionbarTitle);
        final TextView subTitle = parent == null ? null : (TextView) parent.findViewById(R.id.actionbarSubtitle);
        return new TitleFiller() {
            @Override
            public void setTitle(String text) {
                if (title != null) {
                    title.setText(text);
                }
            }

            @Override
            public void setSubTitle(String text) {
                if (subTitle != null) {
                    subTitle.setText(text);
                    // A null subtitle hides the view as well as an empty one.
                    subTitle.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void setTextColor(int color) {
                if (title != null) {
                    title.setTextColor(color);
                }
                if (subTitle != null) {
                    // Both views get the same colour value, which is a colour and not a resource
                    // id.
                    subTitle.setTextColor(color);
                }
            }
        };
    }
}
