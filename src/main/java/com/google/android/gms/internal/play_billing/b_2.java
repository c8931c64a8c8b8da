/*
 * Client-side proxy that forwards each d_2 call across a Binder to a remote object. Every method
 * builds a request with a(), which already carries the interface token, and writes its arguments
 * in a fixed order. It then hands the parcel to E0 with a transaction code of its own; E0 makes
 * the call, rethrows any exception the remote side reported and recycles the request. The method
 * then reads either a Bundle or an int from the reply and recycles the reply itself. The order and
 * types of the arguments are the wire format, so they must match what the receiving side reads.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class b_2 extends e_2 implements d_2 {
    /**
     * Instances come from c_2.E0 when the binder is not a local d_2; the descriptor given here is
     * written as the token at the head of every request.
     */
    b_2(IBinder iBinder) {
        super(iBinder, "com.android.vending.billing.IInAppBillingService");
    }

    @Override
    public final Bundle A5(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        // A5 sends the constant 9 in the first int slot; the i parameter is not written.
        parcelObtainParcelWithToken.writeInt(9);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        g_2.c(parcelObtainParcelWithToken, bundle);
        // When E0 returns, the request parcel has already been recycled and must not be touched
        // again; the reply parcel now belongs to this method.
        Parcel parcelTransactAndRead = E0(902, parcelObtainParcelWithToken);
        Bundle bundle2 = (Bundle) g_2.a(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle2;
    }

    @Override
    public final int G5(int i, String str, String str2) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        parcelObtainParcelWithToken.writeInt(i);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        Parcel parcelTransactAndRead = E0(1, parcelObtainParcelWithToken);
        // The int sits straight after the exception header that E0 already consumed, so no other
        // read may come before this one.
        int i2 = parcelTransactAndRead.readInt();
        parcelTransactAndRead.recycle();
        return i2;
    }

    @Override
    public final Bundle I4(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        parcelObtainParcelWithToken.writeInt(i);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        g_2.c(parcelObtainParcelWithToken, bundle);
        // The two bundles go after the strings in this order; swapping the calls would change
        // which bundle the remote side reads first.
        g_2.c(parcelObtainParcelWithToken, bundle2);
        Parcel parcelTransactAndRead = E0(901, parcelObtainParcelWithToken);
        Bundle bundle3 = (Bundle) g_2.a(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle3;
    }

    @Override
    public final Bundle R4(int i, String str, String str2, String str3, String str4) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        // R4 sends the constant 3 rather than i in the first int slot.
        parcelObtainParcelWithToken.writeInt(3);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        parcelObtainParcelWithToken.writeString(str3);
        // A null fills the fourth string slot, so str4 is never sent.
        parcelObtainParcelWithToken.writeString(null);
        Parcel parcelTransactAndRead = E0(3, parcelObtainParcelWithToken);
        Bundle bundle = (Bundle) g_2.a(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override
    public final Bundle R5(int i, String str, String str2, String str3) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        // R5 likewise sends the constant 3 rather than i.
        parcelObtainParcelWithToken.writeInt(3);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        parcelObtainParcelWithToken.writeString(str3);
        Parcel parcelTransactAndRead = E0(4, parcelObtainParcelWithToken);
        Bundle bundle = (Bundle) g_2.a(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle;
    }

    @Override
    public final Bundle W3(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        parcelObtainParcelWithToken.writeInt(i);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        parcelObtainParcelWithToken.writeString(str3);
        g_2.c(parcelObtainParcelWithToken, bundle);
        Parcel parcelTransactAndRead = E0(11, parcelObtainParcelWithToken);
        Bundle bundle2 = (Bundle) g_2.a(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle2;
    }

    @Override
    public final Bundle f2(int i, String str, String str2, String str3, String str4, Bundle bundle) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        parcelObtainParcelWithToken.writeInt(i);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        parcelObtainParcelWithToken.writeString(str3);
        // A null takes the fourth string slot ahead of the bundle, so str4 is not sent, though the
        // slot is still filled.
        parcelObtainParcelWithToken.writeString(null);
        g_2.c(parcelObtainParcelWithToken, bundle);
        Parcel parcelTransactAndRead = E0(8, parcelObtainParcelWithToken);
        Bundle bundle2 = (Bundle) g_2.a(parcelTransactAndRead, Bundle.CREATOR);
        parcelTransactAndRead.recycle();
        return bundle2;
    }

    @Override
    public final int p4(int i, String str, String str2, Bundle bundle) throws RemoteException {
        Parcel parcelObtainParcelWithToken = a();
        parcelObtainParcelWithToken.writeInt(i);
        parcelObtainParcelWithToken.writeString(str);
        parcelObtainParcelWithToken.writeString(str2);
        g_2.c(parcelObtainParcelWithToken, bundle);
        // Like G5, p4 returns an int, but its request also carries a bundle after the strings.
        Parcel parcelTransactAndRead = E0(10, parcelObtainParcelWithToken);
        int i2 = parcelTransactAndRead.readInt();
        parcelTransactAndRead.recycle();
        return i2;
    }
}
