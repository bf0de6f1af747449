/*
 * Holds the six views of one match-info row: an icon, a title, and two pairs of text and flag.
 * ButterKnife fills the fields from the row view in the constructor through
 * MatchInfoRowViewHolder_ViewBinding. Each getter checks its field, so a field left null (for
 * example after unbinding) fails with a named exception at the point of access. The setters accept
 * only non-null views, and code that writes a field directly bypasses that check.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.R;

public final class MatchInfoRowViewHolder {

    /**
     * These fields must stay non-private, because the binding class assigns them directly. Each id
     * must exist in the inflated row layout.
     */
    @BindView(R.id.iv_info_icon) public ImageView matchInfoIcon;
    @BindView(R.id.tv_info_title) public TextView matchInfoTitle;
    @BindView(R.id.tv_info_text) public TextView matchInfoText;
    @BindView(R.id.iv_country_flag) public ImageView matchInfoFlag;
    @BindView(R.id.tv_info_second_text) public TextView matchInfoSecondText;
    @BindView(R.id.iv_second_country_flag) public ImageView matchInfoSecondFlag;

    public MatchInfoRowViewHolder(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Binding happens here, so every getter works as soon as the holder is built from an
        // inflated row. The view must contain all six ids, because the binding requires each one.
        ButterKnife.bind(this, view);
    }

    public final ImageView getMatchInfoIcon() {
        ImageView matchInfoIcon = this.matchInfoIcon;
        // A null field raises Kotlin's UninitializedPropertyAccessException with the property name
        // in it. Each getter below follows the same pattern.
        if (matchInfoIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchInfoIcon");
        }

        return matchInfoIcon;
    }

    public final void setMatchInfoIcon(ImageView imageView) {
        // The "<set-?>" label is the parameter name reported when null is passed. Direct field
        // writes, such as those made by unbind, skip this check.
        Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
        this.matchInfoIcon = imageView;
    }

    public final TextView getMatchInfoTitle() {
        TextView matchInfoTitle = this.matchInfoTitle;
        if (matchInfoTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchInfoTitle");
        }

        return matchInfoTitle;
    }

    public final void setMatchInfoTitle(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.matchInfoTitle = textView;
    }

    public final TextView getMatchInfoText() {
        TextView matchInfoText = this.matchInfoText;
        if (matchInfoText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchInfoText");
        }

        return matchInfoText;
    }

    public final void setMatchInfoText(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.matchInfoText = textView;
    }

    /**
     * Flag of the first value. The filler hides this view when that value's flag number is 0.
     */
    public final ImageView getMatchInfoFlag() {
        ImageView matchInfoFlag = this.matchInfoFlag;
        if (matchInfoFlag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchInfoFlag");
        }

        return matchInfoFlag;
    }

    public final void setMatchInfoFlag(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
        this.matchInfoFlag = imageView;
    }

    /**
     * Text of the second value, shown only when the view model has at least two values.
     */
    public final TextView getMatchInfoSecondText() {
        TextView matchInfoSecondText = this.matchInfoSecondText;
        if (matchInfoSecondText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchInfoSecondText");
        }

        return matchInfoSecondText;
    }

    public final void setMatchInfoSecondText(TextView textView) {
        Intrinsics.checkParameterIsNotNull(textView, "<set-?>");
        this.matchInfoSecondText = textView;
    }

    /**
     * Flag of the second value, made visible together with the second text.
     */
    public final ImageView getMatchInfoSecondFlag() {
        ImageView matchInfoSecondFlag = this.matchInfoSecondFlag;
        if (matchInfoSecondFlag == null) {
            Intrinsics.throwUninitializedPropertyAccessException("matchInfoSecondFlag");
        }

        return matchInfoSecondFlag;
    }

    public final void setMatchInfoSecondFlag(ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "<set-?>");
        this.matchInfoSecondFlag = imageView;
    }
}
