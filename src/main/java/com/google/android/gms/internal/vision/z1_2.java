/*
 * Marker interface that declares no methods at all.
 */
package com.google.android.gms.internal.vision;

interface z1_2 {}
