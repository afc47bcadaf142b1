// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the rewarded load callback wrapper.
package h5;

public final class c80 {
    public final r4.b_2 callback;

    public c80(r4.b_2 callback, a80 loader) {
        this.callback = callback;
    }
}
