/*
 * Passes a K0_2 message to its own i() with constant d_2.d.
 */
package com.google.android.gms.internal.vision;

final class y1_2 implements w1_2
{
	@Override
	public final Object b(Object message)
	{
		return ((K0_2) message).i(
				K0_2.d_2.d, null, null);
	}
}
