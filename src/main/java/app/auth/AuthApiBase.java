/*
 * Empty abstract class whose subclasses inherit only the c2.a_2.d_2 interface type.
 */
package app.auth;

public abstract class AuthApiBase
	implements c2.a_2.d_2
{
}
