/*
 * Context element contract for handling an exception raised within a coroutine context; Key is the
 * single shared key used to look it up.
 */
package app.eventloop;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends CoroutineContext.Element {
    void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    final class Key implements CoroutineContext.Key<ExceptionHandler> {
        public static final Key Key = new Key();
    }
}
