// Stands in for datatransport's JobInfoSchedulerService (a JobService); not declared in the manifest.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
