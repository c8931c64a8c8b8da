/*
 * Builder for f3_2 that starts from the default instance f3_2.N(). Each setter calls l() and then
 * writes one field of the f3_2 held in o through f3_2's static access methods, which also set that
 * field's presence bit. Every setter returns this, so calls can be chained.
 */
package com.google.android.gms.internal.play_billing;

public final class d3_2 extends F1_2 implements g2_2 {
    d3_2(e3_2 marker) {
        super(f3_2.N());
    }

    public final d3_2 n(int i) {
        l();
        // Stores zzl and sets bit 0x80; the other setters map the same way, as f3_2 shows.
        f3_2.access$000((f3_2) this.o, i);
        return this;
    }

    public final d3_2 o(int i) {
        l();
        f3_2.access$100((f3_2) this.o, i);
        return this;
    }

    public final d3_2 p(int i) {
        l();
        f3_2.access$200((f3_2) this.o, i);
        return this;
    }

    public final d3_2 q(long j) {
        l();
        f3_2.access$300((f3_2) this.o, j);
        return this;
    }

    public final d3_2 s(long j) {
        l();
        f3_2.access$400((f3_2) this.o, j);
        return this;
    }

    // The argument is ignored; a fixed value is always stored.
    public final d3_2 t(long j) {
        l();
        f3_2.access$500((f3_2) this.o, 772604006L);
        return this;
    }

    /**
     * A null str throws NullPointerException in access$600, and x does the same, but y stores null
     * without a check.
     */
    public final d3_2 u(String str) {
        l();
        f3_2.access$600((f3_2) this.o, str);
        return this;
    }

    public final d3_2 w(boolean z) {
        l();
        f3_2.access$700((f3_2) this.o, z);
        return this;
    }

    public final d3_2 x(String str) {
        l();
        f3_2.access$800((f3_2) this.o, str);
        return this;
    }

    public final d3_2 y(String str) {
        l();
        f3_2.access$900((f3_2) this.o, str);
        return this;
    }
}
