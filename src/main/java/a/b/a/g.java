package a.b.a;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A two-way stream connection: a() closes it, b() and c() give its input, d() and e() its output.
 */
public interface g {
    void a() throws IOException;

    DataInputStream b() throws IOException;

    InputStream c() throws IOException;

    DataOutputStream d() throws IOException;

    OutputStream e() throws IOException;
}
