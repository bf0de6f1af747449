package eu.ralravik.RalraVik_cz.push;

import android.app.job.JobParameters;
import android.app.job.JobService;

import dagger.android.AndroidInjection;

/**
 * Runs after a failed push subscription (ReSubscribeSchedulerImpl) and sends it again; a new
 * failure plans the next run.
 */
public class PushRegistrationRetryJobService extends JobService {

    public static final int JOB_ID = 4101;

    PushFactory pushFactory;

    @Override
    public void onCreate() {
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        pushFactory.retryRegistration();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
