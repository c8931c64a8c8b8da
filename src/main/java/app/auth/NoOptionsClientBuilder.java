/*
 * Builds a t2.b_2 client from the context, looper, settings and callbacks it receives, supplying
 * null where options would go.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

import d2.h_2;

final class NoOptionsClientBuilder
	extends c2.a_2.a_3
{
	@Override
	public final c2.a_2.f_2 b(Context context, Looper looper,
								 f2.d_2 clientSettings,
								 Object options,
								 d2.c_2 connectionCallbacks,
								 h_2 connectionFailedListener)
	{
		// Options go only to this call; the client below never sees them.
		android.support.v4.media.session.b_2.a(options);
		return new t2.b_2(context, looper,
			clientSettings,
			null, connectionCallbacks, connectionFailedListener);
	}
}
