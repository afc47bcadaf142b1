package app.logging;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.platform.Platform;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * {@link HttpLoggingInterceptor.Logger} implementation that writes messages through {@link Platform}.
 */
public final class LogcatLogger implements HttpLoggingInterceptor.Logger {

    /**
     * Logs the specified message.
     */
    @Override
    public void log(String message) {
        // Throws if message is null, before anything reaches the platform log.
        Intrinsics.checkNotNullParameter(message, "message");
        // The two trailing log arguments keep their defaults: only the message is passed, at
        // INFO level and with no throwable.
        Platform.Companion.get().log(message, Platform.INFO, null);
    }
}
