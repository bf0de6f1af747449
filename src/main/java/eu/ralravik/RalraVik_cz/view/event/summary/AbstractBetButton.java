/*
 * Base for bet button layouts. Each constructor inflates the subclass layout, and a bookmaker row
 * is set afterwards. getUrl turns that row and a click origin into a bookmaker link, and records
 * an odds click in analytics every time a link is built.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.summary.BookmakerRow;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

/**
 * abstraktni trida, ze ktere se dedi tlacitka pro vsazeni
 */
abstract class AbstractBetButton extends RelativeLayout {
    /**
     * Null until setBookmakerRow is called, and getUrl cannot build a link without it.
     */
    private BookmakerRow bookmakerRow;

    protected abstract BookmakerClickOrigin getOrigin();

    public AbstractBetButton(Context context) {
        super(context);
        init();
    }

    public AbstractBetButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractBetButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor here, so the subclass initLayout runs before subclass field
     * initializers. Fields with explicit initializers are assigned only after it returns.
     */
    private void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initLayout(inflater);
    }

    protected abstract void initLayout(LayoutInflater inflater);

    public void setBookmakerRow(BookmakerRow row) {
        bookmakerRow = row;

    }

    protected BookmakerRow getBookmakerRow() {
        return bookmakerRow;
    }

    /**
     * Click listeners go to the first inflated child, not to this layout. If there is no child
     * yet, the listener is dropped.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        View child = getChildAt(0);
        if (child != null) {
            child.setOnClickListener(listener);
        }
    }

    public Uri getUrl(BookmakerClickOrigin origin) {
        // Without a row no link can be built, so the error is logged and the caller receives null.
        if (bookmakerRow == null) {
            Kocka.logToCrashlytics(Level.ERROR, l -> l.log("Cannot build url. Bookmaker row is null!"));
            return null;
        }
        // A null origin falls back to the subclass's default origin.
        if (origin == null) {
            origin = getOrigin();
        }
        int bookmakerId = bookmakerRow.getBookmakerId();
        int sportId = bookmakerRow.sportId();

        Analytics.getInstance().trackClickOdd(
                sportId,
                origin.getFrom(),
                bookmakerId,
                Config.getInt(Keys.PROJECT_ID),
                Config.get(Keys.GEO_IP)
        );
        return BookmakerUriFactory.Companion.getINSTANCE().create(
                bookmakerId,
                sportId,
                origin
        );
    }
}
