/*
 * Holds two unrelated helpers: a fixed exception handler list and a cursor reader used as an
 * EventStore function.
 */
package app.eventloop;

import android.database.Cursor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import persistence.EventStore;

public final class ExceptionHandlerLoader implements EventStore.CursorFunction {
    public static final ExceptionHandlerLoader INSTANCE = new ExceptionHandlerLoader();

    /**
     * Returns an iterator over exactly one AndroidExceptionPreHandler; any failure while building
     * it is rethrown as ServiceConfigurationError keeping the original cause.
     */
    public static Iterator loadHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        if (!cursor.moveToNext()) {
            return null;
        }
        return Long.valueOf(cursor.getLong(0));
    }
}
