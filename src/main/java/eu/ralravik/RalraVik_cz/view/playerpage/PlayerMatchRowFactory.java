/*
 * Assembles the view manager for player-page match rows: a PlayerMatchFiller with typefaces from
 * the application context, a PlayerMatchHolder made by class, and the player_page_match_row
 * layout.
 */
package eu.ralravik.RalraVik_cz.view.playerpage;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.sharedlib.data.player.page.matches.PlayerMatchModel;

/**
 * The match row of a player's page, for the page's data.
 */
public final class PlayerMatchRowFactory {

    private PlayerMatchRowFactory() {
    }

    /**
     * Each call builds a new manager and a new TypefaceProvider; nothing is cached here.
     */
    public static ConvertViewManager<PlayerMatchModel> makeConvertViewManager() {
        return new ConvertViewManagerImpl<>(new PlayerMatchFiller(new TypefaceProvider(App.getContext())),
                new ClassViewHolderFactory<>(PlayerMatchHolder.class), new InflaterViewFactory(R.layout.player_page_match_row));
    }
}
