/*
 * Holds constant data and no behaviour: int index constants, and int arrays whose entries are read
 * with them, as in ARR_x[ID_y]. Nothing in the class ties a given index constant to a given array,
 * so the caller chooses the pair. An index is valid only below that array's length; otherwise the
 * lookup throws ArrayIndexOutOfBoundsException. Index values repeat across many constants, so
 * equal numbers under different names are common. The arrays are built once, when the class is
 * initialized, and every reader shares those same instances.
 */
package app.res;

/**
 * Styleable attribute id arrays and the index constants that point into them.
 */
public abstract class ResourceIds {

    /**
     * Two runs share this declaration: ID_D to ID_J hold 0 to 6, and ID_N to ID_Y hold 0 to 11
     * (0x0000000A is 10, 0x0000000B is 11). ID_K0 to ID_P0 hold 35 to 41 but skip 38, so ID_N0 is
     * 39 (0x27). ID_Z0 is 0. Each field is static final with a constant initializer, so the Java
     * compiler copies its value into every class that reads it. Changing a value here therefore
     * means recompiling those classes as well.
     */
    public static final int
            ID_D = 0x00000000,
            ID_E = 0x00000001,
            ID_F = 0x00000002,
            ID_G = 0x00000003,
            ID_H = 0x00000004,
            ID_I = 0x00000005,
            ID_J = 0x00000006,
            ID_K0 = 0x00000023,
            ID_L0 = 0x00000024,
            ID_M0 = 0x00000025,
            ID_N = 0x00000000,
            ID_N0 = 0x00000027,
            ID_O = 0x00000001,
            ID_O0 = 0x00000028,
            ID_P = 0x00000002,
            ID_P0 = 0x00000029,
            ID_Q = 0x00000003,
            ID_R = 0x00000004,
            ID_S = 0x00000005,
            ID_T = 0x00000006,
            ID_U = 0x00000007,
            ID_V = 0x00000008,
            ID_W = 0x00000009,
            ID_X = 0x0000000A,
            ID_Y = 0x0000000B,
            ID_Z0 = 0x00000000;

    /**
     * The largest value in this group is ID_X2 at 0x14, which is 20, so the whole group fits only
     * arrays of at least 21 entries. ID_F2 to ID_V2 count 0 to 16 without a gap. ID_W2 and ID_X2
     * then jump to 19 and 20, leaving 17 and 18 unnamed. ID_I3 to ID_Z3 count 0 to 17, eighteen
     * slots. ID_N1 to ID_Z1 count 0 to 12, ID_R0 to ID_X0 count 0 to 6, and ID_A4 to ID_D4 hold 6
     * to 9.
     */
    public static final int
            ID_A4 = 0x00000006,
            ID_B4 = 0x00000007,
            ID_C4 = 0x00000008,
            ID_D4 = 0x00000009,
            ID_F2 = 0x00000000,
            ID_G2 = 0x00000001,
            ID_H2 = 0x00000002,
            ID_I2 = 0x00000003,
            ID_I3 = 0x00000000,
            ID_J2 = 0x00000004,
            ID_J3 = 0x00000001,
            ID_K1 = 0x00000000,
            ID_K2 = 0x00000005,
            ID_K3 = 0x00000002,
            ID_L1 = 0x00000001,
            ID_L2 = 0x00000006,
            ID_L3 = 0x00000003,
            ID_M2 = 0x00000007,
            ID_M3 = 0x00000004,
            ID_N1 = 0x00000000,
            ID_N2 = 0x00000008,
            ID_N3 = 0x00000005,
            ID_O1 = 0x00000001,
            ID_O2 = 0x00000009,
            ID_O3 = 0x00000006,
            ID_P1 = 0x00000002,
            ID_P2 = 0x0000000A,
            ID_P3 = 0x00000007,
            ID_Q1 = 0x00000003,
            ID_Q2 = 0x0000000B,
            ID_Q3 = 0x00000008,
            ID_R0 = 0x00000000,
            ID_R1 = 0x00000004,
            ID_R2 = 0x0000000C,
            ID_R3 = 0x00000009,
            ID_S0 = 0x00000001,
            ID_S1 = 0x00000005,
            ID_S2 = 0x0000000D,
            ID_S3 = 0x0000000A,
            ID_T0 = 0x00000002,
            ID_T1 = 0x00000006,
            ID_T2 = 0x0000000E,
            ID_T3 = 0x0000000B,
            ID_U0 = 0x00000003,
            ID_U1 = 0x00000007,
            ID_U2 = 0x0000000F,
            ID_U3 = 0x0000000C,
            ID_V0 = 0x00000004,
            ID_V1 = 0x00000008,
            ID_V2 = 0x00000010,
            ID_V3 = 0x0000000D,
            ID_W0 = 0x00000005,
            ID_W1 = 0x00000009,
            ID_W2 = 0x00000013,
            ID_W3 = 0x0000000E,
            ID_X0 = 0x00000006,
            ID_X1 = 0x0000000A,
            ID_X2 = 0x00000014,
            ID_X3 = 0x0000000F,
            ID_Y1 = 0x0000000B,
            ID_Y3 = 0x00000010,
            ID_Z1 = 0x0000000C,
            ID_Z3 = 0x00000011;

    /**
     * ID_A5 to ID_J5 count 1 to 10, and no constant in that run holds 0. ID_K5 and ID_L5 then step
     * by two to 12 and 14, leaving 11 and 13 unnamed. ID_P5 to ID_Z5 form a separate run from 0 to
     * 10, and ID_N5 is 0. With ID_L5 at 14, an array needs at least 15 entries for every index in
     * this group to land inside it.
     */
    public static final int
            ID_A5 = 0x00000001,
            ID_B5 = 0x00000002,
            ID_C5 = 0x00000003,
            ID_D5 = 0x00000004,
            ID_E5 = 0x00000005,
            ID_F5 = 0x00000006,
            ID_G5 = 0x00000007,
            ID_H5 = 0x00000008,
            ID_I5 = 0x00000009,
            ID_J5 = 0x0000000A,
            ID_K5 = 0x0000000C,
            ID_L5 = 0x0000000E,
            ID_N5 = 0x00000000,
            ID_P5 = 0x00000000,
            ID_Q5 = 0x00000001,
            ID_R5 = 0x00000002,
            ID_S5 = 0x00000003,
            ID_T5 = 0x00000004,
            ID_U5 = 0x00000005,
            ID_V5 = 0x00000006,
            ID_W5 = 0x00000007,
            ID_X5 = 0x00000008,
            ID_Y5 = 0x00000009,
            ID_Z5 = 0x0000000A;

    /**
     * ID_A6 to ID_P6 count 37 to 52 (0x25 to 0x34). 53 and 54 are skipped, and ID_Q6 to ID_X6
     * resume at 55 to 62. These continue where ID_a6 to ID_z6 in the next group stop, at 36. ID_X6
     * at 62 needs an array of at least 63 entries. Only ARR_B, ARR_A1, ARR_B1, ARR_D1, ARR_w2 and
     * ARR_O5 are that long. For ARR_O5, with exactly 63 entries, 62 is its last slot. ID_Z6 is 0.
     */
    public static final int
            ID_A6 = 0x00000025,
            ID_B6 = 0x00000026,
            ID_C6 = 0x00000027,
            ID_D6 = 0x00000028,
            ID_E6 = 0x00000029,
            ID_F6 = 0x0000002A,
            ID_G6 = 0x0000002B,
            ID_H6 = 0x0000002C,
            ID_I6 = 0x0000002D,
            ID_J6 = 0x0000002E,
            ID_K6 = 0x0000002F,
            ID_L6 = 0x00000030,
            ID_M6 = 0x00000031,
            ID_N6 = 0x00000032,
            ID_O6 = 0x00000033,
            ID_P6 = 0x00000034,
            ID_Q6 = 0x00000037,
            ID_R6 = 0x00000038,
            ID_S6 = 0x00000039,
            ID_T6 = 0x0000003A,
            ID_U6 = 0x0000003B,
            ID_V6 = 0x0000003C,
            ID_W6 = 0x0000003D,
            ID_X6 = 0x0000003E,
            ID_Z6 = 0x00000000;

