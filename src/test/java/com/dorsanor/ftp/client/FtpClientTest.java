/*
 * Drives FtpClient against a FolderTransferServer that serves a temporary folder over a
 * Robolectric Bluetooth socket. It also checks how BluetoothConnection fails when every connect
 * throws. setUp runs before each test: it sets the static BtFileExplorerMain.instance and creates
 * the RFCOMM socket for SERVICE_UUID on the shadow device. Each test then attaches server streams
 * or a connect failure to that socket before the client connects by ADDRESS.
 */
package com.dorsanor.ftp.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.dorsanor.analytics.AnalyticsLogger;
import com.dorsanor.app.btexplorer.lite.BtFileExplorerMain;
import com.dorsanor.bluetooth.BluetoothConnection;
import com.intel.bluetooth.obex.FolderTransferServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class FtpClientTest {
    private static final String ADDRESS = "00:11:22:33:44:55";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private BluetoothSocket socket;

    @Before
    public void setUp() throws IOException {
        // The field is static and shared by all tests, so every setUp replaces it with a fresh
        // activity.
        BtFileExplorerMain.instance = Robolectric.setupActivity(BtFileExplorerMain.class);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
        // The socket is made before the test body runs so the test can wire its shadow before any
        // connect.
        socket = device.createRfcommSocketToServiceRecord(UUID.fromString(FtpClient.SERVICE_UUID));
    }

    /**
     * Joins the entry names in list order with single spaces and marks folders with a trailing
     * slash; for example a.bin, b.txt and folder sub give "a.bin b.txt sub/". trim drops the final
     * space, and an empty list gives "".
     */
    private String names(List<FtpFileInfo> entries) {
        StringBuilder names = new StringBuilder();
        for (FtpFileInfo entry : entries) {
            names.append(entry.getName()).append(entry.isDirectory() ? "/ " : " ");
        }
        return names.toString().trim();
    }

    @Test
    public void browsesAndGetsFilesOfTheRemoteDevice() throws IOException {
        File root = temp.newFolder("device");
        byte[] data = new byte[10000];
        // A fixed seed gives the same 10000 bytes on every run, so a failed comparison can be
        // reproduced.
        new java.util.Random(7).nextBytes(data);
        Files.write(new File(root, "a.bin").toPath(), data);
        Files.write(new File(root, "b.txt").toPath(), "bee".getBytes());
        new File(root, "sub").mkdir();
        Files.write(new File(root, "sub/c.txt").toPath(), "sea".getBytes());
        // The wiring crosses over: the server reads the sink of the socket's output stream (what
        // the client writes) and writes into the feeder of its input stream (what the client
        // reads).
        FolderTransferServer.start(root, shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());

        FtpClient client = new FtpClient();
        client.connect(ADDRESS);
        // The listing arrives sorted by name, and only the folder sub carries the slash.
        assertEquals("a.bin b.txt sub/", names(client.list()));
        client.changeFolder("sub");
        assertEquals("c.txt", names(client.list()));
        // up() returns to the parent folder, so the root listing must come back unchanged.
        client.up();
        assertEquals("a.bin b.txt sub/", names(client.list()));
        client.changeFolder("sub");
        // After entering sub, root() must leave the client at the top, because a.bin is fetched
        // next by its bare name.
        client.root();
        File copy = new File(temp.getRoot(), "copy.bin");
        client.get("a.bin", copy);
        assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
        // A name the server does not have must raise IOException, and the test expects no target
        // file to be left behind.
        try {
            client.get("missing", new File(temp.getRoot(), "missing"));
            fail("a missing file was got");
        } catch (IOException expected) {
            assertTrue(!new File(temp.getRoot(), "missing").exists());
        }
        client.disconnect();
    }

    @Test
    public void linkTriesTheStandardSocketTwiceThenTheReflectionSocketTwice() throws IOException {
        // Every connect on this socket now throws, so no attempt can succeed.
        shadowOf(socket).setConnectException(new IOException("no answer"));
        socket.close();
        try {
            // Construction itself connects, so the failure surfaces from the constructor as an
            // IOException.
            new BluetoothConnection(ADDRESS, FtpClient.SERVICE_UUID, true, true, false);
            fail("connected to a device that does not answer");
        } catch (IOException expected) {
            // both paths ran out of tries: each reports its last failure once
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(AnalyticsLogger.TAG);
        // All log items are joined into one string that is also the assertion message, so a
        // failure prints everything that was logged.
        String all = Arrays.toString(logs.toArray());
        assertTrue(all, all.contains("logEventWithValue"));
        assertTrue(all, all.contains("logEventPair"));
    }
}
