package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.mediation.b;
import com.google.android.gms.internal.ael;

import java.util.Date;

/**
 * Built only through a_2, since the constructor is private.
 */
public final class c
{
  public static final String a = ael.a;
  private final ael b;

  private c(a_2 builder)
  {
    this.b = new ael(builder.a);
  }

  public ael a()
  {
    return this.b;
  }

  public static final class a_2
  {
    private final ael.a_2 a = new ael.a_2();

    public a_2()
    {
      // Every new builder passes c.a to b before any caller method runs.
      this.a.b(c.a);
    }

    public a_2 a(int value)
    {
      this.a.a(value);
      return this;
    }

    public a_2 a(Location location)
    {
      this.a.a(location);
      return this;
    }

    public a_2 a(Class<? extends b> adapterClass, Bundle bundle)
    {
      this.a.a(adapterClass, bundle);
      // c.a is passed to c only for AdMobAdapter with "_emulatorLiveAds" true; for AdMobAdapter a
      // null bundle throws here.
      if ((adapterClass.equals(AdMobAdapter.class)) && (bundle.getBoolean("_emulatorLiveAds")))
        this.a.c(c.a);
      return this;
    }

    public a_2 a(String value)
    {
      this.a.a(value);
      return this;
    }

    public a_2 a(Date date)
    {
      this.a.a(date);
      return this;
    }

    public a_2 a(boolean value)
    {
      this.a.a(value);
      return this;
    }

    /**
     * Each call builds a new c from the builder's current state.
     */
    public c a()
    {
      return new c(this);
    }

    public a_2 b(String value)
    {
      this.a.b(value);
      return this;
    }

    public a_2 b(boolean value)
    {
      this.a.b(value);
      return this;
    }
  }
}