    /**
     * The largest constant here is ID_z6 at 0x24, or 36. ID_a6 to ID_z6 run 11 to 36 without a
     * gap, and ID_a5 to ID_x5 run 1 to 24. ID_c0 to ID_z0 run 0 to 24 but skip 2 (ID_d0 is 1,
     * ID_e0 is 3). ID_e1 to ID_u1 run 0 to 16, and ID_a4 to ID_c4 hold 18 to 20. ID_l to ID_s,
     * ID_v, ID_w and the ID_k4 to ID_z4 run restart near 0. An equal value under two names gives
     * the same position, not the same entry, unless both index the same array.
     */
    public static final int
            ID_a2 = 0x0000000F,
            ID_a3 = 0x00000001,
            ID_a4 = 0x00000012,
            ID_a5 = 0x00000001,
            ID_a6 = 0x0000000B,
            ID_a7 = 0x00000001,
            ID_b1 = 0x00000000,
            ID_b2 = 0x00000010,
            ID_b3 = 0x00000002,
            ID_b4 = 0x00000013,
            ID_b5 = 0x00000002,
            ID_b6 = 0x0000000C,
            ID_b7 = 0x00000002,
            ID_c0 = 0x00000000,
            ID_c1 = 0x00000001,
            ID_c4 = 0x00000014,
            ID_c5 = 0x00000003,
            ID_c6 = 0x0000000D,
            ID_d0 = 0x00000001,
            ID_d2 = 0x00000000,
            ID_d5 = 0x00000004,
            ID_d6 = 0x0000000E,
            ID_e0 = 0x00000003,
            ID_e1 = 0x00000000,
            ID_e5 = 0x00000005,
            ID_e6 = 0x0000000F,
            ID_f0 = 0x00000004,
            ID_f1 = 0x00000001,
            ID_f2 = 0x00000000,
            ID_f5 = 0x00000006,
            ID_f6 = 0x00000010,
            ID_g0 = 0x00000005,
            ID_g1 = 0x00000002,
            ID_g2 = 0x00000001,
            ID_g3 = 0x00000000,
            ID_g5 = 0x00000007,
            ID_g6 = 0x00000011,
            ID_h0 = 0x00000006,
            ID_h1 = 0x00000003,
            ID_h3 = 0x00000001,
            ID_h5 = 0x00000008,
            ID_h6 = 0x00000012,
            ID_i0 = 0x00000007,
            ID_i1 = 0x00000004,
            ID_i5 = 0x00000009,
            ID_i6 = 0x00000013,
            ID_j0 = 0x00000008,
            ID_j1 = 0x00000005,
            ID_j3 = 0x00000000,
            ID_j5 = 0x0000000A,
            ID_j6 = 0x00000014,
            ID_k0 = 0x00000009,
            ID_k1 = 0x00000006,
            ID_k2 = 0x00000000,
            ID_k3 = 0x00000001,
            ID_k4 = 0x00000000,
            ID_k5 = 0x0000000B,
            ID_k6 = 0x00000015,
            ID_l = 0x00000000,
            ID_l0 = 0x0000000A,
            ID_l1 = 0x00000007,
            ID_l2 = 0x00000001,
            ID_l5 = 0x0000000C,
            ID_l6 = 0x00000016,
            ID_m = 0x00000001,
            ID_m0 = 0x0000000B,
            ID_m1 = 0x00000008,
            ID_m2 = 0x00000002,
            ID_m3 = 0x00000000,
            ID_m5 = 0x0000000D,
            ID_m6 = 0x00000017,
            ID_n = 0x00000002,
            ID_n0 = 0x0000000C,
            ID_n1 = 0x00000009,
            ID_n3 = 0x00000001,
            ID_n5 = 0x0000000E,
            ID_n6 = 0x00000018,
            ID_o = 0x00000003,
            ID_o0 = 0x0000000D,
            ID_o1 = 0x0000000A,
            ID_o5 = 0x0000000F,
            ID_o6 = 0x00000019,
            ID_p = 0x00000004,
            ID_p0 = 0x0000000E,
            ID_p1 = 0x0000000B,
            ID_p3 = 0x00000000,
            ID_p4 = 0x00000000,
            ID_p5 = 0x00000010,
            ID_p6 = 0x0000001A,
            ID_q = 0x00000005,
            ID_q0 = 0x0000000F,
            ID_q1 = 0x0000000C,
            ID_q3 = 0x00000001,
            ID_q5 = 0x00000011,
            ID_q6 = 0x0000001B,
            ID_r = 0x00000006,
            ID_r0 = 0x00000010,
            ID_r1 = 0x0000000D,
            ID_r3 = 0x00000002,
            ID_r4 = 0x00000000,
            ID_r5 = 0x00000012,
            ID_r6 = 0x0000001C,
            ID_s = 0x00000007,
            ID_s0 = 0x00000011,
            ID_s1 = 0x0000000E,
            ID_s5 = 0x00000013,
            ID_s6 = 0x0000001D,
            ID_t0 = 0x00000012,
            ID_t1 = 0x0000000F,
            ID_t3 = 0x00000000,
            ID_t5 = 0x00000014,
            ID_t6 = 0x0000001E,
            ID_u0 = 0x00000013,
            ID_u1 = 0x00000010,
            ID_u3 = 0x00000001,
            ID_u4 = 0x00000000,
            ID_u5 = 0x00000015,
            ID_u6 = 0x0000001F,
            ID_v = 0x00000000,
            ID_v0 = 0x00000014,
            ID_v3 = 0x00000002,
            ID_v4 = 0x00000001,
            ID_v5 = 0x00000016,
            ID_v6 = 0x00000020,
            ID_w = 0x00000001,
            ID_w0 = 0x00000015,
            ID_w1 = 0x00000000,
            ID_w4 = 0x00000002,
            ID_w5 = 0x00000017,
            ID_w6 = 0x00000021,
            ID_x0 = 0x00000016,
            ID_x1 = 0x00000001,
            ID_x3 = 0x00000000,
            ID_x4 = 0x00000003,
            ID_x5 = 0x00000018,
            ID_x6 = 0x00000022,
            ID_y0 = 0x00000017,
            ID_y4 = 0x00000004,
            ID_y6 = 0x00000023,
            ID_z0 = 0x00000018,
            ID_z4 = 0x00000005,
            ID_z5 = 0x00000000,
            ID_z6 = 0x00000024;

    /**
     * ID_A0 to ID_J0 hold 25 to 34 (0x19 to 0x22) with no gap, continuing ID_c0 to ID_z0 above.
     * Together with ID_K0 to ID_P0 in the first group, these values cover 0 to 41 with only 2 and
     * 38 unused. ID_I4 to ID_P4 count 0 to 7. ID_D2, ID_Z2 and ID_Z4 are all 0.
     */
    public static final int
            ID_A0 = 0x00000019,
            ID_B0 = 0x0000001A,
            ID_C0 = 0x0000001B,
            ID_D0 = 0x0000001C,
            ID_E0 = 0x0000001D,
            ID_F0 = 0x0000001E,
            ID_G0 = 0x0000001F,
            ID_H0 = 0x00000020,
            ID_I0 = 0x00000021,
            ID_J0 = 0x00000022,
            ID_D2 = 0x00000000,
            ID_Z2 = 0x00000000,
            ID_I4 = 0x00000000,
            ID_J4 = 0x00000001,
            ID_K4 = 0x00000002,
            ID_L4 = 0x00000003,
            ID_M4 = 0x00000004,
            ID_N4 = 0x00000005,
            ID_O4 = 0x00000006,
            ID_P4 = 0x00000007,
            ID_Z4 = 0x00000000;

    /**
     * Twenty-nine entries, so the valid indices are 0 to 28; ID_X6 (62) would throw here. The
     * brackets follow the name, which Java still reads as an int array. In a comma-separated
     * declaration, only names carrying their own brackets would be arrays.
     */
    public static final int
            ARR_a[] = {
            0x7F040040,
            0x7F040048,
            0x7F040049,
            0x7F0400FE,
            0x7F0400FF,
            0x7F040100,
            0x7F040101,
            0x7F040102,
            0x7F040103,
            0x7F040130,
            0x7F040143,
            0x7F040144,
            0x7F04015E,
            0x7F0401D5,
            0x7F0401DC,
            0x7F0401E3,
            0x7F0401E4,
            0x7F0401E7,
            0x7F0401F3,
            0x7F040207,
            0x7F040276,
            0x7F040307,
            0x7F04035B,
            0x7F040362,
            0x7F040363,
            0x7F0403FA,
            0x7F0403FD,
            0x7F04045A,
            0x7F040465
    };

    /**
     * One entry, so only index 0 is valid. 0x010100B3 is also the first entry of ARR_F1 and
     * ARR_y2.
     */
    public static final int
            ARR_b[] = {
            0x010100B3
    };

    /**
     * One entry, 0x0101013F. The same value is index 0 of ARR_a0 and also appears in ARR_d7,
     * ARR_A1, ARR_B1 and ARR_D1.
     */
    public static final int
            ARR_c[] = {
            0x0101013F
    };

    /**
     * Length 0, so every index, including 0, throws ArrayIndexOutOfBoundsException, and a loop
     * over it runs zero times. It is still a real array object, not null.
     */
    public static final int
            ARR_d[] = {};

    /**
     * Six entries. Five of them, 0x7F040040, 0x7F040048, 0x7F0401D5, 0x7F0403FD and 0x7F040465,
     * also occur in ARR_a in the same relative order. 0x7F0400D8 at index 2 is not in ARR_a.
     */
    public static final int
            ARR_e[] = {
            0x7F040040,
            0x7F040048,
            0x7F0400D8,
            0x7F0401D5,
            0x7F0403FD,
            0x7F040465
    };

    /**
     * Two entries, so only indices 0 and 1 are in range. Any constant of 2 or more, such as ID_F,
     * throws.
     */
    public static final int
            ARR_f[] = {
            0x7F040171,
            0x7F0401F9
    };

    /**
     * Eight entries, valid indices 0 to 7. One value with the 0x0101 prefix comes first, then
     * seven with the 0x7F04 prefix, all in ascending order.
     */
    public static final int
            ARR_g[] = {
            0x010100F2,
            0x7F04008D,
            0x7F04008F,
            0x7F04026B,
            0x7F04026C,
            0x7F040303,
            0x7F0403A1,
            0x7F0403AA
    };

    /**
     * Same six values, in the same order, as ARR_S4, but a separate array object. ARR_h == ARR_S4
     * is false, while java.util.Arrays.equals on the pair returns true. Writing an element of one
     * does not change the other.
     */
    public static final int
            ARR_h[] = {
            0x0101011C,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030C,
            0x0101030D
    };

    /**
     * Two entries. 0x010100D0 at index 0 also opens ARR_R4, ARR_f7 and ARR_k7. 0x01010199 at index
     * 1 is index 0 of ARR_j.
     */
    public static final int
            ARR_i[] = {
            0x010100D0,
            0x01010199
    };

    /**
     * Four ascending entries: 0x01010199, then the three consecutive values 0x01010449 to
     * 0x0101044B at indices 1 to 3.
     */
    public static final int
            ARR_j[] = {
            0x01010199,
            0x01010449,
            0x0101044A,
            0x0101044B
    };

