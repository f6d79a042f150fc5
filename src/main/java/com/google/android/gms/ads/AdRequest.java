/*
 * Collects ad request settings in a Builder and freezes them into an AdRequest. Every setter
 * forwards its value to requestDataBuilder and returns the same builder for chaining. build passes
 * the builder to the private constructor, which creates the request's ael from it. getRequestData
 * is the only accessor, and the tests read its testDevices from there.
 */
package com.google.android.gms.ads;

import android.location.Location;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.internal.ael;

import java.util.Date;

/**
 * Built only through Builder, since the constructor is private.
 */
public final class AdRequest
{
  public static final String DEVICE_ID_EMULATOR = ael.a;
  /**
   * Final and set once in the constructor; the request exposes it only through getRequestData.
   */
  private final ael requestData;

  private AdRequest(Builder builder)
  {
    this.requestData = new ael(builder.requestDataBuilder);
  }

  public ael getRequestData()
  {
    return this.requestData;
  }

  public static final class Builder
  {
    /**
     * Created together with the Builder and shared by all its setters, so settings accumulate in
     * call order.
     */
    private final ael.a_2 requestDataBuilder = new ael.a_2();

    public Builder()
    {
      // Every new builder adds DEVICE_ID_EMULATOR as a test device before any caller method runs.
      this.requestDataBuilder.b(AdRequest.DEVICE_ID_EMULATOR);
    }

    /**
     * The setters reuse the overloaded names a and b. Java picks the overload by argument type, so
     * setGender's int, setLocation's Location and addKeyword's String reach different methods.
     */
    public Builder setGender(int value)
    {
      this.requestDataBuilder.a(value);
      return this;
    }

    public Builder setLocation(Location location)
    {
      this.requestDataBuilder.a(location);
      return this;
    }

    public Builder addNetworkExtrasBundle(Class<? extends MediationAdapter> adapterClass, Bundle bundle)
    {
      this.requestDataBuilder.a(adapterClass, bundle);
      // DEVICE_ID_EMULATOR is added as a live ad device only for AdMobAdapter with
      // "_emulatorLiveAds" true; for AdMobAdapter a null bundle throws here.
      if ((adapterClass.equals(AdMobAdapter.class)) && (bundle.getBoolean("_emulatorLiveAds")))
        this.requestDataBuilder.c(AdRequest.DEVICE_ID_EMULATOR);
      return this;
    }

    public Builder addKeyword(String value)
    {
      this.requestDataBuilder.a(value);
      return this;
    }

    public Builder setBirthday(Date date)
    {
      this.requestDataBuilder.a(date);
      return this;
    }

    public Builder setIsDesignedForFamilies(boolean value)
    {
      this.requestDataBuilder.a(value);
      return this;
    }

    /**
     * Each call builds a new AdRequest from the builder's current state.
     */
    public AdRequest build()
    {
      return new AdRequest(this);
    }

    /**
     * Uses the same b(String) call that the constructor makes with DEVICE_ID_EMULATOR.
     */
    public Builder addTestDevice(String value)
    {
      this.requestDataBuilder.b(value);
      return this;
    }

    /**
     * b(boolean) here and b(String) in addTestDevice are different overloads, chosen by argument
     * type.
     */
    public Builder tagForChildDirectedTreatment(boolean value)
    {
      this.requestDataBuilder.b(value);
      return this;
    }
  }
}
