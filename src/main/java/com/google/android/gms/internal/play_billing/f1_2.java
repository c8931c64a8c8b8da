/*
 * Byte sequence over the array p, starting at index 0 with length q.
 */
package com.google.android.gms.internal.play_billing;

final class f1_2 extends i1_2 {
    private final int q;

    f1_2(byte[] bArr, int i, int i2) {
        super(bArr);
        // The i argument is never used; the view always starts at offset 0, as I() reports.
        k1_2.u(0, i2, bArr.length);
        this.q = i2;
    }

    @Override // com.google.android.gms.internal.play_billing.i1_2
    protected final int I() {
        return 0;
    }

    @Override // com.google.android.gms.internal.play_billing.k1_2
    public final byte h(int i) {
        int i2 = this.q;
        // One test covers both bounds, because the OR is negative exactly when i < 0 or i >= q.
        // With q = 4, i = 3 gives 0 | 3 = 3 and reads the byte; i = 4 gives -1 | 4, which is
        // negative, and the second message; i = -1 reaches the first message.
        if (((i2 - (i + 1)) | i) >= 0) {
            return this.p[i];
        }
        if (i < 0) {
            throw new ArrayIndexOutOfBoundsException("Index < 0: " + i);
        }
        throw new ArrayIndexOutOfBoundsException("Index > length: " + i + ", " + i2);
    }

    @Override // com.google.android.gms.internal.play_billing.k1_2
    public final int j() {
        return this.q;
    }

    @Override // com.google.android.gms.internal.play_billing.k1_2
    final byte i(int i) {
        // Only the array's own bound applies here; d1_2 checks the index before calling.
        return this.p[i];
    }
}
