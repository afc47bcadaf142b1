// Stand-in for Glide's ByteBufferUtil (shrunk to j3.a_2): d(buffer, file) is toFile, writing the buffer's
// bytes (from 0 to its limit) to the file, which ends up holding exactly those bytes.
package j3;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class a_2 {
    private a_2() {
    }

    public static void d(ByteBuffer buffer, File file) throws IOException {
        ByteBuffer bytes = buffer.duplicate();
        bytes.position(0);
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw"); FileChannel channel = raf.getChannel()) {
            channel.truncate(0);
            while (bytes.hasRemaining()) {
                channel.write(bytes);
            }
            channel.force(false);
        }
    }
}
