/*
 * Empty final class that has no members of its own.
 */
package com.google.android.gms.internal.vision;

final  class y_2  {}
