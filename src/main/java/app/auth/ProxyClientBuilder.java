/*
 * Creates a u2.f_2 client, forwarding the caller's options cast to AuthOptions.ClientOptions; any
 * other non-null options type throws ClassCastException before construction.
 */
package app.auth;

import android.content.Context;
import android.os.Looper;

final class ProxyClientBuilder
	extends c2.a_2.a_3
{
	@Override
	public final c2.a_2.f_2 a(Context context, Looper looper,
								 f2.d_2 clientSettings,
								 Object options,
								 c2.f_2.a_2 connectionCallbacks,
								 c2.f_2.b_2 connectionFailedListener)
	{
		return new u2.f_2(context, looper,
			clientSettings,
			(AuthOptions.ClientOptions) options, connectionCallbacks, connectionFailedListener);
	}
}
