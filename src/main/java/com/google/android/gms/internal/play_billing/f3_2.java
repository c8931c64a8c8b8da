/*
 * Record of ten value fields plus a bitmask zzd that marks which fields have been set. d3_2 writes
 * the fields through the static access methods, each of which ORs in its own bit and stores the
 * value. The single default instance zzb is built and registered with H1_2.z at class
 * initialization; N() returns it, and M() returns the d3_2 obtained from zzb.n(). g dispatches on
 * i - 1 as in c3_2, returning a new d3_2 for 4.
 */
package com.google.android.gms.internal.play_billing;

public final class f3_2 extends H1_2 implements g2_2 {
    private static final f3_2 zzb;
    int zzh;
    boolean zzk;
    int zzd;
    int zzm;
    long zzn;
    long zzj;
    long zzi;
    int zzl;
    String zze = "";
    String zzg = "";
    String zzf = "";

    static {
        f3_2 defaultInstance = new f3_2();
        zzb = defaultInstance;
        H1_2.z(f3_2.class, defaultInstance);
    }

    private f3_2() {
    }

    static void access$000(f3_2 record, int value) {
        // Bits only accumulate: no method here clears one, and setting a field twice keeps its bit
        // and overwrites the value. For example, d3_2.x followed by d3_2.n leaves zzd = 0x01 |
        // 0x80 = 0x81.
        record.zzd |= 0x80;
        record.zzl = value;
    }

    static void access$100(f3_2 record, int value) {
        record.zzd |= 0x100;
        record.zzm = value;
    }

    static void access$200(f3_2 record, int value) {
        record.zzd |= 8;
        record.zzh = value;
    }

    static void access$300(f3_2 record, long value) {
        record.zzd |= 0x10;
        record.zzi = value;
    }

    static void access$400(f3_2 record, long value) {
        record.zzd |= 0x20;
        record.zzj = value;
    }

    // The argument is ignored; a fixed value is always stored.
    static void access$500(f3_2 record, long value) {
        record.zzd |= 0x200;
        record.zzn = 772604006L;
    }

    static void access$600(f3_2 record, String value) {
        // getClass() throws NullPointerException on a null value before any state changes;
        // access$800 does the same, but access$900 does not.
        value.getClass();
        record.zzd |= 4;
        record.zzg = value;
    }

    static void access$700(f3_2 record, boolean value) {
        record.zzd |= 0x40;
        record.zzk = value;
    }

    static void access$800(f3_2 record, String value) {
        value.getClass();
        record.zzd |= 1;
        record.zze = value;
    }

    static void access$900(f3_2 record, String value) {
        record.zzd |= 2;
        record.zzf = value;
    }

    public static d3_2 M() {
        return (d3_2) zzb.n();
    }

    static f3_2 N() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.play_billing.H1_2
    protected final Object g(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objArr = {"", "", "", "", "", "", "", "", "", "", ""};
                return H1_2.w(zzb, "", objArr);
            }
            if (i2 == 3) {
                return new f3_2();
            }
            if (i2 == 4) {
                return new d3_2(null);
            }
            if (i2 != 5) {
                throw null;
            }
            return zzb;
        }
        return (byte) 1;
    }
}
