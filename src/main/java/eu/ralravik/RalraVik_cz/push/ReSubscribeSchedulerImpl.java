package eu.ralravik.RalraVik_cz.push;

import java.util.concurrent.TimeUnit;

import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.javalib.push.ReSubscribeScheduler;

/**
 * Plans PushRegistrationRetryJobService after a failed subscription; a later plan replaces the
 * earlier one, and a success cancels it.
 */
public final class ReSubscribeSchedulerImpl implements ReSubscribeScheduler {

    static final long RETRY_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(30);

    private final JobPlanner jobPlanner;

    public ReSubscribeSchedulerImpl(JobPlanner jobPlanner) {
        this.jobPlanner = jobPlanner;
    }

    @Override
    public void schedule() {
        jobPlanner.schedule(PushRegistrationRetryJobService.JOB_ID, PushRegistrationRetryJobService.class, RETRY_DELAY_MILLIS);
    }

    @Override
    public void cancel() {
        jobPlanner.cancel(PushRegistrationRetryJobService.JOB_ID);
    }
}
