/*
 * Binder interface with eight remote calls, each able to fail with RemoteException: p4 and G5
 * return an int, the other six a Bundle. Callers get an implementation from c_2.E0, which yields
 * either a local object or a b_2 proxy that marshals each call under its own transaction code.
 */
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface d_2 extends IInterface {
    int p4(int i, String str, String str2, Bundle bundle) throws RemoteException;

    Bundle W3(int i, String str, String str2, String str3, Bundle bundle) throws RemoteException;

    Bundle f2(int i, String str, String str2, String str3, String str4, Bundle bundle) throws RemoteException;

    Bundle R4(int i, String str, String str2, String str3, String str4) throws RemoteException;

    Bundle A5(int i, String str, String str2, Bundle bundle) throws RemoteException;

    Bundle I4(int i, String str, String str2, Bundle bundle, Bundle bundle2) throws RemoteException;

    Bundle R5(int i, String str, String str2, String str3) throws RemoteException;

    int G5(int i, String str, String str2) throws RemoteException;
}
