/*
 * Wraps another IntentFiller. It runs that filler first, then sets the new-task and clear-task
 * flags, so the target starts a fresh task and any existing one is cleared.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;

public final class ClearTaskDecorator implements IntentFiller {

    private final IntentFiller intentFiller;

    public ClearTaskDecorator(IntentFiller intentFiller) {
        this.intentFiller = intentFiller;
    }

    @Override
    public void fill(Intent toIntent, Class<? extends LsFragment> fragmentClass, String fragmentTag, Bundle fragmentArgs, int eventParticipantId, int sportId) {
        intentFiller.fill(toIntent, fragmentClass, fragmentTag, fragmentArgs, eventParticipantId, sportId);
        decorate(toIntent);
    }

    private final void decorate(Intent toIntent) {
        // setFlags replaces every existing flag, which drops the reorder-to-front flag that
        // IntentFillerImpl sets. That is why decorating must follow the inner fill.
        toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
