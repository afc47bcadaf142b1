// Stand-in for the shrunk Preconditions of the Google Play Services base: i(value, message) = checkNotNull.
package z4;

public final class m {
    private m() {
    }

    public static <T> T i(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
