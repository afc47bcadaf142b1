// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the listeners a native ad load reports to (none in the fallback loader).
package h5;

public final class kr {
    public r40 loaded;
    public kn adListener;
}
