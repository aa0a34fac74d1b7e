// Stand-in for the HTTP client's HPACK output buffer.
package unnamed;

import java.io.ByteArrayOutputStream;

public class VarintWriter extends ByteArrayOutputStream {
    public void writeByte(int b) {
        write(b);
    }
}
