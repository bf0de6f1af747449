/*
 * Builds the arguments, fragment tags and adapters of detail pages. Each argument builder nests a
 * page adapter's bundle inside ParentFragment's arguments. When fragments are created or restored,
 * getPageType reads which id key the adapter bundle holds and picks the matching page or tab
 * adapter. Page adapters are always wrapped in ParentFragmentAdapterWrapper, while tab adapters
 * are returned unwrapped.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.view.fragment.detail.event.EventFragmentAdapterImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.event.EventTabFragmentAdapterImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.participant.ParticipantFragmentAdapterImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.participant.ParticipantTabFragmentAdapterImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.player.PlayerFragmentAdapterImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.player.PlayerTabFragmentAdapterImpl;

/**
 * Detail pages (match, participant, player) are one ParentFragment with a page adapter and one
 * TabFragment per tab with a tab adapter. The adapter arguments tell which kind of page they are
 * for by the id they hold, so saved arguments rebuild the same kind of adapter.
 */
public final class FragmentFactory {

    /**
     * Each constant's idKey names the bundle key whose presence marks arguments of that page kind.
     */
    enum PageType {
        EVENT("ARG_EVENT_ID"),
        PARTICIPANT("ARG_PARTICIPANT_ID"),
        PLAYER("ARG_PLAYER_ID");

        private final String idKey;

        PageType(String idKey) {
            this.idKey = idKey;
        }
    }

    private FragmentFactory() {
    }

    static PageType getPageType(Bundle adapterArguments) {
        // Keys are checked in declaration order, so a bundle holding both an event id and a
        // participant id counts as an event page.
        for (PageType type : PageType.values()) {
            if (adapterArguments.containsKey(type.idKey)) {
                return type;
            }
        }
        // Listing the keys in the message shows what the bundle held instead of a page id.
        throw new IllegalStateException("Detail page arguments without a page id: " + adapterArguments.keySet());
    }

    public static Class<? extends LsFragment> getFragmentClass() {
        return ParentFragment.class;
    }

    /**
     * For example, event ab12 with no participant gives event_ab12, and with participant p9 gives
     * event_ab12_p9, so each participant view of an event gets its own tag.
     */
    public static String makeEventTag(String eventId, String eventParticipantId) {
        return eventParticipantId == null ? "event_" + eventId : "event_" + eventId + "_" + eventParticipantId;
    }

    public static Bundle makeEventArguments(String eventId, String eventParticipantId, int sportId, int day) {
        return ParentFragment.makeArguments(EventFragmentAdapterImpl.makeArguments(eventId, eventParticipantId, sportId, day), null);
    }

    /**
     * The kind prefix keeps participant and player tags apart from event tags even when the ids
     * are equal.
     */
    public static String makeParticipantTag(String participantId) {
        return "participant_" + participantId;
    }

    public static Bundle makeParticipantArguments(String participantId, int sportId) {
        return ParentFragment.makeArguments(ParticipantFragmentAdapterImpl.makeArguments(participantId, sportId), null);
    }

    public static String makePlayerTag(String playerId) {
        return "player_" + playerId;
    }

    public static Bundle makePlayerArguments(String playerId, int sportId) {
        return ParentFragment.makeArguments(PlayerFragmentAdapterImpl.makeArguments(playerId, sportId), null);
    }

    /**
     * The raw type lets the three page adapters, each with its own data type, be returned as one
     * ParentFragmentAdapter of ResponseHolder through the wrapper.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ParentFragmentAdapter<AbstractLoader.ResponseHolder> makeParentFragmentAdapter(Bundle adapterArguments) {
        ParentFragmentAdapter adapter;
        switch (getPageType(adapterArguments)) {
            case PARTICIPANT:
                adapter = new ParticipantFragmentAdapterImpl(adapterArguments);
                break;
            case PLAYER:
                adapter = new PlayerFragmentAdapterImpl(adapterArguments);
                break;
            case EVENT:
            // Never reached, since getPageType either returns one of the three constants or
            // throws; the default only makes adapter definitely assigned for the compiler.
            default:
                adapter = new EventFragmentAdapterImpl(adapterArguments);
                break;
        }
        return new ParentFragmentAdapterWrapper<>(adapter);
    }

    @SuppressWarnings("rawtypes")
    public static TabFragmentAdapter makeTabFragmentAdapter(Bundle adapterArguments) {
        switch (getPageType(adapterArguments)) {
            case PARTICIPANT:
                return new ParticipantTabFragmentAdapterImpl(adapterArguments);
            case PLAYER:
                return new PlayerTabFragmentAdapterImpl(adapterArguments);
            case EVENT:
            default:
                return new EventTabFragmentAdapterImpl(adapterArguments);
        }
    }

    /**
     * Arguments of the TabFragment that shows the given tab of the page.
     */
    public static Bundle makeTabFragmentArguments(ParentFragmentAdapter<?> parentFragmentAdapter, Tab tab) {
        // The page adapter makes the tab's adapter arguments, and TabFragment wraps them as its
        // own fragment arguments.
        return TabFragment.makeArguments(parentFragmentAdapter.makeTabArguments(tab));
    }
}
