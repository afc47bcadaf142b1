// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the built ad request.
package h5;

public final class ar {
    public ar(zq builder) {
    }
}
