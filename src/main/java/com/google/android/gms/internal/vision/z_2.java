/*
 * Empty Q0_2 implementation that adds no members of its own.
 */
package com.google.android.gms.internal.vision;

final class z_2 implements Q0_2
{
}
