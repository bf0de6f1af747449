/*
 * Hands out league page updatables one at a time in a fixed priority: the start model first, then
 * the league archive model, then the league page itself. Each nextBulk call returns a single-item
 * list for the first one not yet up to date, after attaching a change listener, and null once all
 * three are current. Stop and pause are forwarded to all three.
 */
package eu.ralravik.javalib.net.updater.league.page;

import eu.ralravik.javalib.mvp.league.page.model.LeaguePageModel;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updatable;
import eu.ralravik.javalib.net.updater.UpdatableWrapper;
import eu.ralravik.javalib.net.updater.UpdatersProvider;
import eu.ralravik.sharedlib.data.leagueArchive.LeagueArchiveModel;

import java.util.ArrayList;
import java.util.Collection;

public class UpdatersProviderImpl implements UpdatersProvider {

    private final UpdatableWrapper<LeaguePageModel> startUpdatable;
    private final Callbacks<LeaguePageModel> mainUpdaterCallbacks;
    private final Updatable<?> leaguePageUpdatable;
    private final UpdatableWrapper<LeagueArchiveModel> leagueArchiveModelUpdater;
    private final Callbacks<LeagueArchiveModel> stageArchiveModelCallbacks;

    public UpdatersProviderImpl(UpdatableWrapper<LeaguePageModel> startUpdatable, Callbacks<LeaguePageModel> mainUpdaterCallbacks, Updatable<?> leaguePageUpdatable, UpdatableWrapper<LeagueArchiveModel> leagueArchiveModelUpdater, Callbacks<LeagueArchiveModel> stageArchiveModelCallbacks) {
        this.startUpdatable = startUpdatable;
        this.mainUpdaterCallbacks = mainUpdaterCallbacks;
        this.leaguePageUpdatable = leaguePageUpdatable;
        this.leagueArchiveModelUpdater = leagueArchiveModelUpdater;
        this.stageArchiveModelCallbacks = stageArchiveModelCallbacks;
    }

    @Override
    public Collection<Updatable> nextBulk() {
        if (!startUpdatable.isUpToDate()) {
            startUpdatable.setOnChangeListener(mainUpdaterCallbacks);
            // Double-brace initialisation: an anonymous ArrayList subclass with an instance
            // initialiser, giving a fresh mutable list on each call.
            return new ArrayList<Updatable>() {
                {
                    add(startUpdatable);
                }
            };
        } else if (!leagueArchiveModelUpdater.isUpToDate()) {
            // The archive is requested only after the start model is up to date, so its callbacks
            // are attached just before it is handed out.
            leagueArchiveModelUpdater.setOnChangeListener(stageArchiveModelCallbacks);
            return new ArrayList<Updatable>() {
                {
                    add(leagueArchiveModelUpdater);
                }
            };
        } else if (!leaguePageUpdatable.isUpToDate()) {
            startUpdatable.setOnChangeListener(mainUpdaterCallbacks);
            return new ArrayList<Updatable>() {
                {
                    add(leaguePageUpdatable);
                }
            };
        } else {
            // Null, not an empty collection, signals that nothing is left to load, so callers must
            // check for it.
            return null;
        }

    }

    @Override
    public void stop() {
        startUpdatable.stop();
        leaguePageUpdatable.stop();
        leagueArchiveModelUpdater.stop();
    }

    @Override
    public void pause() {
        startUpdatable.pause();
        leaguePageUpdatable.pause();
        leagueArchiveModelUpdater.pause();
    }
}
