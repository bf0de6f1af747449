/*
 * Shows or hides the empty screen for a participant page tab. When the tab is empty, the sport's
 * image is set and a message is chosen by tab. TABLE, DRAW and SQUAD get the "available later"
 * translation, while TRANSFERS, TEAM_TRANSFERS and PLAYER_MATCHES get the player-profile no-data
 * translation. Any other tab asks the injected function for a message by sport id. The manager is
 * then shown; otherwise it is hidden.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.participant;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenBuilder;
import eu.ralravik.RalraVik_cz.view.event.list.EmptyScreenManager;

public final class ParticipantTabEmptyScreenHandler {
    /**
     * Maps a sport id to the empty-screen message used for tabs without a fixed translation key.
     */
    private final Function1<Integer, String> sportFoundForSportTransGetter;

    @SuppressWarnings("unchecked")
    public ParticipantTabEmptyScreenHandler(Function1<? super Integer, String> sportFoundForSportTransGetter) {
        Intrinsics.checkParameterIsNotNull(sportFoundForSportTransGetter, "sportFoundForSportTransGetter");
        // The unchecked cast holds because the function is only ever invoked with an Integer sport
        // id.
        this.sportFoundForSportTransGetter = (Function1<Integer, String>) sportFoundForSportTransGetter;
    }

    public final void handle(int sportId, ParticipantPageTabs tab, boolean isEmpty, View listView, EmptyScreenBuilder emptyScreenBuilder, EmptyScreenManager emptyScreenManager) {
        Intrinsics.checkParameterIsNotNull(tab, "tab");
        Intrinsics.checkParameterIsNotNull(listView, "listView");
        Intrinsics.checkParameterIsNotNull(emptyScreenBuilder, "emptyScreenBuilder");
        Intrinsics.checkParameterIsNotNull(emptyScreenManager, "emptyScreenManager");
        // The image and message are set on the builder before show, so the screen appears with
        // both.
        if (isEmpty) {
            emptyScreenBuilder.setImageFrom(sportId);
            String message;
            switch (tab) {
                case TABLE:
                    message = Translate.get("TRANS_DETAIL_INFORMATION_AVAILABLE_LATER");
                    break;
                case DRAW:
                    message = Translate.get("TRANS_DETAIL_INFORMATION_AVAILABLE_LATER");
                    break;
                case SQUAD:
                    message = Translate.get("TRANS_DETAIL_INFORMATION_AVAILABLE_LATER");
                    break;
                case TRANSFERS:
                    message = Translate.get("TRANS_PLAYER_PROFILE_NO_DATA");
                    break;
                case TEAM_TRANSFERS:
                    message = Translate.get("TRANS_PLAYER_PROFILE_NO_DATA");
                    break;
                case PLAYER_MATCHES:
                    message = Translate.get("TRANS_PLAYER_PROFILE_NO_DATA");
                    break;
                default:
                    // Tabs outside the six listed cases, such as RESULTS, take this branch and get
                    // a sport-specific message.
                    message = this.sportFoundForSportTransGetter.invoke(sportId);
                    break;
            }

            emptyScreenBuilder.setEmptyTextMessage(message);
            emptyScreenManager.show();
        } else {
            emptyScreenManager.hide();
        }

    }
}
