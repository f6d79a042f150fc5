/*
 * Robolectric tests of the main screen. pair fakes bonded devices on the default adapter, start
 * brings the activity up through setup, and each test then checks what the screen shows or starts.
 * The tests cover the device list, the one-time feedback dialog, the trial banner with both ads,
 * and the quick menu's view-log, rating, share, help and about items. A @Before method marks the
 * feedback dialog as already shown, so only the test that clears that flag sees it.
 */
package com.dorsanor.app.btexplorer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.ActionMenuView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amazon.device.ads.AdLayout;
import com.dorsanor.facade.AppPreferences;
import com.dorsanor.logging.ViewLogActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Arrays;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class BtFileExplorerMainTest {

    /** Pairs the given devices (address, name, address, name...) with this phone, as a user would. */
    static BluetoothDevice[] pair(String... addressesAndNames) {
        // Granted before pairing so that the app's queries of the bonded devices run with the
        // permission in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // Integer division pairs the arguments up, so an odd trailing address without a name is
        // ignored. For (a1, n1, a2, n2) there are 2 devices, and device i takes elements 2i and
        // 2i+1.
        BluetoothDevice[] devices = new BluetoothDevice[addressesAndNames.length / 2];
        for (int i = 0; i < devices.length; i++) {
            devices[i] = ShadowBluetoothDevice.newInstance(addressesAndNames[2 * i]);
            shadowOf(devices[i]).setName(addressesAndNames[2 * i + 1]);
        }
        // A LinkedHashSet keeps argument order, so the row order the tests assert follows the
        // order of the pair call.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new LinkedHashSet<BluetoothDevice>(Arrays.asList(devices)));
        // Returned so that other tests, such as FtpBrowserTest, can open sockets on a paired
        // device.
        return devices;
    }

    private BtFileExplorerMain start() {
        // setup drives the activity through creation and resume and makes it visible, so menus,
        // lists and dialogs exist when the test looks.
        return Robolectric.buildActivity(BtFileExplorerMain.class).setup().get();
    }

    @Before
    public void feedbackAlreadyShown() {
        // Without this flag, the first-start feedback dialog would become the latest dialog and
        // disturb the dialog checks of the other tests.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setBoolean("feedback_shown", true);
    }

    @Test
    public void listsPairedDevicesAndTapOpensTheFtpBrowserForIt() {
        pair("00:11:22:33:44:55", "Phone", "66:77:88:99:AA:BB", "Laptop");
        BtFileExplorerMain main = start();
        // The screen publishes itself in the static instance field when it starts.
        assertSame(main, BtFileExplorerMain.instance);
        ListView list = (ListView) main.findViewById(R.id.device_list);
        assertEquals(2, list.getAdapter().getCount());
        // Each row reads as the name, a newline and then the address.
        assertEquals("Phone\n00:11:22:33:44:55", list.getAdapter().getItem(0));
        assertEquals("Laptop\n66:77:88:99:AA:BB", list.getAdapter().getItem(1));

        // Tapping position 1 picks the Laptop row, so the started intent must carry that device
        // and not the first one.
        shadowOf(list).performItemClick(1);
        Intent browse = shadowOf(main).getNextStartedActivity();
        assertEquals(FTPTabActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("66:77:88:99:AA:BB", ((BluetoothDevice) browse.getParcelableExtra("remote_device")).getAddress());
    }

    @Test
    public void feedbackDialogShowsOnTheFirstStartOnly() {
        // Cleared so that this start counts as the first one.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setBoolean("feedback_shown", false);
        start();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(feedback.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_message),
                shadowOf(feedback).getMessage().toString());
        // A second start must show no new dialog: the latest dialog is still the same object.
        start();
        assertSame(feedback, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void trialBannerHoldsTheMainScreensGoogleAdAndLoadsTheAmazonAd() {
        BtFileExplorerMain main = start();
        // The fragment's inflated layout is the container's first child, and its child 1 is the
        // Google AdView.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.trial_banner)).getChildAt(0);
        AdView google = (AdView) banner.getChildAt(1);
        assertEquals("banner-main-screen", google.getAdUnitId());
        // The request must list NEXUS_5_DEVICE_ID among its test devices, read through
        // AdRequest.getRequestData.
        assertTrue(google.getRequest().getRequestData().testDevices.contains("NEXUS_5_DEVICE_ID"));
        // Non-null options show that the Amazon AdLayout was asked to load.
        assertNotNull(((AdLayout) main.findViewById(R.id.adview)).getLoadedOptions());
    }

    @Test
    public void quickMenuItemsReachTheirTargets() {
        BtFileExplorerMain main = start();
        ActionMenuView quickMenu = (ActionMenuView) main.findViewById(R.id.quick_menu);

        // Each item is fired through the menu directly and checked by the next activity it starts
        // or by the latest dialog it shows.
        quickMenu.getMenu().performIdentifierAction(R.id.quick_menu_view_log, 0);
        assertEquals(ViewLogActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        quickMenu.getMenu().performIdentifierAction(R.id.quick_menu_item_rating, 0);
        // The referrer arrives already percent-encoded in the URI: %3D is the = of utm_source=...
        assertEquals("market://details?id=com.dorsanor.app.btexplorer.lite&referrer=utm_source%3Dbt_transfer_lite_rating",
                shadowOf(main).getNextStartedActivity().getDataString());

        quickMenu.getMenu().performIdentifierAction(R.id.quick_menu_share, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers the button click through the main looper, so the looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dorsanor.app.btexplorer.lite&referrer=utm_source%3Dbt_transfer_app-social"));

        quickMenu.getMenu().performIdentifierAction(R.id.quick_menu_help, 0);
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        // The help title and text are the main screen's strings, chosen by the activity's class
        // name.
        assertEquals(main.getString(R.string.str_help_subtitle_main_screen), shadowOf(help).getTitle().toString());
        assertEquals(main.getString(R.string.str_help_content_main_screen), shadowOf(help).getMessage().toString());

        quickMenu.getMenu().performIdentifierAction(R.id.quick_menu_about, 0);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // About must open a new dialog, not leave the help dialog as the latest one.
        assertNotSame(help, about);
        assertEquals("Version 3.2", shadowOf(about).getMessage().toString());
    }
}
