package eu.ralravik.RalraVik_cz.utils.navigation;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;

/**
 * Puts into an activity intent the fragment the activity is to show.
 */
public interface IntentFiller {
    void fill(Intent toIntent, Class<? extends LsFragment> fragmentClass, String fragmentTag, Bundle fragmentArgs,
              int eventParticipantId, int sportId);
}
