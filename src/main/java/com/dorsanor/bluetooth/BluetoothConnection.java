/*
 * Provides one RFCOMM link behind the StreamConnection interface, either wrapping a socket the
 * caller already accepted or connecting out to a remote address. The client constructor tries the
 * platform's service-record socket first and, only if that throws IOException, a socket from
 * BluetoothSocketFactory. Each path gets two attempts with a one-second sleep after every failure,
 * and it reports the device name to AnalyticsFacade on success or final failure. Stream getters
 * wrap the socket's streams once and cache them, and close() sets a flag that makes later stream
 * requests throw.
 */
package com.dorsanor.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dorsanor.app.btexplorer.lite.BluetoothSocketFactory;
import com.dorsanor.device.bluetooth.BluetoothAdapterHolder;
import com.dorsanor.facade.AnalyticsFacade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import javax.microedition.io.StreamConnection;

/**
 * One RFCOMM link, either wrapped around an accepted socket or opened to a remote address. Streams
 * are created lazily and become unusable after close().
 */
public class BluetoothConnection implements StreamConnection {
    private DataInputStream inputStream = null;
    private DataOutputStream outputStream = null;
    private String address = null;
    private boolean secure = false;
    private boolean authenticated = false;
    private boolean reconnect = false;
    private int connectAttempts = 0;
    private boolean closed = false;
    private UUID serviceUuid = null;
    private BluetoothSocket socket = null;
    /**
     * True only when built from an accepted socket. remoteName and remoteAddress are set only in
     * that case, while address and serviceUuid are set only by the connecting constructor.
     */
    private boolean serverSide = false;
    private String remoteName = null;
    private String remoteAddress = null;

    /**
     * Takes a socket that is already connected, so no connect or retry happens here; address and
     * serviceUuid stay null.
     */
    BluetoothConnection(BluetoothSocket socket, String name, String mac) {
        this.socket = socket;
        serverSide = true;
        remoteName = name;
        remoteAddress = mac;
    }

    public BluetoothConnection(String mac, String serviceId, boolean secure, boolean authenticated,
                               boolean reconnect) throws IOException {
        this.address = mac;
        this.secure = secure;
        this.authenticated = authenticated;
        this.reconnect = reconnect;
        serverSide = false;

        // getRemoteDevice and UUID.fromString throw IllegalArgumentException for a malformed
        // address or UUID string, before any connect attempt.
        BluetoothAdapterHolder adapterHolder = BluetoothAdapterHolder.getInstance();
        BluetoothAdapter adapter = adapterHolder.adapter;
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        serviceUuid = UUID.fromString(serviceId);

        // With two tries per path and a 1000 ms sleep after each failure, a connect that fails
        // everywhere makes four attempts and sleeps about four seconds before the constructor
        // throws.
        final int maxTries = 2;
        final long timeout = 1000;

        // Fall back to the reflection-created socket when the standard API fails
        try {
            // Only IOException triggers the fallback; if the fallback also fails, its exception is
            // what the caller sees.
            socket = connectWithStandardApi(device, maxTries, timeout);
        } catch (IOException e) {
            socket = connectWithReflection(device, maxTries, timeout);
        }
    }

    /**
     * Connects with a socket that BluetoothSocketFactory builds from the stored address and
     * serviceUuid, so both must be set first. The first successful connect ends the loop and
     * returns that socket; a count below zero skips the loop and returns null.
     */
    private BluetoothSocket connectWithReflection(BluetoothDevice device, int maxAttempts, long delayMs) throws IOException {
        BluetoothSocketFactory factory = new BluetoothSocketFactory();

        if (maxAttempts == 0) {
            throw new IOException("Reflection tries = 0");
        }

        BluetoothSocket socket = null;
        int currentAttempt = 0;

        while (maxAttempts > 0) {
            currentAttempt++;

            try {
                socket = factory.createSocket(address, serviceUuid);
                socket.connect();

                new AnalyticsFacade().logError(device.getName());

                break;
            } catch (IOException e) {
                // Closes the socket whose connect failed so it is not left open across the retry.
                if (socket != null) {
                    socket.close();
                }

                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException ex) {
                    // ignore interrupt
                }

                maxAttempts--;

                // The sleep runs before this check, so the last failure also waits delayMs before
                // it is rethrown.
                if (maxAttempts == 0) {
                    new AnalyticsFacade().logEventPair(device.getName(),
                            e.getMessage());
                    throw e;
                }
            } catch (BluetoothSocketFactory.SocketCreateException e) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException ex) {
                    // ignore interrupt
                }

                maxAttempts--;

                if (maxAttempts == 0) {
                    new AnalyticsFacade().logEventPair(device.getName(),
                            e.getMessage());

                    throw new IOException(e.getMessage());
                }
            }
        }

        return socket;
    }

    /**
     * Runs the same retry loop as connectWithReflection, but with the platform's
     * createRfcommSocketToServiceRecord for serviceUuid. Only IOException is caught, so any other
     * exception escapes on the first try.
     */
    private BluetoothSocket connectWithStandardApi(BluetoothDevice device, int maxAttempts, long delayMs) throws IOException {
        if (maxAttempts == 0) {
            throw new IOException("Normal Api Tries = 0");
        }

        BluetoothSocket socket = null;
        int currentAttempt = 0;

        while (maxAttempts > 0) {
            currentAttempt++;

            try {
                socket = device.createRfcommSocketToServiceRecord(serviceUuid);
                socket.connect();

                new AnalyticsFacade().logScreen(device.getName());

                break;
            } catch (IOException e) {
                if (socket != null) {
                    socket.close();
                }

                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException ex) {
                    // ignore interrupt
                }

                maxAttempts--;

                if (maxAttempts == 0) {
                    new AnalyticsFacade().logEventWithValue(device.getName(),
                            e.getMessage());

                    throw e;
                }
            }
        }

        return socket;
    }

    /**
     * Idempotent. closed is set only after socket.close() returns, so a close that throws can be
     * retried.
     */
    @Override
    public void close() throws IOException {
        if (!closed) {
            if (socket != null) {
                socket.close();
            }

            closed = true;
        }
    }

    @Override
    public DataInputStream openDataInputStream() throws IOException {
        // Both stream getters refuse after close(), even if a stream was already cached.
        if (closed) {
            throw new IOException(
                    "Cannot invoke method. This connection has already been closed");
        }

        // Created on the first call only, so every later call returns the same wrapped stream
        // object.
        if (inputStream == null) {
            InputStream is = socket.getInputStream();
            SocketInputWrapper wrapper = new SocketInputWrapper(is);
            inputStream = new DataInputStream(wrapper);
        }

        return inputStream;
    }

    @Override
    public DataOutputStream openDataOutputStream() throws IOException {
        if (closed) {
            throw new IOException(
                    "Cannot invoke method. This connection has already been closed");
        }

        if (outputStream == null) {
            OutputStream os = socket.getOutputStream();
            SocketOutputWrapper wrapper = new SocketOutputWrapper(os);
            outputStream = new DataOutputStream(wrapper);
        }

        return outputStream;
    }

    /**
     * Returns the same stream object as openDataInputStream(); openOutputStream() likewise returns
     * openDataOutputStream()'s.
     */
    @Override
    public InputStream openInputStream() throws IOException {
        return openDataInputStream();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        return openDataOutputStream();
    }
}
