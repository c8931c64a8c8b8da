package com.google.android.gms.internal.vision;

/**
 * Declares an empty abstract class visible only within this package.
 */
abstract class u0_2 {
}
