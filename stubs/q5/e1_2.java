// Stand-in for a shrunk Play Services flag holder (q5.e1_2); ByteBufferEncoder only reads the instance.
package q5;

public final class e1_2 {
}
