/*
 * Drives an OBEX folder-browsing session with a remote Bluetooth device. connect opens the session
 * over an RFCOMM link and must succeed before any other call, because every method uses the
 * session it stores. list, changeFolder, up, root, get and delete then act on the session's
 * current remote folder, and only the path calls change that folder. Each request is built from a
 * fresh header set, and check turns any reply other than OK into an IOException. disconnect ends
 * the session and releases the link.
 */
package com.dorsanor.ftp.client;

import android.util.Xml;

import com.dorsanor.bluetooth.BluetoothConnection;
import com.intel.bluetooth.obex.ObexSessions;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.obex.ClientSession;
import javax.obex.HeaderSet;
import javax.obex.Operation;
import javax.obex.ResponseCodes;

/**
 * Client of a remote device's Bluetooth File Transfer service: OBEX over an RFCOMM link.
 */
public class FtpClient {
    /**
     * Service UUID the RFCOMM link is opened to; the tests create their socket from the same
     * value.
     */
    public static final String SERVICE_UUID = "00001106-0000-1000-8000-00805F9B34FB";
    /**
     * Sent as the TARGET header of the connect request to select the service this session talks
     * to.
     */
    private static final byte[] FOLDER_BROWSING_TARGET = {
            (byte) 0xF9, (byte) 0xEC, 0x7B, (byte) 0xC4, (byte) 0x95, 0x3C, 0x11, (byte) 0xD2,
            (byte) 0x98, 0x4E, 0x52, 0x54, 0x00, (byte) 0xDC, (byte) 0x9E, 0x09};
    /**
     * TYPE header of a get request that asks for the current folder's listing instead of a file.
     */
    private static final String FOLDER_LISTING_TYPE = "x-obex/folder-listing";

    private ClientSession session = null;

    public void connect(String address) throws IOException {
        session = ObexSessions.openClient(new BluetoothConnection(address, SERVICE_UUID, true, true, false));
        HeaderSet request = session.createHeaderSet();
        request.setHeader(HeaderSet.TARGET, FOLDER_BROWSING_TARGET);
        try {
            check(session.connect(request));
        } catch (IOException e) {
            session.close();
            throw e;
        }
    }

    /** The entries of the current remote folder, in the order the device lists them. */
    public List<FtpFileInfo> list() throws IOException {
        HeaderSet request = session.createHeaderSet();
        request.setHeader(HeaderSet.TYPE, FOLDER_LISTING_TYPE);
        // A get with a TYPE header and no NAME header asks for the listing of the current folder,
        // not for a file.
        Operation get = session.get(request);
        InputStream in = get.openInputStream();
        List<FtpFileInfo> entries = new ArrayList<FtpFileInfo>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // getName is null for non-tag events, but the START_TAG test comes first in the &&
                // below, so equals is only reached on a tag.
                String tag = parser.getName();
                if (event == XmlPullParser.START_TAG && (tag.equals("folder") || tag.equals("file"))) {
                    // Other elements of the listing are skipped. A folder element yields directory
                    // true and a file element false, so an empty folder gives an empty list.
                    entries.add(new FtpFileInfo(parser.getAttributeValue(null, "name"), tag.equals("folder")));
                }
            }
        } catch (XmlPullParserException e) {
            // Parser errors are rethrown as IOException so callers handle one exception type; the
            // finally block still closes the stream and then the operation.
            throw new IOException("Bad folder listing: " + e.getMessage());
        } finally {
            in.close();
            get.close();
        }
        return entries;
    }

    public void changeFolder(String name) throws IOException {
        setPath(name, false);
    }

    public void up() throws IOException {
        setPath(null, true);
    }

    /** An empty name takes the session back to the root folder. */
    public void root() throws IOException {
        setPath("", false);
    }

    /**
     * A null name sends no NAME header, which together with backup true moves to the parent; an
     * empty name without backup returns to the root. The last argument false means a missing
     * folder is not created.
     */
    private void setPath(String name, boolean backup) throws IOException {
        HeaderSet request = session.createHeaderSet();
        if (name != null) {
            request.setHeader(HeaderSet.NAME, name);
        }
        check(session.setPath(request, backup, false));
    }

    /** Copies the remote file name of the current folder into target. */
    public void get(String name, File target) throws IOException {
        HeaderSet request = session.createHeaderSet();
        request.setHeader(HeaderSet.NAME, name);
        Operation get = session.get(request);
        InputStream in = get.openInputStream();
        OutputStream out = new FileOutputStream(target);
        int responseCode;
        try {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1; the response code is read only
            // after the body has been drained.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            responseCode = get.getResponseCode();
        } finally {
            out.close();
            in.close();
            get.close();
        }
        // Checked after the streams are closed; a reply other than OK deletes the partly written
        // file before the error is thrown.
        if (responseCode != ResponseCodes.OBEX_HTTP_OK) {
            target.delete();
            throw new IOException("Cannot get " + name);
        }
    }

    public void delete(String name) throws IOException {
        HeaderSet request = session.createHeaderSet();
        request.setHeader(HeaderSet.NAME, name);
        check(session.delete(request));
    }

    /** Ends the OBEX session, then closes the link under it. */
    public void disconnect() throws IOException {
        // close is called even when the disconnect request fails, so the link under the session is
        // released either way.
        try {
            session.disconnect(null);
        } finally {
            session.close();
        }
    }

    /**
     * Reports the code in lower-case hex: a reply code of 0xC3 gives the message OBEX response
     * 0xc3.
     */
    private static void check(HeaderSet reply) throws IOException {
        if (reply.getResponseCode() != ResponseCodes.OBEX_HTTP_OK) {
            throw new IOException("OBEX response 0x" + Integer.toHexString(reply.getResponseCode()));
        }
    }
}
