/*
 * Feeds one section of a player page, at one page, to the screen: the four fields pick the updater
 * and form the context key, and the loaded section provider passes through unchanged.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.player.page.PlayerPageSectionDataProvider;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.player.PlayerSection;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Loads one section of a player's page (matches, career or transfers), page by page.
 */
public class PlayerPageLoader extends UpdaterLoader<PlayerPageSectionDataProvider, PlayerPageSectionDataProvider> {

    private final String playerId;
    private final PlayerSection section;
    /**
     * Part of the key, so each page number gets its own context and updater rather than sharing
     * one.
     */
    private final int page;
    private final int sportId;

    public PlayerPageLoader(Context context, String playerId, PlayerSection section, int page, int sportId) {
        super(context);
        this.playerId = playerId;
        this.section = section;
        this.page = page;
        this.sportId = sportId;
    }

    @Override
    protected Object[] getContextKey() {
        return new Object[]{playerId, section, page, sportId};
    }

    @Override
    protected Updater<PlayerPageSectionDataProvider> makeUpdater() {
        // The updater gets the same four values that make up the key.
        return UpdaterFactory.makePlayerPageSectionUpdater(playerId, section, page, sportId);
    }

    @Override
    protected PlayerPageSectionDataProvider makeResponseData(PlayerPageSectionDataProvider data) {
        // The provider reaches the screen as loaded.
        return data;
    }
}
