/*
 * Message type with five fields and a presence bitmask in zzc. Its single default instance is
 * registered with K0_2 when the class loads. K0_2 reaches instance creation, the builder, schema
 * info, the default instance and the parser through i().
 */
package com.google.android.gms.internal.vision;

public final class v_2 extends K0_2
 implements r1_2 {
 private static volatile A1_2 zzj;
 private static final v_2 zzi = new v_2();
 private int zzc;
 private l_2 zzd;
 private r_2 zze;
 private p_2 zzf;
 private int zzg;
 private boolean zzh;

 static
 {
  K0_2.l(v_2.class, zzi);
 }

 private v_2() { }

 public static v_2.a_2 v() {
  return (v_2.a_2) zzi.p();
 }

 private final void w(p_2 value) {
  // getClass() throws NullPointerException on null, so a null value is never stored.
  value.getClass();
  this.zzf = value;
  // Setting bit value 4, the third bit, marks zzf as present.
  this.zzc |= 4;
 }

 @Override
 protected final Object i(int method, Object first, Object second) {
  Object parser;
  // Case numbers come from the x_2.a table. An unmapped constant leaves 0 in that table and falls
  // through to the exception.
  switch (x_2.a[method - 1]) {
   case 1:
    return new v_2();
   case 2:
    return new v_2.a_2();
   case 3:
    Object[] objs = { "", "", "", "", "", "" };
    return K0_2.j(zzi, "", objs);
   case 4:
    return zzi;
   case 5:
    // Double-checked locking on the volatile zzj means at most one parser is ever built and
    // published.
    if ((parser = zzj) == null)
     synchronized (v_2.class)
     {
      if ((parser = zzj) == null) {
       zzj = (A1_2) (parser = new K0_2.a_2(zzi));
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

 public static final class a_2 extends K0_2.b_2 implements r1_2
 {
  private a_2()
  {
   super(v_2.zzi);
  }

  public final v_2.a_2 p(p_2 value) {
   // When the p flag is set, h() runs once before the change and the flag is cleared.
   if (this.p) {
    h();
    this.p = false;
   }
   ((v_2) this.o).w(value);
   return this;
  }
 }
}
