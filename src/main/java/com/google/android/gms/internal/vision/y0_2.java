/*
 * Holds two lazily published singletons of a lookup registry keyed by containing type and index.
 * b() publishes the shared instance d. c() builds its instance once through I0_2.a. Both use
 * double-checked locking on the class. Lookups run against a map that is always empty.
 */
package com.google.android.gms.internal.vision;

import java.util.Collections;
import java.util.Map;

public class y0_2 {
  private static volatile y0_2 b;
  private static volatile y0_2 c;
  private static final y0_2 d = new y0_2(true);
  private final Map a = Collections.emptyMap();

  private y0_2(boolean paramBoolean) {
  }

  public static y0_2 b() {
    y0_2 instance;
    if ((instance = b) == null)
      synchronized (y0_2.class)
      {
        if ((instance = b) == null)
          b = (instance = d);
      }
    return instance;
  }

  public static y0_2 c()
  {
    y0_2 instance;
    if ((instance = c) != null) {
      return instance;
    }
    synchronized (y0_2.class)
    {
      if ((instance = c) == null) {
        // Holding the class lock here stops a second caller from building another instance.
        instance = I0_2.a(y0_2.class);
        c = instance;
      }
      return instance;
    }
  }

  public final K0_2.c_2 a(p1_2 containingType, int index) {
    // The looked-up value is only passed to b_2.a, and the method returns null whatever the map
    // holds.
    android.support.v4.media.session.b_2.a(this.a.get(new a_2(containingType, index)));
    return null;
  }

  // Key compared by the identity of the object together with an index.
  private static final class a_2 {
    private final Object a;
    private final int b;

    a_2(Object object, int index) {
      this.a = object;
      this.b = index;
    }

    @Override
    public final boolean equals(Object other) {
      if (!(other instanceof a_2)) {
        return false;
      }
      a_2 key = (a_2) other;
      // Keys match only when they hold the very same object (identity, not equals) and the same
      // index.
      return (a == key.a) && (b == key.b);
    }

    @Override
    public final int hashCode() {
      // For example, identity hash 2 and index 3 give 2*65535+3 = 131073.
      return System.identityHashCode(a) * 65535 + b;
    }
  }
}
