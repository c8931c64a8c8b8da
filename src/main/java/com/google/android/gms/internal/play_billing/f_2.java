/*
 * Server-side Binder base that registers itself under a descriptor and routes incoming calls to
 * the subclass method a.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class f_2 extends Binder implements IInterface {
    protected abstract boolean a(int i, Parcel parcel, Parcel parcel2, int i2);

    protected f_2(String str) {
        attachInterface(this, str);
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above 0x00ffffff go to Binder first and reach a only if it does not handle them;
        // lower codes must carry this object's interface token, or enforceInterface throws before
        // a runs.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        return a(i, parcel, parcel2, i2);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}
