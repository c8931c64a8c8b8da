/*
 * Keeps one shared instance, built and passed to K0_2.l when the class loads, and answers numbered
 * requests in i with new objects, that instance, or an A1_2 made from it once.
 */
package com.google.android.gms.internal.vision;

public final class s_2 extends K0_2
  implements r1_2 {
  /**
   * Volatile so the unlocked read in i sees a fully built object; it is assigned only while
   * holding the class lock.
   */
  private static volatile A1_2 zzg;
  private static final s_2 zzf;
  private int zzc;
  private long zzd;
  private long zze;
  static {
    zzf = new s_2();
    K0_2.l(
        s_2.class, zzf);
  }
  private s_2() {
  }

  @Override
  protected final Object i(
      int dispatchOp,
      Object arg0, Object arg1) {
    // dispatchOp counts from one, so one is subtracted to index x_2.a; any entry other than 1
    // through 7 reaches the throw.
    switch (x_2.a[dispatchOp - 1]) {
      case 1:
        return new s_2();
      case 2:
        return new a_2();
      case 3:
        Object[] objects = new Object[] {"", "", ""};
        String info =
            "";
        return K0_2.j(zzf, info, objects);
      case 4:
        return zzf;
      case 5:
        A1_2 parser = zzg;
        if (parser == null) {
          synchronized (s_2.class) {
            parser = zzg;
            if (parser == null) {
              parser =
                  new K0_2.a_2(zzf);
              zzg = parser;
            }
          }
        }
        return parser;
      case 6:
        return (byte) 1;
      case 7:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  public static final class a_2 extends
      K0_2.b_2
      implements r1_2 {
    private a_2() {
      super(zzf);
    }
  }
}
