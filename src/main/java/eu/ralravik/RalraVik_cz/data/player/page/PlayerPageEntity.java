/*
 * Builds a player page's header from a player feed. The feed is read as participant info first.
 * The content that ParticipantInfoFeed returns is then parsed again by an anonymous parser that
 * reads only the PLS key into the list of tabs. Tab order follows the feed, and the three player
 * tabs are the default when the feed names none. The entity holds the player model and the tab
 * list, and the list cannot be modified.
 */
package eu.ralravik.RalraVik_cz.data.player.page;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantInfoFeed;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.javalib.net.parser.SimpleParsable;
import eu.ralravik.javalib.parser.SimpleParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A player page header ("pl_" feed): the player's info (participant info keys) and the sections
 * the page has. A row "PLS÷matches|career|transfers" lists the sections; without it all three are
 * shown.
 */
public class PlayerPageEntity {

    private static final String KEY_SECTIONS = "PLS";

    private final ParticipantModel playerModel;
    private final List<ParticipantPageTabs> tabs;

    PlayerPageEntity(ParticipantModel playerModel, List<ParticipantPageTabs> tabs) {
        this.playerModel = playerModel;
        // Wraps the given list in an unmodifiable view; getSortedDetailTabs hands out this same
        // view.
        this.tabs = Collections.unmodifiableList(tabs);
    }

    public static PlayerPageEntity parse(String playerId, int sportId, String feed) {
        ParticipantInfoFeed page = ParticipantInfoFeed.parse(playerId, sportId, feed);
        final List<ParticipantPageTabs> tabs = new ArrayList<>();
        SimpleParser.parse(new SimpleParsable() {
            @Override
            public void simpleParse(String ident, String value, Object context) {
                if (KEY_SECTIONS.equals(ident)) {
                    // Sections keep the feed's order, and unknown names and repeats are skipped.
                    // For example "career|matches|career|news" gives PLAYER_CAREER,
                    // PLAYER_MATCHES.
                    for (String section : value.split("\\|")) {
                        ParticipantPageTabs tab = tabForSection(section);
                        if (tab != null && !tabs.contains(tab)) {
                            tabs.add(tab);
                        }
                    }
                }
            }

            @Override
            public void startFeed(Object context) {
            }

            @Override
            public void endFeed(Object context) {
            }

            @Override
            public void startRow(Object context) {
            }

            @Override
            public void endRow(Object context) {
            }

            @Override
            public Object switchContext(String ident, String value, Object context) {
                return null;
            }
        }, page.getContent(), null);
        // Also applies when PLS is present but lists no known section.
        if (tabs.isEmpty()) {
            Collections.addAll(tabs, ParticipantPageTabs.PLAYER_MATCHES, ParticipantPageTabs.PLAYER_CAREER, ParticipantPageTabs.TRANSFERS);
        }
        return new PlayerPageEntity(page.getParticipant(), tabs);
    }

    private static ParticipantPageTabs tabForSection(String section) {
        switch (section) {
            case "matches":
                return ParticipantPageTabs.PLAYER_MATCHES;
            case "career":
                return ParticipantPageTabs.PLAYER_CAREER;
            case "transfers":
                return ParticipantPageTabs.TRANSFERS;
            default:
                return null;
        }
    }

    public ParticipantModel getPlayerModel() {
        return playerModel;
    }

    public List<? extends Tab> getSortedDetailTabs() {
        return tabs;
    }
}
