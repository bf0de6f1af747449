/*
 * Links views to player pages for one sport. fillView either gives a view the clickable background
 * and a listener that calls open, or removes the listener, clickability and background resource by
 * setting the unclickable colour. open queues a navigation task on ActivityTaskQueue. The two
 * setters change fields that only later fillView calls read, so they must run before the views are
 * filled.
 */
package eu.ralravik.RalraVik_cz.view.playerpage.click;

import android.view.View;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.sportList.Sport;

public class PlayerPageNavigatorImpl implements PlayerPageNavigator {
    private final Sport sport;
    private int colorBgUnclickable;
    private int resourceBgClickable = R.drawable.listview_selector;

    public PlayerPageNavigatorImpl(Sport sport) {
        this.sport = sport;
    }

    @Override
    public void fillView(final String playerId, View view) {
        if (playerId == null || playerId.isEmpty() || sport == null || !sport.isPlayerPageEnabled()) {
            // Every property is reset because the view may be a reused one that last showed a
            // clickable player.
            view.setOnClickListener(null);
            view.setClickable(false);
            view.setBackgroundColor(colorBgUnclickable);
            return;
        }
        // setOnClickListener also makes the view clickable, so no separate setClickable(true) is
        // needed.
        view.setBackgroundResource(resourceBgClickable);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(playerId);
            }
        });
    }

    /**
     * The page is opened by the activity in front, once there is one.
     */
    @Override
    public void open(final String playerId) {
        // Only a null sport or a null id stops here; the empty id and the player-page flag are
        // checked only in fillView.
        if (sport == null || playerId == null) {
            return;
        }
        // The sport id is read when open runs, not when the queued task runs.
        final int sportId = sport.getId();
        LsFragmentActivity.ActivityTaskQueue.addTask(activity -> activity.getNavigation().getNavigator().showPlayerPage(playerId, sportId));
    }

    @Override
    public void setColorBgUnclickable(int color) {
        this.colorBgUnclickable = color;
    }

    @Override
    public void setResourceBgClickable(int resource) {
        this.resourceBgClickable = resource;
    }
}
