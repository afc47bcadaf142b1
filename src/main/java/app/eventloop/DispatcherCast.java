/*
 * Cast function behind CoroutineDispatcherBase.Key. It returns the element unchanged when it is a
 * CoroutineDispatcherBase and null otherwise, and the null makes a polymorphic lookup report no
 * match.
 */
package app.eventloop;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DispatcherCast extends Lambda implements Function1 {
    public static final DispatcherCast INSTANCE = new DispatcherCast();

    @Override
    public Object invoke(Object obj) {
        CoroutineContext.Element element = (CoroutineContext.Element) obj;
        if (!(element instanceof CoroutineDispatcherBase)) {
            element = null;
        }
        return element;
    }

    public DispatcherCast() {
        super(1);
    }
}
