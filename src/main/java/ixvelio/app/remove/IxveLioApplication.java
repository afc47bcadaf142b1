package ixvelio.app.remove;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.dsl.ModuleKt;

import app.di.AppModule;
import ixvelio.app.remove.repository.AdsService;

/**
 * The app: starts Koin with the Context module and the app's definitions, and hands AdsService
 * the application, the activity callbacks and the process lifecycle.
 */
public class IxveLioApplication extends Application {
    public static IxveLioApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and AdsService.application are set before anything else, so every later step
        // can use them.
        instance = this;
        AdsService.application = this;
        registerActivityLifecycleCallbacks(AdsService.INSTANCE);
        // AdsService also hears when the whole process moves between foreground and background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AdsService.INSTANCE);
        KoinApplication koin = KoinApplication.Companion.init();
        koin.modules(ModuleKt.module(false, new AppModule(this)), AppDefinitionsKt.getAppDefinitions());
        // Koin starts last; resolving a definition before this line fails.
        DefaultContextExtKt.startKoin(koin);
    }

    /** Called where the process is emulated (Robolectric ends each test's application with it). */
    @Override
    public void onTerminate() {
        DefaultContextExtKt.stopKoin();
        super.onTerminate();
    }
}
