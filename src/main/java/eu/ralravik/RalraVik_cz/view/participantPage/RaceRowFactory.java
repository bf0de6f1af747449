/*
 * Turns a list of race EventEntity objects into tab list rows for a racer's page, in the order of
 * the input list. Each race is wrapped in an EventRacingModel and paired with one shared
 * ConvertViewManager, which inflates participant_page_race_row, makes a RaceRowViewHolder by class
 * and fills it with RaceRowFiller. Every row is tagged PARTICIPANT_EVENT so the tab list can tell
 * its kind.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.list.item.NoDuelGolfEventModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The race rows of a racer's page: one row a race of the page's feed, filled by RaceRowFiller.
 */
public final class RaceRowFactory {

    /**
     * Static, so one manager with one filler, time formatter and click listener factory serves
     * every race row of every racer's page; whatever it holds is shared across all of them.
     */
    private static final ConvertViewManager<ParticipantPageRacingModel> rowManager = new ConvertViewManagerImpl<>(
            new RaceRowFiller(new ParticipantRankFiller(), new TimeFormatterImpl(), new OnClickListenerFactory()),
            new ClassViewHolderFactory<>(RaceRowViewHolder.class), new InflaterViewFactory(R.layout.participant_page_race_row));

    private RaceRowFactory() {
    }

    /**
     * An empty list gives an empty row list; a null list fails with a NullPointerException in the
     * loop.
     */
    public static List<TabFragment.TabListableInterface> make(List<EventEntity> races) {
        List<TabFragment.TabListableInterface> rows = new ArrayList<>();
        for (EventEntity race : races) {
            rows.add(new TabFragmentListableWrapper<ParticipantPageRacingModel>(new EventRacingModel(race), rowManager,
                    TabFragment.TabListableInterface.ViewType.PARTICIPANT_EVENT));
        }
        return rows;
    }

    /**
     * A race as the racer's event of the feed gives it; the race's league gives the title, the
     * country and the stage.
     */
    private static final class EventRacingModel implements ParticipantPageRacingModel {
        private final EventEntity race;
        /**
         * The rank model is given the race's event model once, in the constructor, while every
         * other getter reads the race or its league anew on each call.
         */
        private final NoDuelGolfEventModelImpl rank = new NoDuelGolfEventModelImpl();

        EventRacingModel(EventEntity race) {
            this.race = race;
            rank.setEventModel(race.getModel());
        }

        @Override
        public int getStartTime() {
            return race.getModel().startTime;
        }

        @Override
        public int getCountryId() {
            // The league's tournament category id string is used as the country id and goes
            // through parseIntSafe instead of Integer.parseInt.
            return NumberUtils.parseIntSafe(race.getLeague().getModel().tournamentCategoryId);
        }

        @Override
        public ParticipantRankModel getParticipantRankModel() {
            return rank;
        }

        @Override
        public String getRaceTitle() {
            return race.getLeague().getName();
        }

        @Override
        public int getSportId() {
            return race.getModel().sportId;
        }

        @Override
        public String getTournamentStageId() {
            return race.getLeague().getTournamentStageId();
        }

        @Override
        public String getEventId() {
            return race.getId();
        }

        @Override
        public String getEventParticipantId() {
            // The participant id comes from the home slot of the race's event model.
            return race.getModel().homeEventParticipantId;
        }
    }
}
