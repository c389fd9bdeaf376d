/*
 * Abstract input stream whose read always reports end of stream and whose close does nothing.
 */
package struct;

import java.io.IOException;
import java.io.InputStream;

public abstract class StructInputStream extends InputStream {

    public StructInputStream() {
    }


    @Override
    public void close() throws IOException {

    }

    @Override
    public int read() throws IOException {
        // Returning -1 means every read sees end of stream at once.
        return -1;
    }
}
