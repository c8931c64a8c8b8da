/*
 * A0_2 implementation whose d() always reports false. a, b, c and e pass their argument to b_2.a
 * and then end in throw null, which raises NullPointerException.
 */
package com.google.android.gms.internal.vision;

import java.util.Map;

final class z0_2 extends A0_2
{
	@Override
	final int a(Map.Entry entry)
	{
		android.support.v4.media.session.b_2.a(entry.getKey());
		throw null;
	}

	@Override
	final D0_2 b(Object object)
	{
		android.support.v4.media.session.b_2.a(object);
		throw null;
	}

	@Override
	final void c(s2_2 writer, Map.Entry entry)
	{
		android.support.v4.media.session.b_2.a(entry.getKey());
		throw null;
	}

	@Override
	final boolean d(p1_2 containingType)
	{
		return false;
	}

	@Override
	final D0_2 e(Object object)
	{
		android.support.v4.media.session.b_2.a(object);
		throw null;
	}

	@Override
	final void f(Object object)
	{
		// Goes through b(), which ends in a throw, so f() never returns normally.
		b(object).f();
	}

}
