/*
 * Single-method interface that maps one object to a result.
 */
package com.google.android.gms.internal.vision;

interface w1_2 {
	Object b(Object input);
}
