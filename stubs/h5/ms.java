// Stand-in for the shrunk name of the toast event tag: the same class as events.ToastEventTag.
package h5;

import android.os.Bundle;

public class ms extends events.ToastEventTag {
    public ms(String name, Bundle params) {
        super(name, params);
    }
}
