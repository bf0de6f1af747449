/*
 * Wraps a name, a has-archive flag and a click callback in an anonymous ArchiveHolder whose
 * getters return the captured values.
 */
package eu.ralravik.javalib.mvp.league.page.model.archive;

import eu.ralravik.javalib.mvp.league.page.view.LeagueHeaderView;

public class ArchiveHolderFactory {

    public ArchiveHolder makeArchive(final String name, final boolean hasArchive,
                                     final LeagueHeaderView.LeagueArchiveOnClickCallback onClickCallback) {
        return new ArchiveHolder() {
            @Override
            public String getName() {
                // A null name is reported as "", which lets LeaguePageHeaderPresenter call isEmpty
                // on getName directly.
                return name == null ? "" : name;
            }

            @Override
            public boolean hasArchive() {
                return hasArchive;
            }

            @Override
            public LeagueHeaderView.LeagueArchiveOnClickCallback getOnClickCallback() {
                return onClickCallback;
            }
        };
    }
}
