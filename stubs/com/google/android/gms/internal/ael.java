/*
 * Holds settings collected through the nested builder, whose setters record test and live device
 * ids, keywords, per-adapter extras, gender, location, birthday and two flags; the constructor
 * copies the builder's sets and map, so later builder calls leave a built object unchanged.
 */
package com.google.android.gms.internal;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Google Mobile Ads request data (an ad service, not rebuilt here): holds what
 * its builder was given; a is the id that names the emulator as a test device.
 */
public final class ael {
    public static final String a = "emulator";

    public final Set<String> testDevices;
    public final Set<String> keywords;
    public final Set<String> liveAdDevices;
    public final Map<Class<? extends MediationAdapter>, Bundle> networkExtras;
    final int gender;
    final Location location;
    final Date birthday;
    final boolean designedForFamilies;
    final boolean childDirected;

    public ael(a_2 builder) {
        testDevices = new LinkedHashSet<String>(builder.testDevices);
        keywords = new LinkedHashSet<String>(builder.keywords);
        liveAdDevices = new LinkedHashSet<String>(builder.liveAdDevices);
        networkExtras = new HashMap<Class<? extends MediationAdapter>, Bundle>(builder.networkExtras);
        gender = builder.gender;
        location = builder.location;
        birthday = builder.birthday;
        designedForFamilies = builder.designedForFamilies;
        childDirected = builder.childDirected;
    }

    public static final class a_2 {
        final Set<String> testDevices = new LinkedHashSet<String>();
        final Set<String> keywords = new LinkedHashSet<String>();
        final Set<String> liveAdDevices = new LinkedHashSet<String>();
        final Map<Class<? extends MediationAdapter>, Bundle> networkExtras = new HashMap<Class<? extends MediationAdapter>, Bundle>();
        int gender = 0;
        Location location = null;
        Date birthday = null;
        boolean designedForFamilies = false;
        boolean childDirected = false;

        public void a(int value) {
            gender = value;
        }

        public void a(Location value) {
            location = value;
        }

        public void a(Class<? extends MediationAdapter> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
        }

        public void a(String keyword) {
            keywords.add(keyword);
        }

        public void a(Date value) {
            birthday = value;
        }

        public void a(boolean value) {
            designedForFamilies = value;
        }

        public void b(String deviceId) {
            testDevices.add(deviceId);
        }

        public void b(boolean value) {
            childDirected = value;
        }

        public void c(String deviceId) {
            liveAdDevices.add(deviceId);
        }
    }
}
