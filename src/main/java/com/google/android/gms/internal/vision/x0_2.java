/*
 * Abstract list base that adds the RandomAccess marker for fast indexed access.
 */
package com.google.android.gms.internal.vision;

import java.util.RandomAccess;

abstract class x0_2
  extends Y_2
  implements U0_2, z1_2, RandomAccess
{}