    /**
     * Eight entries. 0x7F04015E sits at index 3 here, but the same value is at index 1 in ARR_K,
     * ARR_L and ARR_I1, and at index 12 in ARR_a. A position found for a value in one array cannot
     * be reused in another.
     */
    public static final int
            ARR_k[] = {
            0x010100D4,
            0x0101048F,
            0x01010540,
            0x7F04015E,
            0x7F040172,
            0x7F04025F,
            0x7F040260,
            0x7F0403D5
    };

    /**
     * Four entries. 0x7F0403D1, which falls between the second and third, is absent here and sits
     * in ARR_e3.
     */
    public static final int
            ARR_t[] = {
            0x7F0403CF,
            0x7F0403D0,
            0x7F0403D2,
            0x7F0403D3
    };

    /**
     * Two consecutive values. ARR_k holds the next two, 0x7F04025F and 0x7F040260, at its indices
     * 5 and 6.
     */
    public static final int
            ARR_u[] = {
            0x7F04025D,
            0x7F04025E
    };

    /**
     * Four entries: one value with the 0x0101 prefix, then 0x7F0403B8, then the adjacent pair
     * 0x7F040458 and 0x7F040459 at indices 2 and 3.
     */
    public static final int
            ARR_x[] = {
            0x01010119,
            0x7F0403B8,
            0x7F040458,
            0x7F040459
    };

    /**
     * Four entries. 0x01010142 at index 0 is also in ARR_V4, at index 2. The remaining three,
     * 0x7F040454 to 0x7F040456, are consecutive.
     */
    public static final int
            ARR_y[] = {
            0x01010142,
            0x7F040454,
            0x7F040455,
            0x7F040456
    };

    /**
     * All seven entries have the 0x0101 prefix. After 0x01010034 come four consecutive values,
     * 0x0101016D to 0x01010170 at indices 1 to 4, then the pair 0x01010392 and 0x01010393.
     */
    public static final int
            ARR_z[] = {
            0x01010034,
            0x0101016D,
            0x0101016E,
            0x0101016F,
            0x01010170,
            0x01010392,
            0x01010393
    };

    /**
     * Twenty-one entries, indices 0 to 20. The run 0x7F04014C to 0x7F040154 skips 0x7F040150,
     * which is in ARR_H1. 0x7F0401B8, 0x7F0401C1, 0x7F040427 and 0x7F040443 also close ARR_y5 in
     * the same order; here two other values sit between them.
     */
    public static final int
            ARR_A[] = {
            0x01010034,
            0x7F04003A,
            0x7F04003B,
            0x7F04003C,
            0x7F04003D,
            0x7F04003E,
            0x7F04014C,
            0x7F04014D,
            0x7F04014E,
            0x7F04014F,
            0x7F040151,
            0x7F040152,
            0x7F040153,
            0x7F040154,
            0x7F0401A1,
            0x7F0401B8,
            0x7F0401C1,
            0x7F04021D,
            0x7F040262,
            0x7F040427,
            0x7F040443
    };

    /**
     * At 125 entries this is the longest array in the class, so every index constant here, up to
     * 62, lands inside it. The values ascend throughout. 0x7F040000 to 0x7F04000C are consecutive.
     * 0x7F04000D is left out (it is in ARR_z3), and 0x7F04000E to 0x7F04001E follow. Later,
     * 0x7F04026B and 0x7F04026C are missing between 0x7F04026A and 0x7F04026D; both are in ARR_g.
     */
    public static final int
            ARR_B[] = {
            0x01010057,
            0x010100AE,
            0x7F040000,
            0x7F040001,
            0x7F040002,
            0x7F040003,
            0x7F040004,
            0x7F040005,
            0x7F040006,
            0x7F040007,
            0x7F040008,
            0x7F040009,
            0x7F04000A,
            0x7F04000B,
            0x7F04000C,
            0x7F04000E,
            0x7F04000F,
            0x7F040010,
            0x7F040011,
            0x7F040012,
            0x7F040013,
            0x7F040014,
            0x7F040015,
            0x7F040016,
            0x7F040017,
            0x7F040018,
            0x7F040019,
            0x7F04001A,
            0x7F04001B,
            0x7F04001C,
            0x7F04001D,
            0x7F04001E,
            0x7F040022,
            0x7F040026,
            0x7F040027,
            0x7F040028,
            0x7F040029,
            0x7F040039,
            0x7F040075,
            0x7F040086,
            0x7F040087,
            0x7F040088,
            0x7F040089,
            0x7F04008A,
            0x7F040091,
            0x7F040092,
            0x7F04009F,
            0x7F0400A9,
            0x7F0400E0,
            0x7F0400E1,
            0x7F0400E2,
            0x7F0400E3,
            0x7F0400E4,
            0x7F0400E5,
            0x7F0400E6,
            0x7F0400ED,
            0x7F0400EE,
            0x7F0400F5,
            0x7F04010B,
            0x7F04013F,
            0x7F040140,
            0x7F040141,
            0x7F040145,
            0x7F040147,
            0x7F040157,
            0x7F040158,
            0x7F04015B,
            0x7F04015C,
            0x7F04015D,
            0x7F0401E3,
            0x7F0401F2,
            0x7F040267,
            0x7F040268,
            0x7F040269,
            0x7F04026A,
            0x7F04026D,
            0x7F04026E,
            0x7F04026F,
            0x7F040270,
            0x7F040271,
            0x7F040272,
            0x7F040273,
            0x7F040274,
            0x7F040275,
            0x7F040345,
            0x7F040346,
            0x7F040347,
            0x7F04035A,
            0x7F04035C,
            0x7F040368,
            0x7F04036B,
            0x7F04036C,
            0x7F04036D,
            0x7F040380,
            0x7F040381,
            0x7F040382,
            0x7F040383,
            0x7F0403B5,
            0x7F0403B6,
            0x7F040407,
            0x7F040432,
            0x7F040434,
            0x7F040435,
            0x7F040436,
            0x7F040438,
            0x7F040439,
            0x7F04043A,
            0x7F04043B,
            0x7F04043E,
            0x7F04043F,
            0x7F040468,
            0x7F040469,
            0x7F04046A,
            0x7F04046B,
            0x7F040491,
            0x7F0404A1,
            0x7F0404A2,
            0x7F0404A3,
            0x7F0404A4,
            0x7F0404A5,
            0x7F0404A6,
            0x7F0404A7,
            0x7F0404A8,
            0x7F0404A9,
            0x7F0404AA
    };

    /**
     * Seven entries, so the largest usable index is 6. ID_B4 (7) or any higher constant throws
     * here.
     */
    public static final int
            ARR_C[] = {
            0x7F040041,
            0x7F04004C,
            0x7F04004F,
            0x7F0401E5,
            0x7F0402A0,
            0x7F04032E,
            0x7F040490
    };

    /**
     * Eleven entries, indices 0 to 10. Its last three equal ARR_q2, so ARR_K[8 + i] equals
     * ARR_q2[i] for i from 0 to 2. For example, ARR_K[9] and ARR_q2[1] are both 0x7F04033C.
     */
    public static final int
            ARR_K[] = {
            0x7F04004A,
            0x7F04015E,
            0x7F04017D,
            0x7F04017E,
            0x7F04017F,
            0x7F040180,
            0x7F040181,
            0x7F0401DD,
            0x7F04033A,
            0x7F04033C,
            0x7F04033D
    };

    /**
     * Twelve entries. It opens with the same two values as ARR_K, 0x7F04004A and 0x7F04015E, so
     * indices 0 and 1 read equal values in both arrays, while index 2 already differs.
     */
    public static final int
            ARR_L[] = {
            0x7F04004A,
            0x7F04015E,
            0x7F0401FE,
            0x7F040202,
            0x7F040204,
            0x7F040205,
            0x7F040208,
            0x7F040214,
            0x7F040215,
            0x7F040216,
            0x7F04021C,
            0x7F0402A8
    };

    /**
     * Thirteen entries. 0x7F040063 to 0x7F040067 are consecutive. 0x7F040068 is then skipped (it
     * forms ARR_q4 alone), and 0x7F040069 to 0x7F04006B follow. The final two entries equal
     * ARR_l3.
     */
    public static final int
            ARR_M[] = {
            0x01010440,
            0x7F04004A,
            0x7F040063,
            0x7F040064,
            0x7F040065,
            0x7F040066,
            0x7F040067,
            0x7F040069,
            0x7F04006A,
            0x7F04006B,
            0x7F0401CE,
            0x7F040391,
            0x7F040394
    };

    /**
     * One entry, 0x7F04002A. ARR_B ends a run at 0x7F040029, and 0x7F04002B is the first 0x7F04
     * value in ARR_y1.
     */
    public static final int
            ARR_Z[] = {
            0x7F04002A
    };

    /**
     * Thirteen entries, so ARR_a0[0] equals ARR_c[0]. Inside the run 0x7F040095 to 0x7F04009B,
     * 0x7F040098 is absent; it appears in ARR_e3. 0x7F040104 to 0x7F040108 close the array at
     * indices 8 to 12.
     */
    public static final int
            ARR_a0[] = {
            0x0101013F,
            0x01010140,
            0x7F040095,
            0x7F040096,
            0x7F040097,
            0x7F040099,
            0x7F04009A,
            0x7F04009B,
            0x7F040104,
            0x7F040105,
            0x7F040106,
            0x7F040107,
            0x7F040108
    };

