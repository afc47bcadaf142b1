package ixvelio.app.remove;

import android.app.Application;

/**
 * The app: keeps its instance for the code that reads it statically.
 */
public class IxveLioApplication extends Application {
    public static IxveLioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
