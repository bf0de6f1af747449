package eu.ralravik.RalraVik_cz.utils.intent;

import android.content.Context;
import android.content.Intent;

public final class IntentValidations {

    private static final IntentValidator callableActivitiesValidator = new CallableActivitiesValidator();

    private IntentValidations() {
    }

    /**
     * True when some other app's exported activity can handle the intent.
     */
    public static boolean hasCallableActivities(Context context, Intent intent) {
        return callableActivitiesValidator.validate(context, intent);
    }
}
