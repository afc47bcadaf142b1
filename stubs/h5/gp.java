// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the native ad loader builder: Q0/S0 keep the listeners, b() builds the loader.
package h5;

public final class gp {
    private final kr listeners = new kr();

    public void Q0(r40 loaded) throws android.os.RemoteException {
        listeners.loaded = loaded;
    }

    public void S0(kn adListener) throws android.os.RemoteException {
        listeners.adListener = adListener;
    }

    public void t1(xu options) throws android.os.RemoteException {
    }

    public jr b() throws android.os.RemoteException {
        return new jr(listeners);
    }
}
