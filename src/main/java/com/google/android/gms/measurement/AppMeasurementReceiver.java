/*
 * Broadcast receiver that creates a ReceiverHelper on the first broadcast and forwards every
 * broadcast to it. Its a() callback starts the intent through WakefulReceiverBase.startWakeful.
 */
package com.google.android.gms.measurement;

import measurementsupport.ReceiverCallbacks;
import measurementsupport.ReceiverHelper;

import android.content.Context;
import android.content.Intent;

import wakeful.WakefulReceiverBase;

public final class AppMeasurementReceiver extends WakefulReceiverBase
  implements ReceiverCallbacks
{
  private ReceiverHelper helper;

  @Override
  public void a(Context context, Intent intent)
  {
    WakefulReceiverBase.startWakeful(context, intent);
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if (this.helper == null) {
      this.helper = new ReceiverHelper(this);
    }
    this.helper.onReceive(context, intent);
  }
}
