package eu.ralravik.RalraVik_cz.utils.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Plans background jobs (job services of the app) to run after a delay, once the device is online.
 */
public class JobPlanner {

    private final Context context;

    public JobPlanner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Replaces a job planned under the same id.
     *
     * @return true when the system accepted the job
     */
    public boolean schedule(int jobId, Class<?> jobServiceClass, long delayMillis) {
        JobScheduler scheduler = getScheduler();
        if (scheduler == null) {
            return false;
        }
        JobInfo jobInfo = new JobInfo.Builder(jobId, new ComponentName(context, jobServiceClass))
                .setMinimumLatency(Math.max(0, delayMillis))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        return scheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS;
    }

    public void cancel(int jobId) {
        JobScheduler scheduler = getScheduler();
        if (scheduler != null) {
            scheduler.cancel(jobId);
        }
    }

    public boolean isScheduled(int jobId) {
        JobScheduler scheduler = getScheduler();
        if (scheduler == null) {
            return false;
        }
        for (JobInfo jobInfo : scheduler.getAllPendingJobs()) {
            if (jobInfo.getId() == jobId) {
                return true;
            }
        }
        return false;
    }

    private JobScheduler getScheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
