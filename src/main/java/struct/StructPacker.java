/*
 * Output-stream packer that builds on an in-memory byte stream, big-endian by default. It hands
 * the stream and byte order to setStream first; a stream that is not a ByteArrayOutputStream then
 * makes the constructor throw ClassCastException.
 */
package struct;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

public class StructPacker extends StructOutputStream {

    public StructPacker() {
        this(new ByteArrayOutputStream(), ByteOrder.BIG_ENDIAN);
    }

    public StructPacker(OutputStream outputStream, ByteOrder byteOrder) {
        super.setStream(outputStream, byteOrder);
        // Only in-memory streams are supported
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) outputStream;
    }

}
