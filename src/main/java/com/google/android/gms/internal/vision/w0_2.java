/*
 * Empty abstract base class that declares no members.
 */
package com.google.android.gms.internal.vision;

public abstract class w0_2 {}
