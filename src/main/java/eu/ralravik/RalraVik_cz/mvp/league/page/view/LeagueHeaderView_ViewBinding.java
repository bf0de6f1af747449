/*
 * Binds the five view fields of LeagueHeaderView to the views with matching ids under a source
 * view. unbind nulls those fields again. The one-argument constructor searches the target's own
 * children.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

public final class LeagueHeaderView_ViewBinding implements Unbinder {
    private LeagueHeaderView target;

    public LeagueHeaderView_ViewBinding(LeagueHeaderView target) {
        this(target, target);
    }

    public LeagueHeaderView_ViewBinding(LeagueHeaderView target, View source) {
        this.target = target;

        // This fails when the id is absent or the view is of another class; the field text names
        // the field in the error.
        target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryFlag'", ImageView.class);
        target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
        target.leagueImage = Utils.findRequiredViewAsType(source, R.id.league_image, "field 'leagueImage'", ImageLoaderView.class);
        target.leagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'leagueName'", Button.class);
        target.leagueStage = Utils.findRequiredViewAsType(source, R.id.league_stage, "field 'leagueStage'", Button.class);
    }

    @Override
    public void unbind() {
        LeagueHeaderView target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so no later unbind can use it.
        this.target = null;

        target.countryFlag = null;
        target.countryName = null;
        target.leagueImage = null;
        target.leagueName = null;
        target.leagueStage = null;
    }
}
