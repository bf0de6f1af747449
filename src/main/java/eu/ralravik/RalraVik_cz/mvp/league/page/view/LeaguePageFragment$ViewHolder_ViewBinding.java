/*
 * Attaches the league page's six views to the ViewHolder's fields on construction, and detaches
 * them again on unbind. Construction and unbind must each happen once, in that order.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.mvp.view.MenuViewImpl;
import eu.ralravik.RalraVik_cz.mvp.view.TabListContentView;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;

/**
 * Binds the league page's views to the ViewHolder's fields; unbind releases them again.
 */
public class LeaguePageFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private LeaguePageFragment.ViewHolder target;

    public LeaguePageFragment$ViewHolder_ViewBinding(LeaguePageFragment.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType fail when the id is absent in source. The
        // quoted string names the field in that error.
        target.contentWrapper = Utils.findRequiredView(source, R.id.content_wrapper, "field 'contentWrapper'");
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", FragmentScrollWrapperView.class);
        target.headerContainer = Utils.findRequiredView(source, R.id.header_container, "field 'headerContainer'");
        target.leagueHeaderView = Utils.findRequiredViewAsType(source, R.id.league_header_view, "field 'leagueHeaderView'", LeagueHeaderView.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", MenuViewImpl.class);
        target.tabsContentView = Utils.findRequiredViewAsType(source, R.id.tabs_content_view, "field 'tabsContentView'", TabListContentView.class);
    }

    @Override
    public void unbind() {
        LeaguePageFragment.ViewHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the ViewHolder's references to the views.
        target.contentWrapper = null;
        target.headerView = null;
        target.headerContainer = null;
        target.leagueHeaderView = null;
        target.menuView = null;
        target.tabsContentView = null;
    }
}
