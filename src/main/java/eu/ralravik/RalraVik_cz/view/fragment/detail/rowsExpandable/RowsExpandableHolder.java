package eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.f.b.i;

/**
 * View holder for an expandable rows block. RowsExpandableHolder_ViewBinding assigns these four
 * fields by resource id and sets them back to null on unbind.
 */
public final class RowsExpandableHolder {

    /**
     * Fields stay public and non-final so the binding class in this package can assign them and
     * clear them again.
     */
    @BindView
    public RecyclerView listViewExpand;

    @BindView
    public View viewForClick;

    @BindView
    public TextView textExpand;

    @BindView
    public Group viewsExpand;

    public RowsExpandableHolder(View view) {
        i.b(view, "view");
        ButterKnife.a(this, view);
    }

    /**
     * The null branch can only be reached before binding or after unbind, when the field holds no
     * view.
     */
    public final RecyclerView getListViewExpand() {
        RecyclerView listViewExpand = this.listViewExpand;
        if (listViewExpand == null) {
            i.b("listViewExpand");
        }
        return listViewExpand;
    }

    /**
     * Setters replace a bound view; the holder keeps no other reference to the old one.
     */
    public final void setListViewExpand(RecyclerView listViewExpand) {
        i.b(listViewExpand, "<set-?>");
        this.listViewExpand = listViewExpand;
    }

    public final View getViewForClick() {
        View viewForClick = this.viewForClick;
        if (viewForClick == null) {
            i.b("viewForClick");
        }
        return viewForClick;
    }

    public final void setViewForClick(View viewForClick) {
        i.b(viewForClick, "<set-?>");
        this.viewForClick = viewForClick;
    }

    public final TextView getTextExpand() {
        TextView textExpand = this.textExpand;
        if (textExpand == null) {
            i.b("textExpand");
        }
        return textExpand;
    }

    public final void setTextExpand(TextView textExpand) {
        i.b(textExpand, "<set-?>");
        this.textExpand = textExpand;
    }

    public final Group getViewsExpand() {
        Group viewsExpand = this.viewsExpand;
        if (viewsExpand == null) {
            i.b("viewsExpand");
        }
        return viewsExpand;
    }

    public final void setViewsExpand(Group viewsExpand) {
        i.b(viewsExpand, "<set-?>");
        this.viewsExpand = viewsExpand;
    }

}
