/*
 * Base for Binder client proxies, holding the remote IBinder c and the interface descriptor d.
 * Subclasses build a request with a() and send it with E0 for a two-way call or with c1 for a
 * one-way call. Both methods take ownership of the request and recycle it.
 */
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class e_2 implements IInterface {
    private final String d;
    private final IBinder c;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.c;
    }

    protected final Parcel a() {
        Parcel parcelObtain = Parcel.obtain();
        parcelObtain.writeInterfaceToken(this.d);
        return parcelObtain;
    }

    protected final Parcel E0(int i, Parcel parcel) throws RemoteException {
        Parcel parcelObtain = Parcel.obtain();
        try {
            // Flag 0 makes the call synchronous; readException then rethrows any exception the
            // remote side wrote, and the caller must recycle the reply it gets back.
            this.c.transact(i, parcel, parcelObtain, 0);
            parcelObtain.readException();
            return parcelObtain;
        } catch (RuntimeException e) {
            // On a RuntimeException the reply is recycled here, because the caller never receives
            // it.
            parcelObtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final void c1(int i, Parcel parcel) {
        try {
            // Flag 1 makes a one-way call with no reply parcel, so it returns without waiting for
            // the remote side.
            this.c.transact(i, parcel, null, 1);
        } catch (RemoteException e) {
            // Propagated as is, without declaring the checked exception.
            throw rethrowUnchecked(e);
        } finally {
            parcel.recycle();
        }
    }

    protected e_2(IBinder iBinder, String str) {
        this.c = iBinder;
        this.d = str;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
