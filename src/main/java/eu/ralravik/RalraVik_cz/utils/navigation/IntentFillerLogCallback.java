/*
 * Holds the values from one intent fill and turns them into a single debug line only when the
 * logger calls onEnabled. Example output: "Prepare new intent- class: a.B, tag: t, sport: 1, day:
 * 5, args: null". The participant id appears under the label day.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.os.Bundle;

import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

final class IntentFillerLogCallback implements LogCallback {

    final Class fragmentClass;
    final String fragmentTag;
    final int sportId;
    final int participantId;
    final Bundle fragmentArgs;

    @Override
    public final void onEnabled(LogManager logManager) {
        StringBuilder sb = new StringBuilder();
        sb.append("Prepare new intent- class: ");
        // A null fragmentClass would throw here. The other fields are appended as they are.
        sb.append(fragmentClass.getName());
        sb.append(", tag: ");
        sb.append(fragmentTag);
        sb.append(", sport: ");
        sb.append(sportId);
        sb.append(", day: ");
        sb.append(participantId);
        sb.append(", args: ");
        // A null Bundle or tag is appended as the text null, as StringBuilder.append(Object) does.
        sb.append(fragmentArgs);
        logManager.log(sb.toString());
    }

    IntentFillerLogCallback(Class fragmentClass, String fragmentTag, int sportId, int participantId, Bundle fragmentArgs) {
        super();
        this.fragmentClass = fragmentClass;
        this.fragmentTag = fragmentTag;
        this.sportId = sportId;
        this.participantId = participantId;
        this.fragmentArgs = fragmentArgs;
    }
}
