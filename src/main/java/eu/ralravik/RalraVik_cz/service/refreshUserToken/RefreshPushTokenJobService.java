package eu.ralravik.RalraVik_cz.service.refreshUserToken;

import android.app.job.JobParameters;
import android.app.job.JobService;

import dagger.android.AndroidInjection;

import java.util.concurrent.TimeUnit;

import eu.ralravik.RalraVik_cz.push.PushFactory;

/**
 * Job planned at app start for a day later (PushFactory): asks FCM for the current token, so a
 * token that rotated without telling the app is still subscribed.
 */
public class RefreshPushTokenJobService extends JobService {

    public static final int JOB_ID = 4102;
    public static final long INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);

    PushFactory pushFactory;

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        pushFactory.refreshToken(new Runnable() {
            @Override
            public void run() {
                jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
