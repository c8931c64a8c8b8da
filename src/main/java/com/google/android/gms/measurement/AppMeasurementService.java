/*
 * Service that hands binding, start commands and lifecycle to a C3_2 helper, created lazily by d()
 * with this service as its callbacks. Through a() and b(), the helper can stop the service for a
 * start id and complete a wakeful start of an intent. c() applies only to job services and throws
 * here.
 */
package com.google.android.gms.measurement;

import measurementsupport.ServiceCallbacks;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.measurement.internal.C3_2;

import wakeful.WakefulReceiverBase;

public final class AppMeasurementService extends Service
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
    // stopSelfResult stops only if startId is the latest start, and returns whether it stopped.
    return stopSelfResult(startId);
  }

  @Override
  public final void b(Intent intent) {
    WakefulReceiverBase.completeWakeful(intent);
  }

  @Override
  public final void c(JobParameters parameters, boolean reschedule)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return d().b(intent);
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
  public int onStartCommand(Intent intent, int flags, int startId) {
    d().a(intent, flags, startId);
    // If the system kills the service, it is not restarted until a new start arrives.
    return START_NOT_STICKY;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    d().j(intent);
    return true;
  }
}
