/*
 * ButterKnife binding for MatchInfoRowViewHolder. The constructor looks up each of the six row
 * views by id and assigns it to the matching holder field, and unbind clears them again. An
 * instance can be unbound only once: the target reference is dropped before the fields are
 * cleared, so a repeated call fails at once.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.match.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;

public final class MatchInfoRowViewHolder_ViewBinding implements Unbinder {
    private MatchInfoRowViewHolder target;

    public MatchInfoRowViewHolder_ViewBinding(MatchInfoRowViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or the view is
        // not of the requested class. The quoted field name appears in that error message.
        target.matchInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_icon, "field 'matchInfoIcon'", ImageView.class);
        target.matchInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'matchInfoTitle'", TextView.class);
        target.matchInfoText = Utils.findRequiredViewAsType(source, R.id.tv_info_text, "field 'matchInfoText'", TextView.class);
        target.matchInfoFlag = Utils.findRequiredViewAsType(source, R.id.iv_country_flag, "field 'matchInfoFlag'", ImageView.class);
        target.matchInfoSecondText = Utils.findRequiredViewAsType(source, R.id.tv_info_second_text, "field 'matchInfoSecondText'", TextView.class);
        target.matchInfoSecondFlag = Utils.findRequiredViewAsType(source, R.id.iv_second_country_flag, "field 'matchInfoSecondFlag'", ImageView.class);
    }

    public void unbind() {
        MatchInfoRowViewHolder target = this.target;
        // A second unbind throws IllegalStateException, because the first one already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, the holder's getters throw UninitializedPropertyAccessException
        // until new views are set.
        target.matchInfoIcon = null;
        target.matchInfoTitle = null;
        target.matchInfoText = null;
        target.matchInfoFlag = null;
        target.matchInfoSecondText = null;
        target.matchInfoSecondFlag = null;
    }
}
