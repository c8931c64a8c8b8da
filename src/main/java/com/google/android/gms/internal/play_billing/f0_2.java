/*
 * Marker interface that extends B0_2 without adding any members.
 */
package com.google.android.gms.internal.play_billing;

interface f0_2 extends B0_2 {
}
