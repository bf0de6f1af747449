/*
 * Checks whether an intent passes a test in a given context.
 */
package eu.ralravik.RalraVik_cz.utils.intent;

import android.content.Context;
import android.content.Intent;

public interface IntentValidator {
    boolean validate(Context context, Intent intent);
}
