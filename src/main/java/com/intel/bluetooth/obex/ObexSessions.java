/*
 * Wraps a stream connection in an OBEX client session with default connection parameters.
 * FtpClient.connect then sends the OBEX connect request on the returned session itself.
 */
package com.intel.bluetooth.obex;

import java.io.IOException;

import javax.microedition.io.StreamConnection;
import javax.obex.ClientSession;

/**
 * Opens BlueCove's OBEX client session over a stream connection. BlueCove lets only classes of its
 * own packages call the session's constructor, so this opener sits in its package.
 */
public class ObexSessions {

    public static ClientSession openClient(StreamConnection connection) throws IOException {
        return new OBEXClientSessionImpl(connection, new OBEXConnectionParams());
    }
}
