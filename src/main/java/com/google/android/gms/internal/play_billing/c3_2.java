/*
 * Message-style type whose single default instance zzb is built and registered with H1_2.z during
 * class initialization; C() returns it. Fields start at empty or default values, and zzh and zzg
 * come from H1_2.u() and H1_2.t().
 */
package com.google.android.gms.internal.play_billing;

public final class c3_2 extends H1_2 implements g2_2 {
    private static final c3_2 zzb;
    private int zzd;
    private T2_2 zzi;
    private boolean zzj;
    private int zzf;
    private M1_2 zzh = H1_2.u();
    private String zze = "";
    private L1_2 zzg = H1_2.t();
    private boolean zzk;

    static {
        c3_2 defaultInstance = new c3_2();
        zzb = defaultInstance;
        H1_2.z(c3_2.class, defaultInstance);
    }

    private c3_2() {
    }

    static c3_2 C() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.play_billing.H1_2
    protected final Object g(int i, Object obj, Object obj2) {
        // Dispatch on i - 1: 0 yields byte 1, 2 builds the descriptor from objArr, 3 a fresh
        // instance, 4 a new Z2_2, and 5 the default zzb. Any other value throws
        // NullPointerException through throw null. For example, i = 5 gives i2 = 4 and a new Z2_2.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objArr = {"", "", "", a3_2.a, "", X2_2.a, "", z3_2.class, "", "", ""};
                return H1_2.w(zzb, "", objArr);
            }
            if (i2 == 3) {
                return new c3_2();
            }
            if (i2 == 4) {
                return new Z2_2(null);
            }
            if (i2 != 5) {
                throw null;
            }
            return zzb;
        }
        return (byte) 1;
    }
}
