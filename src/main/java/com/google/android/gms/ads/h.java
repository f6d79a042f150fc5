/*
 * Immutable holder for one boolean built through a_2. a_2.a(boolean) sets the value and returns
 * the builder for chaining, and a_2.a() creates the h, with false as the default.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.all;

@all
public final class h
{
  private final boolean a;

  private h(a_2 builder)
  {
    this.a = builder.a;
  }

  public boolean a()
  {
    return this.a;
  }

  public static final class a_2
  {
    private boolean a = false;

    public a_2 a(boolean value)
    {
      this.a = value;
      return this;
    }

    public h a()
    {
      return new h(this);
    }
  }
}
