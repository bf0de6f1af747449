/*
 * Starts the system speech recogniser through an IntentManager and delivers the first recognised
 * text to the listener kept from recognizeSpeech. The listener waits in pendingListener from the
 * start until the matching onActivityResultHandler call, which takes and clears it; a new
 * recognizeSpeech before the result arrives replaces it.
 */
package eu.ralravik.RalraVik_cz.service.speechToText;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;

import java.util.ArrayList;
import java.util.Locale;

public class SpeechToTextServiceImpl implements SpeechToTextService {

    static final int REQUEST_CODE = 4301;

    private final IntentManager intentManager;
    private OnNewText pendingListener;

    public SpeechToTextServiceImpl(IntentManager intentManager) {
        this.intentManager = intentManager;
    }

    @Override
    public boolean isAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Asks the package manager whether any activity resolves the recognise intent; an empty
        // list means no recogniser is installed.
        return !packageManager.queryIntentActivities(makeIntent(), 0).isEmpty();
    }

    @Override
    public void recognizeSpeech(OnNewText onNewText, Runnable onUnavailable) {
        pendingListener = onNewText;
        try {
            intentManager.postIntent(makeIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // The listener is cleared on failure, so a later result with this request code finds
            // nothing to call.
            pendingListener = null;
            onUnavailable.run();
        }
    }

    @Override
    public void onActivityResultHandler(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        OnNewText listener = pendingListener;
        pendingListener = null;
        // The listener is cleared before these checks, so a cancelled or empty result still ends
        // the request; for example, RESULT_CANCELED returns with the listener already gone.
        if (listener == null || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        if (results != null && !results.isEmpty()) {
            listener.onNewText(results.get(0));
        }
    }

    private static Intent makeIntent() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        return intent;
    }
}
