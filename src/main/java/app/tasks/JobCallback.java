/*
 * One callback that receives the JobParameters of a finished job.
 */
package app.tasks;

import android.app.job.JobParameters;

public interface JobCallback {
    void onJobFinished(JobParameters params);
}