    /**
     * Forty-two entries, so the largest valid index is 41, the value of ID_P0. Of ID_A6 to ID_P6
     * (37 to 52), ID_A6 to ID_E6 fit, and from ID_F6 (42) on they throw. 0x7F0400D1 to 0x7F0400D7
     * run without a gap.
     */
    public static final int
            ARR_b0[] = {
            0x01010034,
            0x01010095,
            0x01010098,
            0x010100AB,
            0x0101011F,
            0x0101014F,
            0x010101E5,
            0x7F0400A3,
            0x7F0400A4,
            0x7F0400A7,
            0x7F0400A8,
            0x7F0400AA,
            0x7F0400AB,
            0x7F0400AC,
            0x7F0400AE,
            0x7F0400AF,
            0x7F0400B0,
            0x7F0400B1,
            0x7F0400B2,
            0x7F0400B3,
            0x7F0400B4,
            0x7F0400B9,
            0x7F0400BA,
            0x7F0400BB,
            0x7F0400BD,
            0x7F0400D1,
            0x7F0400D2,
            0x7F0400D3,
            0x7F0400D4,
            0x7F0400D5,
            0x7F0400D6,
            0x7F0400D7,
            0x7F040169,
            0x7F0401DB,
            0x7F0401E8,
            0x7F0401EC,
            0x7F040374,
            0x7F040391,
            0x7F040394,
            0x7F04039C,
            0x7F040440,
            0x7F040444
    };

    /**
     * Seven entries. It shares 0x7F04038E and 0x7F0403AC with ARR_Y2; those values sit at indices
     * 4 and 6 here but at 1 and 2 there.
     */
    public static final int
            ARR_Q0[] = {
            0x7F0400A2,
            0x7F0400B5,
            0x7F0400B6,
            0x7F0400B7,
            0x7F04038E,
            0x7F0403AB,
            0x7F0403AC
    };

    /**
     * One entry, 0x7F04048E. ARR_W4 holds 0x7F04048D, and ARR_l4 holds 0x7F04048F as its second
     * entry.
     */
    public static final int
            ARR_Y0[] = {
            0x7F04048E
    };

    /**
     * Two entries. Index 0 equals the only entry of ARR_j4, 0x7F040299.
     */
    public static final int
            ARR_a1[] = {
            0x7F040299,
            0x7F04038F
    };

    /**
     * Seventeen entries, indices 0 to 16. 0x7F040174 to 0x7F04017A form an unbroken run of seven
     * at indices 3 to 9. 0x7F04017B, the next value, is in ARR_I1.
     */
    public static final int
            ARR_d1[] = {
            0x7F0400DC,
            0x7F0400DD,
            0x7F040109,
            0x7F040174,
            0x7F040175,
            0x7F040176,
            0x7F040177,
            0x7F040178,
            0x7F040179,
            0x7F04017A,
            0x7F0402A3,
            0x7F04037B,
            0x7F04037D,
            0x7F0403D6,
            0x7F04045A,
            0x7F04045B,
            0x7F040467
    };

    /**
     * Two consecutive values. The long shared run in ARR_A1, ARR_B1, ARR_D1 and ARR_w2 starts at
     * the next value, 0x7F040227.
     */
    public static final int
            ARR_v1[] = {
            0x7F040225,
            0x7F040226
    };

    /**
     * Five entries: three with the 0x0101 prefix, then two with 0x7F04. 0x010101A5 at index 0 is
     * also index 0 of ARR_o2.
     */
    public static final int
            ARR_y1[] = {
            0x010101A5,
            0x0101031F,
            0x01010647,
            0x7F04002B,
            0x7F040219
    };

    /**
     * Four entries. 0x7F040093 at index 2 is also index 0 of ARR_f3 and of ARR_i3.
     */
    public static final int
            ARR_z1[] = {
            0x01010107,
            0x7F04008B,
            0x7F040093,
            0x7F040094
    };

    /**
     * 109 entries. ARR_D1 has these values plus 0x010101B5, 0x010101B6 and 0x7F04013E, and it
     * lacks this array's final 0x7F040493. From index 13 on, the same value therefore sits at
     * different indices in the two arrays: 0x0101031F is ARR_A1[13] but ARR_D1[15]. The 0x7F040227
     * to 0x7F040259 run skips only 0x7F040251.
     */
    public static final int
            ARR_A1[] = {
            0x010100C4,
            0x010100D0,
            0x010100DC,
            0x010100F4,
            0x010100F5,
            0x010100F7,
            0x010100F8,
            0x010100F9,
            0x010100FA,
            0x0101011F,
            0x01010120,
            0x0101013F,
            0x01010140,
            0x0101031F,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103B5,
            0x010103B6,
            0x010103FA,
            0x01010440,
            0x7F04002E,
            0x7F040051,
            0x7F040052,
            0x7F040053,
            0x7F04009E,
            0x7F0400FA,
            0x7F04014B,
            0x7F0401A3,
            0x7F0401A4,
            0x7F0401A5,
            0x7F0401A6,
            0x7F0401A7,
            0x7F0401A8,
            0x7F0401A9,
            0x7F0401AA,
            0x7F0401AB,
            0x7F0401AC,
            0x7F0401AD,
            0x7F0401AE,
            0x7F0401AF,
            0x7F0401B1,
            0x7F0401B2,
            0x7F0401B3,
            0x7F0401B4,
            0x7F0401B5,
            0x7F040227,
            0x7F040228,
            0x7F040229,
            0x7F04022A,
            0x7F04022B,
            0x7F04022C,
            0x7F04022D,
            0x7F04022E,
            0x7F04022F,
            0x7F040230,
            0x7F040231,
            0x7F040232,
            0x7F040233,
            0x7F040234,
            0x7F040235,
            0x7F040236,
            0x7F040237,
            0x7F040238,
            0x7F040239,
            0x7F04023A,
            0x7F04023B,
            0x7F04023C,
            0x7F04023D,
            0x7F04023E,
            0x7F04023F,
            0x7F040240,
            0x7F040241,
            0x7F040242,
            0x7F040243,
            0x7F040244,
            0x7F040245,
            0x7F040246,
            0x7F040247,
            0x7F040248,
            0x7F040249,
            0x7F04024A,
            0x7F04024B,
            0x7F04024C,
            0x7F04024D,
            0x7F04024E,
            0x7F04024F,
            0x7F040250,
            0x7F040252,
            0x7F040253,
            0x7F040254,
            0x7F040255,
            0x7F040256,
            0x7F040257,
            0x7F040258,
            0x7F040259,
            0x7F0402DA,
            0x7F0402DB,
            0x7F04034D,
            0x7F040354,
            0x7F04047A,
            0x7F04047C,
            0x7F040493
    };

    /**
     * Ninety entries. Its 0x7F040227 to 0x7F040259 run matches ARR_A1's, including the gap at
     * 0x7F040251. Its 0x0101 part differs, for example 0x010100D5 to 0x010100D9 in place of
     * ARR_A1's 0x010100D0. It ends with 0x7F04025C, after that run.
     */
    public static final int
            ARR_B1[] = {
            0x010100C4,
            0x010100D5,
            0x010100D6,
            0x010100D7,
            0x010100D8,
            0x010100D9,
            0x010100DC,
            0x0101011F,
            0x01010120,
            0x0101013F,
            0x01010140,
            0x010103B3,
            0x010103B4,
            0x01010440,
            0x7F040051,
            0x7F040052,
            0x7F040053,
            0x7F04009E,
            0x7F0400F7,
            0x7F0400FA,
            0x7F0401A3,
            0x7F0401A4,
            0x7F0401A5,
            0x7F0401A6,
            0x7F0401A7,
            0x7F0401A8,
            0x7F0401A9,
            0x7F0401AA,
            0x7F0401AB,
            0x7F0401AC,
            0x7F0401AD,
            0x7F0401AE,
            0x7F0401AF,
            0x7F0401B1,
            0x7F0401B2,
            0x7F0401B3,
            0x7F0401B4,
            0x7F0401B5,
            0x7F04021F,
            0x7F040227,
            0x7F040228,
            0x7F040229,
            0x7F04022A,
            0x7F04022B,
            0x7F04022C,
            0x7F04022D,
            0x7F04022E,
            0x7F04022F,
            0x7F040230,
            0x7F040231,
            0x7F040232,
            0x7F040233,
            0x7F040234,
            0x7F040235,
            0x7F040236,
            0x7F040237,
            0x7F040238,
            0x7F040239,
            0x7F04023A,
            0x7F04023B,
            0x7F04023C,
            0x7F04023D,
            0x7F04023E,
            0x7F04023F,
            0x7F040240,
            0x7F040241,
            0x7F040242,
            0x7F040243,
            0x7F040244,
            0x7F040245,
            0x7F040246,
            0x7F040247,
            0x7F040248,
            0x7F040249,
            0x7F04024A,
            0x7F04024B,
            0x7F04024C,
            0x7F04024D,
            0x7F04024E,
            0x7F04024F,
            0x7F040250,
            0x7F040252,
            0x7F040253,
            0x7F040254,
            0x7F040255,
            0x7F040256,
            0x7F040257,
            0x7F040258,
            0x7F040259,
            0x7F04025C
    };

    /**
     * Two entries. Of ID_D to ID_J (0 to 6), only ID_D and ID_E, 0 and 1, index it without
     * throwing.
     */
    public static final int
            ARR_C1[] = {
            0x7F0400FC,
            0x7F040358
    };

