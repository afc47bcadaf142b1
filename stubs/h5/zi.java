// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the app-open load callback wrapper with its ad unit.
package h5;

public final class zi {
    public final e4.a_2.a_3 callback;

    public zi(e4.a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
    }
}
