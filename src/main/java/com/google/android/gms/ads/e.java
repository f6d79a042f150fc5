/*
 * Wraps one adv value and returns it from a().
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.adv;
import com.google.android.gms.internal.all;

@all
public final class e
{
  private adv a;

  public adv a()
  {
    return this.a;
  }
}
