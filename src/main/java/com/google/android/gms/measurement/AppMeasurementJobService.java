/*
 * Job service for API 24 and up that hands its lifecycle to a C3_2 helper, created lazily by d()
 * with this service as its callbacks. onCreate and onDestroy bracket the helper's e() and f().
 * onStartJob passes the job to i() and returns true, so the job keeps running until c() calls
 * jobFinished.
 */
package com.google.android.gms.measurement;

import measurementsupport.ServiceCallbacks;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.google.android.gms.measurement.internal.C3_2;

@TargetApi(24)
public final class AppMeasurementJobService extends JobService
  implements ServiceCallbacks
{
  private C3_2 c;

  private final C3_2 d()
  {
    if (this.c == null) {
      this.c = new C3_2(this);
    }

    return this.c;
  }

  @Override
  public final boolean a(int startId)
  {
    // Stopping by start id does not apply to a job service, so this call throws.
    throw new UnsupportedOperationException();
  }

  @Override
  public final void b(Intent intent)
  {
  }

  @Override
  public final void c(JobParameters parameters, boolean reschedule) {
    // Passes false whatever the reschedule argument says.
    jobFinished(parameters, false);
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    d().e();
  }

  @Override
  public void onDestroy() {
    d().f();
    super.onDestroy();
  }

  @Override
  public void onRebind(Intent intent) {
    d().g(intent);
  }

  @Override
  public boolean onStartJob(JobParameters parameters) {
    d().i(parameters);
    return true;
  }

  @Override
  public boolean onStopJob(JobParameters parameters) {
    // Returning false tells the system not to reschedule a job that is stopped early.
    return false;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    d().j(intent);
    return true;
  }
}
