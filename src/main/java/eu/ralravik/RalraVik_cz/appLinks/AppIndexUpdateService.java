/*
 * Background job that removes stale local App Indexing entries. onCreate() injects appIndexCleaner
 * from the app component. Each queued intent then runs onHandleWork(), which asks the cleaner to
 * clean old entries in FirebaseAppIndex against the current time.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.firebase.appindexing.FirebaseAppIndex;

import eu.ralravik.RalraVik_cz.App;

public final class AppIndexUpdateService extends JobIntentService {
    private static final int APP_INDEXING_SERVICE_ID = 666;
    public static final Companion Companion = new Companion();

    public AppIndexCleaner appIndexCleaner;

    public final AppIndexCleaner getAppIndexCleaner() {
        return appIndexCleaner;
    }

    public final void setAppIndexCleaner(AppIndexCleaner appIndexCleaner) {
        this.appIndexCleaner = appIndexCleaner;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        App instance = App.getInstance();
        // Must run before any work is handled, because onHandleWork() reads appIndexCleaner
        // directly.
        instance.getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(Intent job) {
        appIndexCleaner.cleanOldEntries(FirebaseAppIndex.getInstance(), System.currentTimeMillis());
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Convenience method for enqueuing work in to this service.
         */
        public final void enqueueWork(Context context, Intent work) {
            // JobIntentService expects the same job id for every enqueue to this service class.
            JobIntentService.enqueueWork(context, AppIndexUpdateService.class, APP_INDEXING_SERVICE_ID, work);
        }
    }
}
