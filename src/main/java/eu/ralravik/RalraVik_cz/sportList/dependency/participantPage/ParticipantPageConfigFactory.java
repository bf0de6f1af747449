/*
 * Maps a layout id and the sport's squad and singles/doubles flags to one of six fixed tab lists,
 * and wraps the chosen list in a config. ConfigType.getById picks the constant and make() turns it
 * into a Config. Every config hands out the same static loader factory, the
 * ParticipantPageTabLoader constructor, so each tab of any layout is loaded the same way.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The participant page layouts. The page feed names one by its id (participant info key PAL);
 * a layout the sport cannot show (squad, singles/doubles) falls back to the default one.
 */
public final class ParticipantPageConfigFactory {

    private ParticipantPageConfigFactory() {
    }

    public enum ConfigType {
        EMPTY("empty"),
        DEFAULT("default", ParticipantPageTabs.RESULTS, ParticipantPageTabs.FIXTURES, ParticipantPageTabs.TABLE,
                ParticipantPageTabs.DRAW),
        SQUAD("squad", ParticipantPageTabs.RESULTS, ParticipantPageTabs.FIXTURES, ParticipantPageTabs.TABLE,
                ParticipantPageTabs.DRAW, ParticipantPageTabs.SQUAD, ParticipantPageTabs.TEAM_TRANSFERS),
        SINGLES_DOUBLES("singles_doubles", ParticipantPageTabs.RESULTS_SINGLES_DOUBLES, ParticipantPageTabs.FIXTURES,
                ParticipantPageTabs.TABLE, ParticipantPageTabs.DRAW),
        MEETING("meeting", ParticipantPageTabs.MEETING_ALL),
        RACE("race", ParticipantPageTabs.RACE_ALL);

        private final String id;
        private final List<ParticipantPageTabs> tabs;

        ConfigType(String id, ParticipantPageTabs... tabs) {
            this.id = id;
            // The varargs array is wrapped read-only, so a constant's tabs cannot change; Config
            // shares this same list. EMPTY, given no tabs, gets an empty list.
            this.tabs = Collections.unmodifiableList(Arrays.asList(tabs));
        }

        public String getId() {
            return id;
        }

        public ParticipantPageConfig make() {
            return new Config(tabs);
        }

        /**
         * An unknown or missing id picks the layout from the sport's flags.
         */
        public static ConfigType getById(boolean hasSquad, boolean hasSinglesDoubles, String id) {
            // The loop does not stop at a match; the ids are distinct, so at most one constant
            // matches. A null id matches none, because equals is called on the constant's id, and
            // it falls through to the flag choice below.
            ConfigType type = null;
            for (ConfigType value : values()) {
                if (value.id.equals(id)) {
                    type = value;
                }
            }
            if (type == null || type == EMPTY) {
                // Squad wins over singles/doubles: an unknown id with both flags true gives SQUAD,
                // and with both false gives DEFAULT.
                return hasSquad ? SQUAD : hasSinglesDoubles ? SINGLES_DOUBLES : DEFAULT;
            }
            // && binds tighter than ||, so each layout is checked against its own flag: "squad"
            // without a squad falls to DEFAULT, while "race" or "meeting" is returned whatever the
            // flags say.
            if (type == SQUAD && !hasSquad || type == SINGLES_DOUBLES && !hasSinglesDoubles) {
                return DEFAULT;
            }
            return type;
        }
    }

    private static final class Config implements ParticipantPageConfig {
        /**
         * One method reference built once and shared by every config instance.
         */
        private static final LoaderFactory LOADER_FACTORY = ParticipantPageTabLoader::new;

        private final List<ParticipantPageTabs> tabs;

        Config(List<ParticipantPageTabs> tabs) {
            this.tabs = tabs;
        }

        @Override
        public List<ParticipantPageTabs> getTabs() {
            return tabs;
        }

        @Override
        public LoaderFactory getLoaderFactory() {
            return LOADER_FACTORY;
        }
    }
}
