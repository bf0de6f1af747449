/*
 * Builds the convert-view managers for event list rows, each combining a row filler, a holder
 * factory for the holder class and an inflater for the row layout. The race and golf rows adapt an
 * EventModel through one NoDuelGolfEventModelImpl per manager: it is pointed at the event, the
 * no-duel filler reads it, then it is reset to null. Because that adapter is shared, fills through
 * one manager must run one at a time.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Row views of the event lists, for the sport dependencies that give a sport its rows.
 */
public final class EventListItemFactory {

    private EventListItemFactory() {
    }

    /**
     * The common row of a duel event: both participants, the score and the my-games star.
     */
    public static ConvertViewManager<EventModel> makeDuelRow() {
        // The duel row needs no adapter: EventListViewFiller takes the EventModel directly.
        return new ConvertViewManagerImpl<>(new EventListViewFiller(), new ClassViewHolderFactory<>(EventListDuelViewHolder.class),
                new InflaterViewFactory(R.layout.event_list_item_duel));
    }

    /**
     * The racer row: rank, flag, name and odds.
     */
    public static ConvertViewManager<EventModel> makeRaceRow() {
        final NoDuelEventFiller noDuelFiller = new NoDuelEventFiller(new ParticipantRankFiller(), new OddsTextFiller(), Settings.INSTANCE);
        final NoDuelGolfEventModelImpl racerModel = new NoDuelGolfEventModelImpl();
        ViewHolderFiller<NoDuelEventListViewHolder, EventModel> filler = new ViewHolderFiller<NoDuelEventListViewHolder, EventModel>() {
            @Override
            public void fillHolder(Context context, NoDuelEventListViewHolder holder, EventModel model) {
                // The adapter holds the event only for this fill; clearing it afterwards drops the
                // reference to the event.
                racerModel.setEventModel(model);
                noDuelFiller.fillHolder(context, holder, racerModel);
                racerModel.setEventModel(null);
                // Set after the no-duel filler runs, so the event's home name is the final text of
                // the name view.
                holder.playerName.setText(model.homeName);
            }
        };
        return new ConvertViewManagerImpl<>(filler, new ClassViewHolderFactory<>(NoDuelEventListViewHolder.class),
                new InflaterViewFactory(R.layout.event_list_item_no_duel));
    }

    /**
     * The golf player row: rank, flag, name, score to par, hole (or tee time) and odds.
     */
    public static ConvertViewManager<EventModel> makeGolfRow(Context context) {
        // The typeface provider goes to the results filler; the golf filler chains the shared
        // no-duel parts, the result columns and the par difference column.
        TypefaceProvider typefaceProvider = new TypefaceProvider(context);
        final NoDuelGolfEventFiller golfFiller = new NoDuelGolfEventFiller(
                new NoDuelEventFiller(new ParticipantRankFiller(), new OddsTextFiller(), Settings.INSTANCE),
                new GolfResultsFiller(typefaceProvider),
                new GolfParDiffFiller());
        final NoDuelGolfEventModelImpl golfModel = new NoDuelGolfEventModelImpl();
        ViewHolderFiller<NoDuelEventListViewHolder, EventModel> filler = new ViewHolderFiller<NoDuelEventListViewHolder, EventModel>() {
            @Override
            public void fillHolder(Context context, NoDuelEventListViewHolder holder, EventModel model) {
                golfModel.setEventModel(model);
                golfFiller.fillHolder(context, holder, golfModel);
                golfModel.setEventModel(null);
            }
        };
        // Golf rows inflate the same no-duel layout as races, so both use
        // NoDuelEventListViewHolder.
        return new ConvertViewManagerImpl<>(filler, new ClassViewHolderFactory<>(NoDuelEventListViewHolder.class),
                new InflaterViewFactory(R.layout.event_list_item_no_duel));
    }
}
