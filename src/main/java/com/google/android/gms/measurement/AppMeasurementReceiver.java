package com.google.android.gms.measurement;

import measurementsupport.ReceiverCallbacks;
import measurementsupport.ReceiverHelper;

import android.content.Context;
import android.content.Intent;

import wakeful.WakefulReceiverBase;

public final class AppMeasurementReceiver extends WakefulReceiverBase
  implements ReceiverCallbacks
{
  private ReceiverHelper p;

  @Override
  public void a(Context context, Intent intent)
  {
    WakefulReceiverBase.startWakeful(context, intent);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (this.p == null) {
      this.p = new ReceiverHelper(this);
    }
    this.p.onReceive(context, intent);
  }
}
