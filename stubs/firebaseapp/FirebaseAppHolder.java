// Stand-in for the default FirebaseApp (Firebase is not reachable here): the app's context, never deleted.
package firebaseapp;

import android.content.Context;

public final class FirebaseAppHolder {
    private static final FirebaseAppHolder INSTANCE = new FirebaseAppHolder();

    public Context applicationContext;
    public Context context;

    public static FirebaseAppHolder getInstance() {
        return INSTANCE;
    }

    public void checkNotDeleted() {
    }
}
