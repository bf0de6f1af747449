/*
 * Wires the holder's four public fields to the views found under the source view, and clears them
 * again on unbind. The constructor keeps the target so that unbind can null every field, and
 * unbind works once because it drops that reference.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;

public final class RowsExpandableHolder_ViewBinding implements Unbinder {
    private RowsExpandableHolder target;

    public RowsExpandableHolder_ViewBinding(RowsExpandableHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent, and the typed variants also check the view's
        // class.
        target.listViewExpand = Utils.findRequiredViewAsType(source, R.id.list_view_expand, "field 'listViewExpand'", RecyclerView.class);
        target.viewForClick = Utils.findRequiredView(source, R.id.view_for_click, "field 'viewForClick'");
        target.textExpand = Utils.findRequiredViewAsType(source, R.id.text_expand, "field 'textExpand'", TextView.class);
        target.viewsExpand = Utils.findRequiredViewAsType(source, R.id.views_expand, "field 'viewsExpand'", Group.class);
    }

    @Override
    public void unbind() {
        RowsExpandableHolder target = this.target;
        // A second call to unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listViewExpand = null;
        target.viewForClick = null;
        target.textExpand = null;
        target.viewsExpand = null;
    }
}
