/*
 * Checks that AdRequest.Builder fills the request data. A built request must name the emulator and
 * any added device as test devices. It must also add the emulator to the live-ad devices when the
 * AdMob network extras ask for that.
 */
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
        AdRequest request = new AdRequest.Builder().addTestDevice("NEXUS_5").build();
        // Set equality ignores order, so only membership counts; the emulator appears although
        // only NEXUS_5 was added, so build() adds it itself.
        assertEquals(new LinkedHashSet<String>(Arrays.asList(AdRequest.DEVICE_ID_EMULATOR, "NEXUS_5")),
                request.getRequestData().testDevices);
        assertTrue(request.getRequestData().liveAdDevices.isEmpty());

        Bundle liveAds = new Bundle();
        // With this flag set to true in the AdMobAdapter extras, the emulator must land in
        // liveAdDevices.
        liveAds.putBoolean("_emulatorLiveAds", true);
        assertTrue(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, liveAds).build()
                .getRequestData().liveAdDevices.contains(AdRequest.DEVICE_ID_EMULATOR));
    }
}
