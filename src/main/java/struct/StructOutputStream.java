package struct;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public abstract class StructOutputStream extends OutputStream {

    protected OutputStream dataOutput;

    protected ByteOrder byteOrder;

    public StructOutputStream() {
    }

    /**
     * Bytes written to this stream go on to outputStream; byteOrder is kept for multi-byte values.
     */
    protected void setStream(OutputStream outputStream, ByteOrder byteOrder) {
        this.dataOutput = outputStream;
        this.byteOrder = byteOrder;
    }

    @Override
    public void write(int b) throws IOException {
        dataOutput.write(b);
    }
}
