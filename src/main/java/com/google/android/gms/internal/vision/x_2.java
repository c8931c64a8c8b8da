package com.google.android.gms.internal.vision;

// Maps the method constants of K0_2.d_2 onto the case numbers used by message switches.
abstract class x_2 {
  static final int[] a = new int[K0_2.d_2.a().length];

  static {
    try {
      a[K0_2.d_2.d - 1] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      a[K0_2.d_2.e - 1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      a[K0_2.d_2.c - 1] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      a[K0_2.d_2.f - 1] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      a[K0_2.d_2.g - 1] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      a[K0_2.d_2.a - 1] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      a[K0_2.d_2.b - 1] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