    /**
     * 111 entries. It matches ARR_A1 value for value except for three insertions: 0x010101B5 and
     * 0x010101B6 after 0x01010140, and 0x7F04013E before 0x7F04014B. It also has no trailing
     * 0x7F040493, so its last entry, at index 110, is 0x7F04047C.
     */
    public static final int
            ARR_D1[] = {
            0x010100C4,
            0x010100D0,
            0x010100DC,
            0x010100F4,
            0x010100F5,
            0x010100F7,
            0x010100F8,
            0x010100F9,
            0x010100FA,
            0x0101011F,
            0x01010120,
            0x0101013F,
            0x01010140,
            0x010101B5,
            0x010101B6,
            0x0101031F,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103B5,
            0x010103B6,
            0x010103FA,
            0x01010440,
            0x7F04002E,
            0x7F040051,
            0x7F040052,
            0x7F040053,
            0x7F04009E,
            0x7F0400FA,
            0x7F04013E,
            0x7F04014B,
            0x7F0401A3,
            0x7F0401A4,
            0x7F0401A5,
            0x7F0401A6,
            0x7F0401A7,
            0x7F0401A8,
            0x7F0401A9,
            0x7F0401AA,
            0x7F0401AB,
            0x7F0401AC,
            0x7F0401AD,
            0x7F0401AE,
            0x7F0401AF,
            0x7F0401B1,
            0x7F0401B2,
            0x7F0401B3,
            0x7F0401B4,
            0x7F0401B5,
            0x7F040227,
            0x7F040228,
            0x7F040229,
            0x7F04022A,
            0x7F04022B,
            0x7F04022C,
            0x7F04022D,
            0x7F04022E,
            0x7F04022F,
            0x7F040230,
            0x7F040231,
            0x7F040232,
            0x7F040233,
            0x7F040234,
            0x7F040235,
            0x7F040236,
            0x7F040237,
            0x7F040238,
            0x7F040239,
            0x7F04023A,
            0x7F04023B,
            0x7F04023C,
            0x7F04023D,
            0x7F04023E,
            0x7F04023F,
            0x7F040240,
            0x7F040241,
            0x7F040242,
            0x7F040243,
            0x7F040244,
            0x7F040245,
            0x7F040246,
            0x7F040247,
            0x7F040248,
            0x7F040249,
            0x7F04024A,
            0x7F04024B,
            0x7F04024C,
            0x7F04024D,
            0x7F04024E,
            0x7F04024F,
            0x7F040250,
            0x7F040252,
            0x7F040253,
            0x7F040254,
            0x7F040255,
            0x7F040256,
            0x7F040257,
            0x7F040258,
            0x7F040259,
            0x7F0402DA,
            0x7F0402DB,
            0x7F04034D,
            0x7F040354,
            0x7F04047A,
            0x7F04047C
    };

    /**
     * Two entries. 0x7F0403D4 falls between ARR_t's last value, 0x7F0403D3, and ARR_k's last
     * value, 0x7F0403D5.
     */
    public static final int
            ARR_E1[] = {
            0x7F040218,
            0x7F0403D4
    };

    /**
     * Seven entries. It holds the values that ARR_B1 skips within its 0x7F040227 to 0x7F04025C
     * stretch: 0x7F040251, 0x7F04025A and 0x7F04025B. 0x7F040222 to 0x7F040224 run just below
     * ARR_v1's pair.
     */
    public static final int
            ARR_F1[] = {
            0x010100B3,
            0x7F040222,
            0x7F040223,
            0x7F040224,
            0x7F040251,
            0x7F04025A,
            0x7F04025B
    };

    /**
     * Nine entries. Within 0x7F040129 to 0x7F04012F it leaves out 0x7F04012E, so index 6 holds
     * 0x7F04012F.
     */
    public static final int
            ARR_G1[] = {
            0x7F040038,
            0x7F040129,
            0x7F04012A,
            0x7F04012B,
            0x7F04012C,
            0x7F04012D,
            0x7F04012F,
            0x7F040133,
            0x7F040134
    };

    /**
     * Eight entries, including 0x7F040150 at index 4, the value skipped inside ARR_A's 0x7F04014C
     * to 0x7F040154 run.
     */
    public static final int
            ARR_H1[] = {
            0x7F040035,
            0x7F040036,
            0x7F040050,
            0x7F0400DF,
            0x7F040150,
            0x7F0401CC,
            0x7F0403B4,
            0x7F040448
    };

    /**
     * Six entries. 0x7F0401DB and 0x7F04039C both also occur in ARR_b0 and ARR_M1.
     */
    public static final int
            ARR_I1[] = {
            0x7F0400DB,
            0x7F04015E,
            0x7F04017B,
            0x7F0401DB,
            0x7F04039C,
            0x7F0403A2
    };

    /**
     * Two entries. Index 0 is the whole of ARR_c2, so ARR_J1[0] equals ARR_c2[0], while ARR_c2 has
     * no index 1.
     */
    public static final int
            ARR_J1[] = {
            0x7F040061,
            0x7F040062
    };

    /**
     * Seventeen entries, indices 0 to 16. The pair 0x7F04004A and 0x7F04004B sits at indices 1 and
     * 2 here, at 1 and 2 in ARR_i7, and at 6 and 7 in ARR_E2.
     */
    public static final int
            ARR_M1[] = {
            0x0101000E,
            0x7F04004A,
            0x7F04004B,
            0x7F040074,
            0x7F04015E,
            0x7F040169,
            0x7F040182,
            0x7F040183,
            0x7F0401DB,
            0x7F0401E6,
            0x7F0402A2,
            0x7F040361,
            0x7F040374,
            0x7F040391,
            0x7F040394,
            0x7F04039C,
            0x7F04048C
    };

    /**
     * Only index 0 is valid. ID_D, ID_N, ID_K1 and every other constant equal to 0 read
     * 0x7F040061, and all larger constants throw.
     */
    public static final int
            ARR_c2[] = {
            0x7F040061
    };

    /**
     * Two entries. 0x7F040210 is one of the values that ARR_H3 passes over between 0x7F04020F and
     * 0x7F040213.
     */
    public static final int
            ARR_e2[] = {
            0x7F040210,
            0x7F040264
    };

    /**
     * Seven consecutive values, so ARR_h2[i] is 0x7F0401B9 + i for i from 0 to 6. For example,
     * index 4 gives 0x7F0401BD.
     */
    public static final int
            ARR_h2[] = {
            0x7F0401B9,
            0x7F0401BA,
            0x7F0401BB,
            0x7F0401BC,
            0x7F0401BD,
            0x7F0401BE,
            0x7F0401BF
    };

    /**
     * Ten entries. 0x7F0401C1 at index 7 also appears in ARR_A and ARR_y5.
     */
    public static final int
            ARR_i2[] = {
            0x01010532,
            0x01010533,
            0x0101053F,
            0x0101056F,
            0x01010570,
            0x7F0401B6,
            0x7F0401C0,
            0x7F0401C1,
            0x7F0401C2,
            0x7F040481
    };

    /**
     * Three entries, indices 0 to 2, in ascending order.
     */
    public static final int
            ARR_j2[] = {
            0x01010109,
            0x01010200,
            0x7F0401C9
    };

    /**
     * All twelve entries have the 0x0101 prefix: 0x0101019D and 0x0101019E, the run 0x010101A1 to
     * 0x010101A4, 0x01010201, 0x0101020B, and the run 0x01010510 to 0x01010513.
     */
    public static final int
            ARR_n2[] = {
            0x0101019D,
            0x0101019E,
            0x010101A1,
            0x010101A2,
            0x010101A3,
            0x010101A4,
            0x01010201,
            0x0101020B,
            0x01010510,
            0x01010511,
            0x01010512,
            0x01010513
    };

    /**
     * Two entries. 0x01010514 directly follows ARR_n2's last value, 0x01010513.
     */
    public static final int
            ARR_o2[] = {
            0x010101A5,
            0x01010514
    };

    /**
     * Nine entries. Between 0x7F040377 and 0x7F040379 it skips 0x7F040378, so index 7 holds
     * 0x7F040379.
     */
    public static final int
            ARR_p2[] = {
            0x7F04002D,
            0x7F040085,
            0x7F04010A,
            0x7F04011F,
            0x7F040338,
            0x7F040376,
            0x7F040377,
            0x7F040379,
            0x7F04049B
    };

    /**
     * Three entries, so ID_Q (3) and higher throw. 0x7F04033B, which falls between the first and
     * second values, is missing here and occurs in ARR_h7.
     */
    public static final int
            ARR_q2[] = {
            0x7F04033A,
            0x7F04033C,
            0x7F04033D
    };

    /**
     * Eighteen entries, indices 0 to 17. Indices 1 to 11 hold exactly ARR_e7's eleven values, so
     * ARR_r2[i + 1] equals ARR_e7[i] for i from 0 to 10. The 0x7F04 tail starting at index 12 also
     * appears at indices 10 to 15 of ARR_s2 and ARR_u2.
     */
    public static final int
            ARR_r2[] = {
            0x0101031F,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103FA,
            0x01010440,
            0x7F040128,
            0x7F0401CA,
            0x7F0402DA,
            0x7F0402DC,
            0x7F04047A,
            0x7F04047C
    };

    /**
     * Twenty entries. The first sixteen equal ARR_u2's index for index. Only indices 16 to 19
     * differ: this array holds 0x7F04049D to 0x7F0404A0, one step above ARR_u2's values there.
     * Compared with ARR_r2, it lacks 0x01010320 and 0x01010321.
     */
    public static final int
            ARR_s2[] = {
            0x0101031F,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103FA,
            0x01010440,
            0x7F040128,
            0x7F0401CA,
            0x7F0402DA,
            0x7F0402DC,
            0x7F04047A,
            0x7F04047C,
            0x7F04049D,
            0x7F04049E,
            0x7F04049F,
            0x7F0404A0
    };

    /**
     * Twelve entries, all with the 0x7F04 prefix. 0x7F04034F to 0x7F040352 are consecutive, and
     * 0x7F04034E is absent.
     */
    public static final int
            ARR_t2[] = {
            0x7F040128,
            0x7F04014B,
            0x7F0401CA,
            0x7F040217,
            0x7F0402DC,
            0x7F04034D,
            0x7F04034F,
            0x7F040350,
            0x7F040351,
            0x7F040352,
            0x7F0403AD,
            0x7F04047A
    };

