/*
 * Abstract AppMeasurementApi base whose constructor ignores its c_2 argument.
 */
package com.google.android.gms.measurement;

import measurementsupport.AppMeasurementApi;

abstract class d_2  implements AppMeasurementApi
{
  d_2(c_2 ignored)
  {
  }
}
