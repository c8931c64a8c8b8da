/*
 * Holds API handles built once at class load: a key and a client builder feed the proxy API; a
 * session API sits beside it.
 */
package app.auth;

public abstract class AuthApis
{
	public static final c2.a_2.g_2 proxyClientKey;
	private static final c2.a_2.a_3 proxyClientBuilder;

	public static final c2.a_2 proxyApi;
	public static final V1.a_2 sessionApi;

	static
	{
		proxyClientKey = new c2.a_2.g_2();

		proxyClientBuilder = new NoOptionsClientBuilder();

		// Key and builder are assigned above, so neither is null when passed here.
		proxyApi = new c2.a_2("Auth.PROXY_API", proxyClientBuilder, proxyClientKey);
		sessionApi = new t2.d_2();
	}
}
