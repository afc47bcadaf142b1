/*
 * Abstract continuation interceptor that subclasses complete by implementing dispatch. Each
 * intercepted continuation is wrapped in a DispatchedContinuation and released again through the
 * same type. The element registers under ContinuationInterceptor.Key and also answers its own
 * polymorphic Key, so get and minusKey treat either key as a match.
 */
package app.eventloop;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import dispatching.DispatchedContinuation;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.DebugStringsKt;

public abstract class CoroutineDispatcherBase extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    /**
     * Polymorphic key whose base is ContinuationInterceptor.Key; DispatcherCast narrows a found
     * element to this type.
     */
    public static final Key Key = new Key(null);

    public abstract void dispatch(CoroutineContext context, Runnable runnable);

    /**
     * Returns false only when this instance is an Unconfined; every other dispatcher asks to be
     * dispatched.
     */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !(this instanceof Unconfined);
    }

    @Override
    public final <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
        return new DispatchedContinuation<>(this, continuation);
    }

    @Override
    public final void releaseInterceptedContinuation(Continuation<?> continuation) {
        ((DispatchedContinuation) continuation).release();
    }
    
    public CoroutineDispatcherBase() {
        super(ContinuationInterceptor.Key);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // For a polymorphic key, the element is returned only when the key covers this element's
        // key and the cast succeeds; Key above matches because DispatcherCast accepts this type.
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey baseKey = (AbstractCoroutineContextKey) key;
            CoroutineContext.Key<?> ownKey = getKey();
            Intrinsics.checkNotNullParameter(ownKey, "key");
            if (!baseKey.isSubKey$kotlin_stdlib(ownKey)) {
                return null;
            }
            E cast = (E) baseKey.tryCast$kotlin_stdlib(this);
            if (cast instanceof CoroutineContext.Element) {
                return cast;
            }
            return null;
        } else if (ContinuationInterceptor.Key != key) {
            return null;
        } else {
            return (E) this;
        }
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (key instanceof AbstractCoroutineContextKey) {
            AbstractCoroutineContextKey baseKey = (AbstractCoroutineContextKey) key;
            CoroutineContext.Key<?> ownKey = getKey();
            Intrinsics.checkNotNullParameter(ownKey, "key");
            // Mirrors get: a matching key leaves an empty context, and any other key leaves this
            // element in place.
            if (baseKey.isSubKey$kotlin_stdlib(ownKey) && baseKey.tryCast$kotlin_stdlib(this) != null) {
                return EmptyCoroutineContext.INSTANCE;
            }
        } else if (ContinuationInterceptor.Key == key) {
            return EmptyCoroutineContext.INSTANCE;
        }
        return this;
    }

    public String toString() {
        // Produces the subclass simple name, '@', then this object's hex identity.
        return getClass().getSimpleName() + '@' + DebugStringsKt.getHexAddress(this);
    }

    public static final class Key extends AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcherBase> {
        public Key(DefaultConstructorMarker marker) {
            super(ContinuationInterceptor.Key, DispatcherCast.INSTANCE);
        }
    }
}
