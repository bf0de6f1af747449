package eu.ralravik.RalraVik_cz.service.speechToText;

import android.content.Context;
import android.content.Intent;

/**
 * Turns speech into text through the system's speech recogniser.
 */
public interface SpeechToTextService {

    boolean isAvailable(Context context);

    /**
     * Starts recognition; the text comes to onNewText, or onUnavailable runs when no recogniser
     * can be started.
     */
    void recognizeSpeech(OnNewText onNewText, Runnable onUnavailable);

    /**
     * Hands the result of the recogniser activity back; results of other requests are ignored.
     */
    void onActivityResultHandler(int requestCode, int resultCode, Intent data);

    interface OnNewText {
        void onNewText(String text);
    }

    /**
     * Starts the recogniser activity for a result (the screen owns startActivityForResult).
     */
    interface IntentManager {
        void postIntent(Intent intent, int requestCode);
    }
}
