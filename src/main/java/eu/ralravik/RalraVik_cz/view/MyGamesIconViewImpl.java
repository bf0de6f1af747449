package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

/**
 * Star toggle that adds the bound event to My Games or removes it. It follows changes made
 * anywhere in the app while attached.
 */
public class MyGamesIconViewImpl extends AbstractCallbackToggleButton {

    private MyGamesEventEntity event;
    private boolean inActionBar;

    public MyGamesIconViewImpl(Context context) {
        super(context);
    }

    public MyGamesIconViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGamesIconViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initImpl() {
    }

    /**
     * In the action bar a toast tells the result of a tap; in list rows the star alone does.
     */
    public void setInActionBar(boolean inActionBar) {
        this.inActionBar = inActionBar;
    }

    /**
     * A null event leaves the toggle unchecked and makes taps do nothing.
     */
    public void setEvent(MyGamesEventEntity event) {
        this.event = event;
        handleCheckedState(event != null && MyGames.contains(event.getId()));
        setBackground();
    }

    @Override
    protected void handleUserSetChecked(boolean isChecked) {
        if (event == null) {
            handleCheckedState(false);
            return;
        }
        boolean isMyGame = MyGames.toggle(event);
        handleCheckedState(isMyGame);
        if (inActionBar) {
            SharedToast.showText(isMyGame
                    ? Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_MY_GAMES")
                    : Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_MY_GAMES"));
        }
    }

    private final MyGames.Callbacks myGamesCallbacks = new MyGames.Callbacks() {
        @Override
        public void onChange() {
            if (event != null) {
                handleCheckedState(MyGames.contains(event.getId()));
            }
        }
    };

    @Override
    protected void addCallbacks() {
        // Null while the superclass constructor runs, before the field is assigned.
        if (myGamesCallbacks != null) {
            MyGames.removeCallbacks(myGamesCallbacks);
            MyGames.addCallbacks(myGamesCallbacks);
            myGamesCallbacks.onChange();
        }
    }

    @Override
    protected void removeCallbacks() {
        if (myGamesCallbacks != null) {
            MyGames.removeCallbacks(myGamesCallbacks);
        }
    }
}
