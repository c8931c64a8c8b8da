/*
 * Abstract Binder stub for the d_2 interface; its static E0 turns an IBinder into a d_2 that
 * callers can use.
 */
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;

public abstract class c_2 extends f_2 implements d_2 {
    public static d_2 E0(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local interface under this descriptor that implements d_2 is used directly, without
        // marshalling; anything else is wrapped in a new b_2 proxy.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        return iInterfaceQueryLocalInterface instanceof d_2 ? (d_2) iInterfaceQueryLocalInterface : new b_2(iBinder);
    }

    protected c_2() {
        super(null);
    }
}
