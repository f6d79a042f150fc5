package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {

    @Test
    public void buildsRequestsNamingTheEmulatorAndTheGivenTestDevices() {
        c request = new c.a_2().b("NEXUS_5").a();
        assertEquals(new LinkedHashSet<String>(Arrays.asList(c.a, "NEXUS_5")), request.a().testDevices);
        assertTrue(request.a().liveAdDevices.isEmpty());

        Bundle liveAds = new Bundle();
        liveAds.putBoolean("_emulatorLiveAds", true);
        assertTrue(new c.a_2().a(AdMobAdapter.class, liveAds).a().a().liveAdDevices.contains(c.a));
    }
}
