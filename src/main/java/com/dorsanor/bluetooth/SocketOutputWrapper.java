/*
 * Output stream wrapper that forwards writes to the socket stream.
 */
package com.dorsanor.bluetooth;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The output stream of a socket; blocks are written through whole, not byte by byte.
 */
class SocketOutputWrapper extends FilterOutputStream {

    SocketOutputWrapper(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // FilterOutputStream's default writes an array one byte at a time; forwarding the block
        // keeps it a single call.
        out.write(b, off, len);
    }
}
