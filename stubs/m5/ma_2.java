// Stand-in for a shrunk Play Services flag (m5.ma_2): w is the flag, zza() its current state, b() its long
// value. Play Services is not reachable here, so the flag keeps its default value.
package m5;

public final class ma_2 {
    public static final ma_2 w = new ma_2(0L);

    private final long value;

    private ma_2(long value) {
        this.value = value;
    }

    public ma_2 zza() {
        return this;
    }

    public long b() {
        return value;
    }
}
