/*
 * No uploads are served here: without an onPut override, BlueCove's ServerRequestHandler answers a
 * put with OBEX_HTTP_NOT_IMPLEMENTED, where a device's File Transfer service accepts files.
 */
package com.intel.bluetooth.obex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.microedition.io.StreamConnection;
import javax.obex.HeaderSet;
import javax.obex.Operation;
import javax.obex.ResponseCodes;
import javax.obex.ServerRequestHandler;

/**
 * Stand-in for the remote Bluetooth device (a device is not rebuilt here): its OBEX File Transfer
 * service, serving a local folder for real (folder listings, folder changes, get, delete) through
 * BlueCove's server session, over the two streams of an RFCOMM link. It sits in BlueCove's package
 * because BlueCove lets only its own packages open a session.
 */
public class FolderTransferServer extends ServerRequestHandler {
    private final File root;
    private File current;

    private FolderTransferServer(File root) {
        this.root = root;
        this.current = root;
    }

    /** Serves root to the client that reads from out and writes to in. */
    public static void start(File root, final InputStream in, final OutputStream out) throws IOException {
        StreamConnection link = new StreamConnection() {
            public InputStream openInputStream() {
                return in;
            }

            public DataInputStream openDataInputStream() {
                return new DataInputStream(in);
            }

            public OutputStream openOutputStream() {
                return out;
            }

            public DataOutputStream openDataOutputStream() {
                return new DataOutputStream(out);
            }

            public void close() throws IOException {
                in.close();
                out.close();
            }
        };
        new OBEXServerSessionImpl(link, new FolderTransferServer(root), null, new OBEXConnectionParams())
                .startSessionHandlerThread();
    }

    @Override
    public int onConnect(HeaderSet request, HeaderSet reply) {
        try {
            reply.setHeader(HeaderSet.WHO, request.getHeader(HeaderSet.TARGET));
        } catch (IOException e) {
            return ResponseCodes.OBEX_HTTP_BAD_REQUEST;
        }
        return ResponseCodes.OBEX_HTTP_OK;
    }

    @Override
    public void onDisconnect(HeaderSet request, HeaderSet reply) {
        current = root;
    }

    @Override
    public int onSetPath(HeaderSet request, HeaderSet reply, boolean backup, boolean create) {
        File next;
        try {
            String name = (String) request.getHeader(HeaderSet.NAME);
            if (backup) {
                next = current.equals(root) ? null : current.getParentFile();
            } else {
                next = (name == null || name.isEmpty()) ? root : new File(current, name);
            }
        } catch (IOException e) {
            return ResponseCodes.OBEX_HTTP_BAD_REQUEST;
        }
        if (next == null || !next.isDirectory()) {
            return ResponseCodes.OBEX_HTTP_NOT_FOUND;
        }
        current = next;
        return ResponseCodes.OBEX_HTTP_OK;
    }

    @Override
    public int onGet(Operation operation) {
        try {
            HeaderSet request = operation.getReceivedHeaders();
            byte[] data;
            // Any NAME header is ignored and the current folder is always listed, whereas OBEX
            // File Transfer lists the named subfolder when a name is given.
            if ("x-obex/folder-listing".equals(request.getHeader(HeaderSet.TYPE))) {
                data = listing().getBytes("UTF-8");
            } else {
                File file = new File(current, (String) request.getHeader(HeaderSet.NAME));
                if (!file.isFile()) {
                    return ResponseCodes.OBEX_HTTP_NOT_FOUND;
                }
                data = Files.readAllBytes(file.toPath());
            }
            OutputStream out = operation.openOutputStream();
            out.write(data);
            out.close();
            return ResponseCodes.OBEX_HTTP_OK;
        } catch (IOException e) {
            return ResponseCodes.OBEX_HTTP_INTERNAL_ERROR;
        }
    }

    @Override
    public int onDelete(HeaderSet request, HeaderSet reply) {
        try {
            File file = new File(current, (String) request.getHeader(HeaderSet.NAME));
            return file.delete() ? ResponseCodes.OBEX_HTTP_OK : ResponseCodes.OBEX_HTTP_NOT_FOUND;
        } catch (IOException e) {
            return ResponseCodes.OBEX_HTTP_BAD_REQUEST;
        }
    }

    private String listing() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n"
                + "<!DOCTYPE folder-listing SYSTEM \"obex-folder-listing.dtd\">\n<folder-listing version=\"1.0\">\n");
        if (!current.equals(root)) {
            xml.append("<parent-folder/>\n");
        }
        File[] entries = current.listFiles();
        Arrays.sort(entries);
        for (File entry : entries) {
            String name = entry.getName().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
            xml.append(entry.isDirectory() ? "<folder name=\"" + name + "\"/>\n"
                    : "<file name=\"" + name + "\" size=\"" + entry.length() + "\"/>\n");
        }
        return xml.append("</folder-listing>\n").toString();
    }
}
