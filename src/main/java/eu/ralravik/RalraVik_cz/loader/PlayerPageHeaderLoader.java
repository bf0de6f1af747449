/*
 * Ties a player and a sport to the player page updater and hands each loaded PlayerPageEntity to
 * the screen as it is.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.player.page.PlayerPageEntity;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Loads a player's page header (the player model and the sections the page has).
 */
public class PlayerPageHeaderLoader extends UpdaterLoader<PlayerPageEntity, PlayerPageEntity> {

    private final String playerId;
    private final int sportId;

    public PlayerPageHeaderLoader(Context context, String playerId, int sportId) {
        super(context);
        this.playerId = playerId;
        this.sportId = sportId;
    }

    @Override
    protected Object[] getContextKey() {
        // Loaders for the same player and sport share one context and updater; another sport id
        // gets its own.
        return new Object[]{playerId, sportId};
    }

    @Override
    protected Updater<PlayerPageEntity> makeUpdater() {
        return UpdaterFactory.makePlayerPageUpdater(playerId, sportId);
    }

    @Override
    protected PlayerPageEntity makeResponseData(PlayerPageEntity data) {
        // The entity goes through unchanged, so the updater's type and the screen's type are the
        // same.
        return data;
    }
}
