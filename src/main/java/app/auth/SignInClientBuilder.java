/*
 * Builds an i_2 client from its arguments, casting the untyped options to GoogleSignInOptions, so
 * other non-null types throw ClassCastException while null passes through.
 */
package app.auth;

import X1.i_2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class SignInClientBuilder
	extends c2.a_2.a_3
{
	@Override
	public final c2.a_2.f_2 a(Context context, Looper looper,
		f2.d_2 clientSettings,
		Object options,
		c2.f_2.a_2 connectionCallbacks,
		c2.f_2.b_2 connectionFailedListener)
	{
		return new i_2(context, looper,
			clientSettings,
			(GoogleSignInOptions) options, connectionCallbacks, connectionFailedListener);
	}
}
