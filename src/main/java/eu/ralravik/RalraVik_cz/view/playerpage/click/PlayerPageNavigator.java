package eu.ralravik.RalraVik_cz.view.playerpage.click;

import android.view.View;

/**
 * Makes views of players open the player's page.
 */
public interface PlayerPageNavigator {
    /**
     * A view of a known player of a sport with player pages becomes clickable with the clickable
     * background; any other (also a null id) is reset to not clickable with the plain background.
     */
    void fillView(String playerId, View view);

    void open(String playerId);

    /**
     * Background colour of views that do not open a page, 0 for none.
     */
    void setColorBgUnclickable(int color);

    /**
     * Background drawable (selector) of views that open a page.
     */
    void setResourceBgClickable(int resource);
}