    /**
     * Twenty entries. The final four are consecutive, so ARR_u2[16 + i] is 0x7F04049C + i for i
     * from 0 to 3. For example, index 18 gives 0x7F04049E.
     */
    public static final int
            ARR_u2[] = {
            0x0101031F,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103FA,
            0x01010440,
            0x7F040128,
            0x7F0401CA,
            0x7F0402DA,
            0x7F0402DC,
            0x7F04047A,
            0x7F04047C,
            0x7F04049C,
            0x7F04049D,
            0x7F04049E,
            0x7F04049F
    };

    /**
     * Ten entries. 0x7F040332 is skipped between 0x7F040331 and 0x7F040333, and it is the first
     * value of ARR_D3.
     */
    public static final int
            ARR_v2[] = {
            0x7F0401CA,
            0x7F0402DC,
            0x7F0402DD,
            0x7F0402DE,
            0x7F040331,
            0x7F040333,
            0x7F040334,
            0x7F04047E,
            0x7F04047F,
            0x7F040480
    };

    /**
     * Sixty-seven entries, indices 0 to 66, which is enough for ID_X6 (62). Its 0x7F040227 to
     * 0x7F040259 run skips 0x7F040246 as well as 0x7F040251, unlike ARR_A1's run, which skips only
     * 0x7F040251.
     */
    public static final int
            ARR_w2[] = {
            0x010100C4,
            0x010100F4,
            0x010100F5,
            0x010100F7,
            0x010100F8,
            0x010100F9,
            0x010100FA,
            0x010103B5,
            0x010103B6,
            0x7F040051,
            0x7F040052,
            0x7F040053,
            0x7F04009E,
            0x7F0400FA,
            0x7F040227,
            0x7F040228,
            0x7F040229,
            0x7F04022A,
            0x7F04022B,
            0x7F04022C,
            0x7F04022D,
            0x7F04022E,
            0x7F04022F,
            0x7F040230,
            0x7F040231,
            0x7F040232,
            0x7F040233,
            0x7F040234,
            0x7F040235,
            0x7F040236,
            0x7F040237,
            0x7F040238,
            0x7F040239,
            0x7F04023A,
            0x7F04023B,
            0x7F04023C,
            0x7F04023D,
            0x7F04023E,
            0x7F04023F,
            0x7F040240,
            0x7F040241,
            0x7F040242,
            0x7F040243,
            0x7F040244,
            0x7F040245,
            0x7F040247,
            0x7F040248,
            0x7F040249,
            0x7F04024A,
            0x7F04024B,
            0x7F04024C,
            0x7F04024D,
            0x7F04024E,
            0x7F04024F,
            0x7F040250,
            0x7F040252,
            0x7F040253,
            0x7F040254,
            0x7F040255,
            0x7F040256,
            0x7F040257,
            0x7F040258,
            0x7F040259,
            0x7F0402A1,
            0x7F0402A5,
            0x7F0402CC,
            0x7F0402D0
    };

    /**
     * Nine entries. 0x010100AF at index 0 is also index 0 of ARR_c7, and 0x010100C4 at index 1 is
     * the only entry of ARR_j7.
     */
    public static final int
            ARR_x2[] = {
            0x010100AF,
            0x010100C4,
            0x01010126,
            0x01010127,
            0x01010128,
            0x7F040144,
            0x7F040146,
            0x7F0402A7,
            0x7F04039A
    };

    /**
     * Four entries. 0x010100F4 and 0x010100F5 at indices 1 and 2 also appear as an adjacent pair
     * in ARR_A1, ARR_D1 and ARR_w2.
     */
    public static final int
            ARR_y2[] = {
            0x010100B3,
            0x010100F4,
            0x010100F5,
            0x01010181
    };

    /**
     * Two consecutive values, so ARR_z2[1] equals ARR_z2[0] + 1.
     */
    public static final int
            ARR_z2[] = {
            0x010102AC,
            0x010102AD
    };

    /**
     * Four consecutive values, so ARR_A2[i] equals 0x7F040042 + i. For example, index 3 gives
     * 0x7F040045.
     */
    public static final int
            ARR_A2[] = {
            0x7F040042,
            0x7F040043,
            0x7F040044,
            0x7F040045
    };

    /**
     * Five consecutive values from 0x7F040282. ID_R (4) reads 0x7F040286, the last entry, and ID_S
     * (5) is past the end.
     */
    public static final int
            ARR_B2[] = {
            0x7F040282,
            0x7F040283,
            0x7F040284,
            0x7F040285,
            0x7F040286
    };

    /**
     * One entry. The same value, 0x01010220, is index 2 of ARR_s4.
     */
    public static final int
            ARR_C2[] = {
            0x01010220
    };

    /**
     * Twenty-one entries. Its last four equal ARR_E4 in order, so ARR_E2[17 + i] equals ARR_E4[i]
     * for i from 0 to 3. 0x010101B7 to 0x010101BA at indices 1 to 4 also open ARR_d3.
     */
    public static final int
            ARR_E2[] = {
            0x010100D4,
            0x010101B7,
            0x010101B8,
            0x010101B9,
            0x010101BA,
            0x010101E5,
            0x7F04004A,
            0x7F04004B,
            0x7F040112,
            0x7F04015E,
            0x7F0401E7,
            0x7F0401E9,
            0x7F0401EA,
            0x7F0401EB,
            0x7F0401ED,
            0x7F0401EE,
            0x7F040374,
            0x7F040391,
            0x7F040394,
            0x7F0403F5,
            0x7F0403F6
    };

    /**
     * Three entries, indices 0 to 2, in ascending order. Its second and third values also appear
     * in ARR_Q0.
     */
    public static final int
            ARR_Y2[] = {
            0x7F0400A1,
            0x7F04038E,
            0x7F0403AC
    };

    /**
     * Nine entries: one value with the 0x0101 prefix, the run 0x7F040135 to 0x7F040138,
     * 0x7F04036A, and the run 0x7F0404AC to 0x7F0404AE.
     */
    public static final int
            ARR_c3[] = {
            0x0101020D,
            0x7F040135,
            0x7F040136,
            0x7F040137,
            0x7F040138,
            0x7F04036A,
            0x7F0404AC,
            0x7F0404AD,
            0x7F0404AE
    };

    /**
     * Ten entries. 0x7F040209 and 0x7F04020A at indices 5 and 6 also appear together in ARR_H3,
     * and 0x7F040216 ends both this array and ARR_L.
     */
    public static final int
            ARR_d3[] = {
            0x010101B7,
            0x010101B8,
            0x010101B9,
            0x010101BA,
            0x7F0401FF,
            0x7F040209,
            0x7F04020A,
            0x7F040211,
            0x7F040212,
            0x7F040216
    };

    /**
     * Twelve entries. 0x7F0400A3 and 0x7F0400A7 are shared with ARR_b0, while 0x7F0400A5 and
     * 0x7F0400A6 between them are not in ARR_b0.
     */
    public static final int
            ARR_e3[] = {
            0x010101E5,
            0x7F040098,
            0x7F0400A3,
            0x7F0400A5,
            0x7F0400A6,
            0x7F0400A7,
            0x7F040374,
            0x7F040391,
            0x7F040394,
            0x7F0403D1,
            0x7F0403F5,
            0x7F0403F6
    };

    /**
     * Two entries. The value at index 1, 0x7F04048D, is also the only entry of ARR_W4.
     */
    public static final int
            ARR_f3[] = {
            0x7F040093,
            0x7F04048D
    };

    /**
     * Same contents as ARR_f3, in the same order, but its own array object. Reading either gives
     * the same numbers, but a write to an element of one is not seen through the other.
     */
    public static final int
            ARR_i3[] = {
            0x7F040093,
            0x7F04048D
    };

    /**
     * These two values also appear, adjacent and in this order, in ARR_M, ARR_b0, ARR_M1, ARR_E2,
     * ARR_e3, ARR_H3, ARR_O5 and ARR_E4.
     */
    public static final int
            ARR_l3[] = {
            0x7F040391,
            0x7F040394
    };

    /**
     * Three entries. Only index 0 differs from ARR_s3: 0x010104B6 here against 0x01010034 there.
     * Indices 1 and 2 match.
     */
    public static final int
            ARR_o3[] = {
            0x010104B6,
            0x0101057F,
            0x7F040262
    };

    /**
     * Three entries, beginning with 0x01010034, which also begins ARR_z, ARR_A, ARR_b0, ARR_Y6 and
     * ARR_d7.
     */
    public static final int
            ARR_s3[] = {
            0x01010034,
            0x0101057F,
            0x7F040262
    };

    /**
     * One entry, 0x7F040306. ARR_a holds the next value, 0x7F040307.
     */
    public static final int
            ARR_w3[] = {
            0x7F040306
    };

    /**
     * Six entries. The first five also occur in ARR_z3 in the same order. The last, 0x010101E0,
     * does not; ARR_z3 continues instead with 0x010101E1 to 0x010101E5.
     */
    public static final int
            ARR_y3[] = {
            0x0101000E,
            0x010100D0,
            0x01010194,
            0x010101DE,
            0x010101DF,
            0x010101E0
    };

    /**
     * Twenty-three entries, indices 0 to 22. 0x7F04000D at index 13 is the one value that ARR_B
     * leaves out of its run up to 0x7F04001E.
     */
    public static final int
            ARR_z3[] = {
            0x01010002,
            0x0101000E,
            0x010100D0,
            0x01010106,
            0x01010194,
            0x010101DE,
            0x010101DF,
            0x010101E1,
            0x010101E2,
            0x010101E3,
            0x010101E4,
            0x010101E5,
            0x0101026F,
            0x7F04000D,
            0x7F04001F,
            0x7F040021,
            0x7F04002C,
            0x7F0400FD,
            0x7F0401ED,
            0x7F0401EE,
            0x7F040330,
            0x7F040397,
            0x7F04046D
    };

