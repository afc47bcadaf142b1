// Stand-in for Glide's Encoder (com.bumptech.glide.load.Encoder, shrunk to n2.d_2): encode(data, file, options)
// is d(...). Glide is not used by this app; only the interface ByteBufferEncoder implements is needed.
package n2;

import java.io.File;

public interface d_2 {
    boolean d(Object data, File file, h options);
}
