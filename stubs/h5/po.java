// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the SDK's singletons; f.b is the client API.
package h5;

public final class po {
    public static final po f = new po();
    public final no b = new no();
}
