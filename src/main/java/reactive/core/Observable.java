package reactive.core;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.disposables.Disposable;

// rx3's Observer (the LambdaObserver passed to subscribeActual is one), not this package's copy
import io.reactivex.rxjava3.core.Observer;

/**
 * Base class for sources that emit a sequence of items to an {@link Observer}.
 * <p>
 * The {@code T} type parameter is the type of the value flowing through this
 * {@code Observable}.
 */
public abstract class Observable<T> {

    /**
     * Subscribes to this {@code Observable} with the given consumer for the emitted items. Errors,
     * completion and the subscription itself go to the shared handlers in {@link Functions}.
     * The returned disposable cancels the subscription upon {@link Disposable#dispose()}.
     */
    @SuppressWarnings("unchecked")
    public final Disposable subscribe(Consumer<? super T> onNext) {
        // Errors go to the shared handler and completion is ignored; only items reach the caller's
        // consumer.
        Consumer<? super Throwable> onError = Functions.ERROR_CONSUMER;
        Action onComplete = Functions.EMPTY_ACTION;


        // The observer is both what subscribeActual receives and the Disposable returned, so
        // disposing it cancels this subscription.
        final LambdaObserver<T> ls = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());

        try {
            subscribeActual(ls);
            return ls;
        } catch (NullPointerException e) {
            // A NullPointerException from subscribeActual is rethrown unchanged rather than
            // wrapped.
            throw e;
        } catch (Throwable e) {
            // Fatal throwables are rethrown here before reaching the plugin hook.
            Exceptions.throwIfFatal(e);
            // can't throw exception because of RS spec
            RxJavaPlugins.onError(e);

            // Other failures go to RxJavaPlugins and then leave as a NullPointerException whose cause is
            // the original throwable.
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    /**
     * Operator implementations (both source and intermediate) need to implement this
     * method and connect the observer to this Observable. It is called by
     * {@link #subscribe(Consumer)}.
     *
     * @param observer the observer to connect
     */
    public abstract void subscribeActual(Observer<? super T> observer);
}