    /**
     * Nine entries: 0x010100AE, six consecutive values 0x0101012C to 0x01010131 at indices 1 to 6,
     * and two values with the 0x7F04 prefix.
     */
    public static final int
            ARR_A3[] = {
            0x010100AE,
            0x0101012C,
            0x0101012D,
            0x0101012E,
            0x0101012F,
            0x01010130,
            0x01010131,
            0x7F040360,
            0x7F0403F8
    };

    /**
     * Six consecutive values, 0x7F0402D1 to 0x7F0402D6. ID_S (5) reads the last one.
     */
    public static final int
            ARR_B3[] = {
            0x7F0402D1,
            0x7F0402D2,
            0x7F0402D3,
            0x7F0402D4,
            0x7F0402D5,
            0x7F0402D6
    };

    /**
     * Six entries. 0x7F0402DA, absent between 0x7F0402D9 and 0x7F0402DB, appears in ARR_E3.
     */
    public static final int
            ARR_C3[] = {
            0x7F04002E,
            0x7F04014B,
            0x7F0402D9,
            0x7F0402DB,
            0x7F04034D,
            0x7F04047A
    };

    /**
     * Two entries. 0x7F040333 and 0x7F040334, the values between them, are in ARR_v2.
     */
    public static final int
            ARR_D3[] = {
            0x7F040332,
            0x7F040335
    };

    /**
     * Six entries. 0x7F04021F at index 2 also occurs in ARR_B1, just before that array's
     * 0x7F040227 run.
     */
    public static final int
            ARR_E3[] = {
            0x7F040032,
            0x7F040127,
            0x7F04021F,
            0x7F0402D7,
            0x7F0402DA,
            0x7F04039E
    };

    /**
     * Two entries. 0x7F040220 at index 1 is also in ARR_f7.
     */
    public static final int
            ARR_F3[] = {
            0x7F040139,
            0x7F040220
    };

    /**
     * Three consecutive values. 0x7F040423, just below them, is the second entry of ARR_d4.
     */
    public static final int
            ARR_G3[] = {
            0x7F040424,
            0x7F040425,
            0x7F040426
    };

    /**
     * Twenty-three entries, indices 0 to 22. Of the ID_c0 to ID_z0 run, ID_x0 (22) is the last
     * that fits, and ID_y0 (23) throws. 0x7F040209 to 0x7F04020F are consecutive.
     */
    public static final int
            ARR_H3[] = {
            0x010100D4,
            0x010100DD,
            0x0101011F,
            0x7F04015E,
            0x7F0401D4,
            0x7F0401FE,
            0x7F040201,
            0x7F040203,
            0x7F040204,
            0x7F040205,
            0x7F040206,
            0x7F040209,
            0x7F04020A,
            0x7F04020B,
            0x7F04020C,
            0x7F04020D,
            0x7F04020E,
            0x7F04020F,
            0x7F040213,
            0x7F040216,
            0x7F0402A8,
            0x7F040391,
            0x7F040394
    };

    /**
     * Two entries, in ascending order. The upper one, 0x7F040423, lies just below ARR_G3's run.
     */
    public static final int
            ARR_d4[] = {
            0x7F0400CF,
            0x7F040423
    };

    /**
     * Twelve entries. 0x7F040148 to 0x7F04014A lead directly into 0x7F04014B, which ARR_A1,
     * ARR_D1, ARR_t2 and ARR_C3 hold. 0x7F04046F to 0x7F040471 close the array.
     */
    public static final int
            ARR_e4[] = {
            0x7F040148,
            0x7F040149,
            0x7F04014A,
            0x7F040261,
            0x7F04029D,
            0x7F0402A4,
            0x7F0402DF,
            0x7F040309,
            0x7F040336,
            0x7F04046F,
            0x7F040470,
            0x7F040471
    };

    /**
     * Three entries. 0x01010176 at index 0 is also index 1 of ARR_Q4.
     */
    public static final int
            ARR_f4[] = {
            0x01010176,
            0x010102C9,
            0x7F040337
    };

    /**
     * One entry, 0x7F0403CE. ARR_t begins with the next value, 0x7F0403CF.
     */
    public static final int
            ARR_g4[] = {
            0x7F0403CE
    };

    /**
     * Fourteen entries. The run 0x7F0401F4 to 0x7F0401F8 stops before 0x7F0401F9, which is in
     * ARR_f, and 0x7F0401FA, which is ARR_o4's only entry.
     */
    public static final int
            ARR_h4[] = {
            0x01010139,
            0x7F0400C9,
            0x7F0400CA,
            0x7F0401D0,
            0x7F0401F4,
            0x7F0401F5,
            0x7F0401F6,
            0x7F0401F7,
            0x7F0401F8,
            0x7F0401FB,
            0x7F040266,
            0x7F0402CD,
            0x7F040399,
            0x7F040473
    };

    /**
     * Five entries. 0x7F040246 is the value that ARR_w2 leaves out of its run, and 0x7F040493 is
     * ARR_A1's final entry.
     */
    public static final int
            ARR_i4[] = {
            0x010100DC,
            0x0101031F,
            0x7F040246,
            0x7F0402DA,
            0x7F040493
    };

    /**
     * One entry, so only index 0 works; any constant equal to 0, such as ID_Z6 or ID_v, reads
     * 0x7F040299.
     */
    public static final int
            ARR_j4[] = {
            0x7F040299
    };

    /**
     * Two entries. 0x7F0402CE falls between ARR_w2's 0x7F0402CC and 0x7F0402D0.
     */
    public static final int
            ARR_l4[] = {
            0x7F0402CE,
            0x7F04048F
    };

    /**
     * Two entries. The values between them, 0x7F04033A to 0x7F04033E, are spread over ARR_K and
     * ARR_h7.
     */
    public static final int
            ARR_m4[] = {
            0x7F040339,
            0x7F04033F
    };

    /**
     * Twelve entries. The run 0x7F040187 to 0x7F04018B fills indices 3 to 7, so ARR_n4[5] is
     * 0x7F040189.
     */
    public static final int
            ARR_n4[] = {
            0x010100C4,
            0x010100EB,
            0x010100F1,
            0x7F040187,
            0x7F040188,
            0x7F040189,
            0x7F04018A,
            0x7F04018B,
            0x7F040221,
            0x7F040373,
            0x7F0403B3,
            0x7F0403C7
    };

    /**
     * One entry. Reading index 1 or higher, for example with ID_E, throws.
     */
    public static final int
            ARR_o4[] = {
            0x7F0401FA
    };

    /**
     * One entry, 0x7F040068, the value that ARR_M steps over in its 0x7F040063 to 0x7F04006B
     * stretch.
     */
    public static final int
            ARR_q4[] = {
            0x7F040068
    };

    /**
     * Seventeen entries, indices 0 to 16. 0x7F04037E and 0x7F04037F at indices 12 and 13 lie just
     * below ARR_B's 0x7F040380 to 0x7F040383 run.
     */
    public static final int
            ARR_s4[] = {
            0x010100DA,
            0x0101011F,
            0x01010220,
            0x01010264,
            0x7F0400D1,
            0x7F0400F6,
            0x7F04013A,
            0x7F0401CF,
            0x7F0401EF,
            0x7F04021E,
            0x7F040365,
            0x7F040366,
            0x7F04037E,
            0x7F04037F,
            0x7F0403F9,
            0x7F040401,
            0x7F040494
    };

    /**
     * Ten entries covering 0x7F04010D to 0x7F040117 except 0x7F040112, which is in ARR_E2. Up to
     * index 4, entry i is 0x7F04010D + i; from index 5 it is 0x7F04010E + i, so index 5 gives
     * 0x7F040113.
     */
    public static final int
            ARR_t4[] = {
            0x7F04010D,
            0x7F04010E,
            0x7F04010F,
            0x7F040110,
            0x7F040111,
            0x7F040113,
            0x7F040114,
            0x7F040115,
            0x7F040116,
            0x7F040117
    };

    /**
     * Four entries, equal to the last four of ARR_E2. Its first two make up ARR_l3.
     */
    public static final int
            ARR_E4[] = {
            0x7F040391,
            0x7F040394,
            0x7F0403F5,
            0x7F0403F6
    };

    /**
     * Twenty-two entries, indices 0 to 21. 0x7F040449 to 0x7F04044D sit at indices 9 to 13.
     * 0x7F040473, which also closes ARR_h4, is at index 18.
     */
    public static final int
            ARR_F4[] = {
            0x0101000E,
            0x01010024,
            0x01010146,
            0x010102DE,
            0x010102DF,
            0x7F0401D1,
            0x7F0401D2,
            0x7F04021A,
            0x7F04021B,
            0x7F040449,
            0x7F04044A,
            0x7F04044B,
            0x7F04044C,
            0x7F04044D,
            0x7F040451,
            0x7F040452,
            0x7F040453,
            0x7F040457,
            0x7F040473,
            0x7F040474,
            0x7F040475,
            0x7F040476
    };

    /**
     * Three consecutive values, so ARR_G4[i] is 0x7F0403AF + i. Index 2 gives 0x7F0403B1.
     */
    public static final int
            ARR_G4[] = {
            0x7F0403AF,
            0x7F0403B0,
            0x7F0403B1
    };

    /**
     * Eight entries. 0x7F04004A and 0x7F04004B at indices 4 and 5 are the pair also found in
     * ARR_M1, ARR_E2 and ARR_i7.
     */
    public static final int
            ARR_H4[] = {
            0x0101011F,
            0x7F040020,
            0x7F040030,
            0x7F040046,
            0x7F04004A,
            0x7F04004B,
            0x7F04015E,
            0x7F04029E
    };

