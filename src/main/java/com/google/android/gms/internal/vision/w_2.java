/*
 * Handler whose a() prints the given throwable's stack trace.
 */
package com.google.android.gms.internal.vision;

	final	class w_2 extends c_2 {
	
		@Override
		public final void a(Throwable t) {
		t.printStackTrace();
		}

}
