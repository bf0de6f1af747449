package eu.ralravik.javalib.mvp.league.page.model.archive;

import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

/**
 * One archive button of the league header: the name of the selected season or stage, whether
 * there are others to choose, and what a click does (null when nothing is selected).
 */
public interface ArchiveHolder {

    String getName();

    boolean hasArchive();

    LeagueHeaderView.LeagueArchiveOnClickCallback getOnClickCallback();
}
