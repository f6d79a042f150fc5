/*
 * Robolectric tests of the remote FTP browser, run against a folder on disk that is served over a
 * shadow RFCOMM socket. Each test starts from the main screen and taps the first paired device. It
 * then builds the tab host from the started intent and the remote tab's activity from the tab's
 * intent. FTP work runs on TaskExecutor, so after each action finishTasks waits for the queue and
 * then idles the main looper to apply the UI updates. The tests cover connecting, a failed
 * connect, navigation, selection and pull, full-version-only actions, menus, disconnect and the
 * log.
 */
package com.dorsanor.app.btexplorer.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.dorsanor.ftp.client.FtpClient;
import com.dorsanor.logging.ViewLogActivity;
import com.intel.bluetooth.obex.FolderTransferServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FtpBrowserTest {
    /**
     * Gives each test a fresh directory that JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File deviceFolder;
    private BluetoothSocket socket;
    private FTPTabActivity tabs;
    private RemoteFileBrowseTab_FTP browser;

    @Before
    public void pairTheStandInDevice() throws IOException {
        // connected is static, so it is reset here; otherwise a previous test's state would carry
        // into the next one.
        FTPTabActivity.connected = false;
        // The device's content is two files at the root plus one file in sub, so the root lists 3
        // items and sub lists 1.
        deviceFolder = temp.newFolder("device");
        Files.write(new File(deviceFolder, "a.txt").toPath(), "alpha".getBytes());
        // Raw bytes including 0xFF check that a pull copies binary data unchanged.
        Files.write(new File(deviceFolder, "b.bin").toPath(), new byte[] {0, 1, 2, (byte) 0xFF});
        new File(deviceFolder, "sub").mkdir();
        Files.write(new File(deviceFolder, "sub/c.txt").toPath(), "sea".getBytes());
        // Element 0 is Phone at 00:11:22:33:44:55, the row openDevice taps.
        BluetoothDevice device = BtFileExplorerMainTest.pair("00:11:22:33:44:55", "Phone", "66:77:88:99:AA:BB", "Laptop")[0];
        // Created from FtpClient.SERVICE_UUID; connect wires this socket's shadow streams to the
        // server.
        socket = device.createRfcommSocketToServiceRecord(UUID.fromString(FtpClient.SERVICE_UUID));
    }

    /** Starts at the main screen and taps the device, as a user would; the host starts the tab's child. */
    private void openDevice() {
        BtFileExplorerMain main = Robolectric.buildActivity(BtFileExplorerMain.class).setup().get();
        shadowOf((ListView) main.findViewById(R.id.device_list)).performItemClick(0);
        // The tab host is built from the intent the main screen started, so it receives the tapped
        // device.
        tabs = Robolectric.buildActivity(FTPTabActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The remote tab's content intent is read from its spec and launched directly on the next
        // line.
        Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("remote")).getContentAsIntent();
        browser = Robolectric.buildActivity(RemoteFileBrowseTab_FTP.class, tab).setup().get();
        // Waits for whatever the browser queued when it started, such as the connect, before the
        // test continues.
        finishTasks();
    }

    private void connect() throws IOException {
        // The server must be running before openDevice, because opening the device starts the
        // connect.
        FolderTransferServer.start(deviceFolder, shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        openDevice();
    }

    /** Waits for the queued FTP tasks, then runs what they handed to the UI thread. */
    private static void finishTasks() {
        // The latch task joins the executor's queue. Once it has run, await returns true; after 30
        // seconds it returns false and the assertTrue fails the test.
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(done::countDown);
        try {
            assertTrue(done.await(30, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Idling runs the UI updates that the tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shown() {
        StringBuilder names = new StringBuilder();
        for (Object entry : browser.fileEntries) {
            names.append(((com.dorsanor.ftp.client.FtpFileInfo) entry).getName()).append(' ');
        }
        // Format is folder, count text, a colon, then the names: the root with three entries gives
        // / 3 items: a.txt b.bin sub.
        return ((TextView) browser.findViewById(R.id.file_browser_txt_current_folder)).getText() + " "
                + ((TextView) browser.findViewById(R.id.file_browser_txt_num_items_in_folder)).getText() + ": " + names.toString().trim();
    }

    private AlertDialog answerLatestDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks, then idles so the click handler runs, then waits for any FTP task the click
        // queued.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        finishTasks();
        // Returned so the caller can inspect the dialog after answering it.
        return dialog;
    }

    private ContextMenuBuilder longPress(int position) {
        ContextMenuBuilder menu = new ContextMenuBuilder(browser);
        // No target view is needed, and position and id are both the row index.
        AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(null, position, position);
        menu.setCurrentMenuInfo(info);
        // Called directly, as a long press would be, so the test can read the items and header the
        // browser sets.
        browser.onCreateContextMenu(menu, browser.getListView(), info);
        return menu;
    }

    @Test
    public void connectsAndListsTheRemoteRoot() throws IOException {
        connect();
        assertTrue(FTPTabActivity.connected);
        // The root is shown as / with three items in listing order.
        assertEquals("/ 3 items: a.txt b.bin sub", shown());
        assertEquals(3, browser.getListView().getAdapter().getCount());
        // getView of row 2 shows the folder name in R.id.remote_file_name.
        TextView row = (TextView) browser.getListView().getAdapter().getView(2, null, browser.getListView()).findViewById(R.id.remote_file_name);
        assertEquals("sub", row.getText());
    }

    @Test
    public void aDeviceThatDoesNotAnswerEndsInAToast() throws IOException {
        // The socket is closed before the device is opened, so the connect gets no answer and must
        // fail.
        socket.close();
        openDevice();
        assertFalse(FTPTabActivity.connected);
        // The toast text doubles as the assertion message, so a failure prints what was actually
        // shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Connect to Phone (00:11:22:33:44:55) failed"));
    }

    @Test
    public void opensFoldersGoesUpWithBackAndToTheRoot() throws IOException {
        connect();
        // Position 2 is the sub folder; clicking a folder opens it rather than selecting it.
        browser.onListItemClick(browser.getListView(), null, 2, 2);
        finishTasks();
        assertEquals("/sub 1 items: c.txt", shown());
        // Back inside a folder goes up one level.
        browser.onBackPressed();
        finishTasks();
        assertEquals("/ 3 items: a.txt b.bin sub", shown());
        browser.onListItemClick(browser.getListView(), null, 2, 2);
        finishTasks();
        // The root menu item returns to / from any depth.
        shadowOf(browser).clickMenuItem(R.id.menu_item_remote_browser_ftp_root);
        finishTasks();
        assertEquals("/ 3 items: a.txt b.bin sub", shown());

        // At the root, back asks to disconnect instead of going up.
        browser.onBackPressed();
        assertEquals(browser.getString(R.string.confirm_mesg_disconnect),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void selectsFilesAndPullsThemByteForByte() throws IOException {
        connect();
        // Clicks toggle selection: row 0 on, row 1 on, row 0 off, row 0 on, which leaves rows 0
        // and 1 selected, so the size is 2.
        browser.onListItemClick(browser.getListView(), null, 0, 0);
        browser.onListItemClick(browser.getListView(), null, 1, 1);
        browser.onListItemClick(browser.getListView(), null, 0, 0);
        browser.onListItemClick(browser.getListView(), null, 0, 0);
        assertEquals(2, browser.selectedItems.size());
        // A selected row's background is a ColorDrawable in R.color.selected_row.
        ColorDrawable selected = (ColorDrawable) browser.getListView().getAdapter().getView(1, null, browser.getListView()).getBackground();
        assertEquals(browser.getColor(R.color.selected_row), selected.getColor());

        ContextMenuBuilder folderMenu = longPress(2);
        assertEquals("sub", folderMenu.getHeaderTitle());
        // Pull is disabled in a folder's context menu and enabled for a file.
        assertFalse(folderMenu.findItem(R.id.context_menu_item_remote_browser_filelist_pull).isEnabled());
        assertTrue(longPress(0).findItem(R.id.context_menu_item_remote_browser_filelist_pull).isEnabled());

        shadowOf(browser).clickMenuItem(R.id.menu_item_remote_browser_pull);
        // The pull prompt names the local current directory as the destination.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains(LocalFileBrowseTab_FTP.getCurrentDirectory().getAbsolutePath()));
        // Answering No pulls nothing, so a.txt must not exist locally afterwards; the same line
        // checks that the negative button reads No.
        assertEquals("No", answerLatestDialog(DialogInterface.BUTTON_NEGATIVE).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(new File(LocalFileBrowseTab_FTP.getCurrentDirectory(), "a.txt").exists());
        shadowOf(browser).clickMenuItem(R.id.menu_item_remote_browser_pull);
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        // Both selected files are pulled, each one byte-for-byte equal to its source, and the
        // selection is then cleared.
        assertEquals("2 file(s) pulled", ShadowToast.getTextOfLatestToast());
        for (String name : Arrays.asList("a.txt", "b.bin")) {
            assertArrayEquals(Files.readAllBytes(new File(deviceFolder, name).toPath()),
                    Files.readAllBytes(new File(LocalFileBrowseTab_FTP.getCurrentDirectory(), name).toPath()));
        }
        assertTrue(browser.selectedItems.isEmpty());

        // With nothing selected, pull shows a toast instead of a dialog; the looper is idled so
        // the toast gets posted.
        shadowOf(browser).clickMenuItem(R.id.menu_item_remote_browser_pull);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(browser.getString(R.string.str_no_items_selected_pull), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAndCreateFolderShowTheFullVersionOffer() throws IOException {
        connect();
        String[] before = deviceFolder.list();
        browser.onListItemClick(browser.getListView(), null, 0, 0);
        // Both menu actions only show the full-version message and leave the device untouched.
        for (int item : new int[] {R.id.menu_item_remote_browser_delete, R.id.menu_item_remote_browser_create_folder}) {
            shadowOf(browser).clickMenuItem(item);
            assertEquals(browser.getString(R.string.str_full_version_only),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        ContextMenuBuilder menu = longPress(0);
        // The context menu's delete asks as well, and Yes opens the full app's market page with a
        // percent-encoded referrer.
        browser.onContextItemSelected(menu.findItem(R.id.context_menu_item_remote_browser_filelist_delete));
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dorsanor.app.btexplorer&referrer=utm_source%3Dbt-explorer-lite%26utm_medium%3Drestricted-action",
                shadowOf(browser).getNextStartedActivity().getDataString());
        // The device folder is unchanged and a.txt still exists.
        assertArrayEquals(before, deviceFolder.list());
        assertTrue(new File(deviceFolder, "a.txt").exists());
    }

    @Test
    public void menuItemsAreEnabledOnlyWhileConnectedAndDisconnectAsks() throws IOException {
        connect();
        // A ContextMenuBuilder serves as a plain Menu to inflate the options menu into.
        Menu menu = new ContextMenuBuilder(browser);
        browser.onCreateOptionsMenu(menu);
        browser.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_item_remote_browser_pull).isEnabled());

        shadowOf(browser).clickMenuItem(R.id.menu_item_remote_browser_disconnect);
        // No keeps the session: the app stays connected and the browser stays open.
        assertEquals("No", answerLatestDialog(DialogInterface.BUTTON_NEGATIVE).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(FTPTabActivity.connected);
        assertFalse(browser.isFinishing());

        shadowOf(browser).clickMenuItem(R.id.menu_item_remote_browser_disconnect);
        // Yes disconnects and finishes both the browser and its tab host.
        answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(FTPTabActivity.connected);
        assertTrue(browser.isFinishing());
        assertTrue(tabs.isFinishing());
        // After the disconnect, preparing the menu disables every item.
        browser.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            assertFalse(menu.getItem(i).isEnabled());
        }

        // The log screen is built fresh. Joining its rows with | lets the test check that the
        // connect entry is present and that the disconnect entry comes last.
        ViewLogActivity log = Robolectric.buildActivity(ViewLogActivity.class).setup().get();
        ListView rows = (ListView) log.findViewById(R.id.list_ftp_log);
        String shownLog = "";
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shownLog += rows.getAdapter().getItem(i) + "|";
        }
        assertTrue(shownLog, shownLog.contains(": Connected to Phone (00:11:22:33:44:55)|"));
        assertTrue(shownLog, shownLog.endsWith(": Disconnected|"));
    }
}
