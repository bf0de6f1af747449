/*
 * Fills an intent that opens a fragment page. StackFragment.makeArguments packs the fragment
 * class, tag and args into one bundle extra. The participant and sport ids go in as separate
 * extras. A debug log entry records the inputs.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

public final class IntentFillerImpl implements IntentFiller {

    @Override
    public void fill(Intent toIntent, Class<? extends LsFragment> fragmentClass, String fragmentTag, Bundle fragmentArgs, int eventParticipantId, int sportId) {
        Bundle fragmentArguments = StackFragment.makeArguments(fragmentClass, fragmentTag, fragmentArgs);

        // setFlags replaces any flags the intent already had. A wrapping decorator may in turn
        // replace this one.
        toIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        toIntent.putExtra("FRAGMENT_ARGUMENTS_BUNDLE", fragmentArguments);
        toIntent.putExtra("ARG_EVENT_PARTICIPANT_ID", eventParticipantId);
        toIntent.putExtra("ARG_SPORT_ID", sportId);

        Kocka.log(Level.DEBUG, new IntentFillerLogCallback(fragmentClass, fragmentTag, sportId,
                eventParticipantId, fragmentArgs));
    }
}
