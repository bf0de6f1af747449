/*
 * Holds the four views of an expandable rows block, filled by ButterKnife.bind in the constructor
 * from the layout ids on each field. The bound views are a RecyclerView for the rows, a clickable
 * area, a text label and a constraint Group whose members are shown or hidden together. Getters go
 * through Kotlin's Intrinsics, so reading a field that is still null, for example after the
 * binding's unbind has cleared it, throws an uninitialized property exception instead of returning
 * null.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;

public final class RowsExpandableHolder {

    @BindView(R.id.list_view_expand)
    public RecyclerView listViewExpand;

    @BindView(R.id.view_for_click)
    public View viewForClick;

    @BindView(R.id.text_expand)
    public TextView textExpand;

    @BindView(R.id.views_expand)
    public Group viewsExpand;

    /**
     * The view must be the inflated root that contains all four ids, because binding throws if any
     * of them is missing or has the wrong type.
     */
    public RowsExpandableHolder(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ButterKnife.bind(this, view);
    }

    public final RecyclerView getListViewExpand() {
        RecyclerView listViewExpand = this.listViewExpand;
        if (listViewExpand == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listViewExpand");
        }
        return listViewExpand;
    }

    public final void setListViewExpand(RecyclerView listViewExpand) {
        // Setters reject null through Intrinsics, so a field becomes null only when the binding
        // clears it.
        Intrinsics.checkParameterIsNotNull(listViewExpand, "<set-?>");
        this.listViewExpand = listViewExpand;
    }

    public final View getViewForClick() {
        View viewForClick = this.viewForClick;
        if (viewForClick == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewForClick");
        }
        return viewForClick;
    }

    public final void setViewForClick(View viewForClick) {
        Intrinsics.checkParameterIsNotNull(viewForClick, "<set-?>");
        this.viewForClick = viewForClick;
    }

    public final TextView getTextExpand() {
        TextView textExpand = this.textExpand;
        if (textExpand == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textExpand");
        }
        return textExpand;
    }

    public final void setTextExpand(TextView textExpand) {
        Intrinsics.checkParameterIsNotNull(textExpand, "<set-?>");
        this.textExpand = textExpand;
    }

    public final Group getViewsExpand() {
        Group viewsExpand = this.viewsExpand;
        if (viewsExpand == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewsExpand");
        }
        return viewsExpand;
    }

    public final void setViewsExpand(Group viewsExpand) {
        Intrinsics.checkParameterIsNotNull(viewsExpand, "<set-?>");
        this.viewsExpand = viewsExpand;
    }

}
