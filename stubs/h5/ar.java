// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the built ad request.
package h5;

import java.util.ArrayList;
import java.util.List;

public final class ar {
    public final List<String> testDevices;

    public ar(zq builder) {
        this.testDevices = new ArrayList<>(builder.d);
    }
}
