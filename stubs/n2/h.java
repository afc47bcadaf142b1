// Stand-in for Glide's Options (com.bumptech.glide.load.Options, shrunk to n2.h): the options an encoder
// receives; ByteBufferEncoder reads none of them.
package n2;

public final class h {
}