    /**
     * Five entries. 0x7F04035B at index 4 also appears in ARR_a and ARR_c7.
     */
    public static final int
            ARR_Q4[] = {
            0x010100B2,
            0x01010176,
            0x0101017B,
            0x01010262,
            0x7F04035B
    };

    /**
     * Two entries. The second value, 0x7F0400FB, is index 0 of ARR_g7.
     */
    public static final int
            ARR_R4[] = {
            0x010100D0,
            0x7F0400FB
    };

    /**
     * Six entries equal to ARR_h's, held in a separate array object. Arrays.equals finds the two
     * equal, but == does not.
     */
    public static final int
            ARR_S4[] = {
            0x0101011C,
            0x01010194,
            0x01010195,
            0x01010196,
            0x0101030C,
            0x0101030D
    };

    /**
     * Index 0 is its only valid index. ARR_T4[0] equals both ARR_j[0] and ARR_i[1].
     */
    public static final int
            ARR_T4[] = {
            0x01010199
    };

    /**
     * One entry, 0x7F04013B. ARR_s4 holds the value just below it, 0x7F04013A.
     */
    public static final int
            ARR_U4[] = {
            0x7F04013B
    };

    /**
     * Fourteen entries. 0x7F04044E to 0x7F040450 at indices 8 to 10 fill the gap between ARR_F4's
     * 0x7F04044D and 0x7F040451.
     */
    public static final int
            ARR_V4[] = {
            0x01010124,
            0x01010125,
            0x01010142,
            0x7F04039F,
            0x7F0403B7,
            0x7F040405,
            0x7F040406,
            0x7F040408,
            0x7F04044E,
            0x7F04044F,
            0x7F040450,
            0x7F040472,
            0x7F040477,
            0x7F040478
    };

    /**
     * One entry, equal to ARR_f3[1] and ARR_i3[1].
     */
    public static final int
            ARR_W4[] = {
            0x7F04048D
    };

    /**
     * Three entries, all with the 0x0101 prefix. 0x01010002 at index 0 also opens ARR_z3.
     */
    public static final int
            ARR_X4[] = {
            0x01010002,
            0x010100F2,
            0x0101014F
    };

    /**
     * Twenty-five entries. For indices 0 to 21, values run from 0x7F040409 without a gap, so
     * ARR_Y4[i] is 0x7F040409 + i. 0x7F04041F is skipped, so indices 22 to 24 hold 0x7F040420 to
     * 0x7F040422, one more than that formula gives.
     */
    public static final int
            ARR_Y4[] = {
            0x7F040409,
            0x7F04040A,
            0x7F04040B,
            0x7F04040C,
            0x7F04040D,
            0x7F04040E,
            0x7F04040F,
            0x7F040410,
            0x7F040411,
            0x7F040412,
            0x7F040413,
            0x7F040414,
            0x7F040415,
            0x7F040416,
            0x7F040417,
            0x7F040418,
            0x7F040419,
            0x7F04041A,
            0x7F04041B,
            0x7F04041C,
            0x7F04041D,
            0x7F04041E,
            0x7F040420,
            0x7F040421,
            0x7F040422
    };

    /**
     * Sixteen entries, indices 0 to 15. 0x01010099 is missing from the opening run, so ARR_y5[4]
     * is 0x0101009A, not 0x01010099.
     */
    public static final int
            ARR_y5[] = {
            0x01010095,
            0x01010096,
            0x01010097,
            0x01010098,
            0x0101009A,
            0x0101009B,
            0x01010161,
            0x01010162,
            0x01010163,
            0x01010164,
            0x010103AC,
            0x01010585,
            0x7F0401B8,
            0x7F0401C1,
            0x7F040427,
            0x7F040443
    };

    /**
     * One entry, 0x7F040441. It falls between ARR_b0's last two values, 0x7F040440 and 0x7F040444.
     */
    public static final int
            ARR_M5[] = {
            0x7F040441
    };

    /**
     * Sixty-three entries, indices 0 to 62. ID_X6 (62), the largest index constant in the class,
     * exactly reaches its last slot. The run 0x7F04007A to 0x7F040084 fills indices 3 to 13, so
     * there ARR_O5[i] is 0x7F04007A + (i - 3).
     */
    public static final int
            ARR_O5[] = {
            0x0101000E,
            0x0101009A,
            0x01010150,
            0x7F04007A,
            0x7F04007B,
            0x7F04007C,
            0x7F04007D,
            0x7F04007E,
            0x7F04007F,
            0x7F040080,
            0x7F040081,
            0x7F040082,
            0x7F040083,
            0x7F040084,
            0x7F040118,
            0x7F040119,
            0x7F04011A,
            0x7F04011B,
            0x7F04011C,
            0x7F04011D,
            0x7F040161,
            0x7F040162,
            0x7F040163,
            0x7F040164,
            0x7F040165,
            0x7F040166,
            0x7F04016A,
            0x7F04016B,
            0x7F04016C,
            0x7F04016D,
            0x7F04016E,
            0x7F04016F,
            0x7F040170,
            0x7F040173,
            0x7F0401D6,
            0x7F0401D7,
            0x7F0401D8,
            0x7F0401D9,
            0x7F0401DF,
            0x7F0401E0,
            0x7F0401E1,
            0x7F0401E2,
            0x7F040348,
            0x7F040349,
            0x7F04034A,
            0x7F04034B,
            0x7F04034C,
            0x7F040355,
            0x7F040356,
            0x7F040357,
            0x7F04035D,
            0x7F04035E,
            0x7F04035F,
            0x7F040391,
            0x7F040394,
            0x7F0403C9,
            0x7F0403CA,
            0x7F0403CB,
            0x7F0403CC,
            0x7F0403CD,
            0x7F0403FE,
            0x7F0403FF,
            0x7F040400
    };

    /**
     * Three entries. 0x7F040167 and 0x7F040168 fall between ARR_O5's 0x7F040166 and 0x7F04016A.
     */
    public static final int
            ARR_Y6[] = {
            0x01010034,
            0x7F040167,
            0x7F040168
    };

    /**
     * Thirty entries, indices 0 to 29. It shares the run 0x7F0400FE to 0x7F040103 with ARR_a, at
     * indices 5 to 10 here and 3 to 8 there.
     */
    public static final int
            ARR_c7[] = {
            0x010100AF,
            0x01010140,
            0x7F04008C,
            0x7F0400D9,
            0x7F0400DA,
            0x7F0400FE,
            0x7F0400FF,
            0x7F040100,
            0x7F040101,
            0x7F040102,
            0x7F040103,
            0x7F040276,
            0x7F040277,
            0x7F04029F,
            0x7F0402A8,
            0x7F040304,
            0x7F040305,
            0x7F04035B,
            0x7F0403FA,
            0x7F0403FB,
            0x7F0403FC,
            0x7F04045A,
            0x7F04045C,
            0x7F04045D,
            0x7F04045E,
            0x7F04045F,
            0x7F040460,
            0x7F040461,
            0x7F040463,
            0x7F040464
    };

    /**
     * Seven entries. 0x0101013F and 0x01010140 at indices 3 and 4 also begin ARR_a0.
     */
    public static final int
            ARR_d7[] = {
            0x01010034,
            0x010100D5,
            0x010100F6,
            0x0101013F,
            0x01010140,
            0x0101014F,
            0x7F04004A
    };

    /**
     * Eleven entries, all with the 0x0101 prefix. 0x01010320 to 0x01010328 are nine consecutive
     * values at indices 0 to 8, so index 4 gives 0x01010324.
     */
    public static final int
            ARR_e7[] = {
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103FA,
            0x01010440
    };

    /**
     * Eleven entries. 0x7F04047B at index 10 falls between 0x7F04047A and 0x7F04047C, which
     * ARR_A1, ARR_D1 and ARR_r2 hold.
     */
    public static final int
            ARR_f7[] = {
            0x010100D0,
            0x7F04003F,
            0x7F0400F8,
            0x7F0400F9,
            0x7F04015A,
            0x7F040220,
            0x7F0402D8,
            0x7F04034D,
            0x7F0403C8,
            0x7F040479,
            0x7F04047B
    };

    /**
     * Five entries. Indices 1 to 4 hold the consecutive values 0x7F04036F to 0x7F040372.
     */
    public static final int
            ARR_g7[] = {
            0x7F0400FB,
            0x7F04036F,
            0x7F040370,
            0x7F040371,
            0x7F040372
    };

    /**
     * Five entries. 0x7F04033B and 0x7F04033E at indices 2 and 3 are the values missing between
     * ARR_K's entries and around ARR_m4's pair.
     */
    public static final int
            ARR_h7[] = {
            0x01010000,
            0x010100DA,
            0x7F04033B,
            0x7F04033E,
            0x7F040446
    };

    /**
     * Three entries: 0x010100D4, then the pair 0x7F04004A and 0x7F04004B. ARR_E2 also starts with
     * 0x010100D4.
     */
    public static final int
            ARR_i7[] = {
            0x010100D4,
            0x7F04004A,
            0x7F04004B
    };

    /**
     * One entry, 0x010100C4, which is also index 0 of ARR_A1, ARR_B1, ARR_D1, ARR_w2 and ARR_n4.
     */
    public static final int
            ARR_j7[] = {
            0x010100C4
    };

    /**
     * Three entries. 0x010100F2 at index 1 is also index 0 of ARR_g and index 1 of ARR_X4.
     */
    public static final int
            ARR_k7[] = {
            0x010100D0,
            0x010100F2,
            0x010100F3
    };
}
