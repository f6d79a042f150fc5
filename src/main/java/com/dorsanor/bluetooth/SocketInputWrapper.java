/*
 * Wraps a socket input stream; no method is overridden, so every read goes straight through.
 */
package com.dorsanor.bluetooth;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The input stream of a socket, passed through unchanged.
 */
class SocketInputWrapper extends FilterInputStream {

    SocketInputWrapper(InputStream in) {
        super(in);
    }
}
