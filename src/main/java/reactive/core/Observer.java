package reactive.core;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives an asynchronous sequence of values (0..N onNext, one onComplete or
 * one onError).
 *
 * @param <T>
 *            the value type of each event
 */
public interface Observer<T> {

    /**
     * Called with the Disposable of the subscription.
     *
     * @param s
     *            the subscription's Disposable
     */
    void onSubscribe(Disposable s);

    /**
     * Receives the next value.
     *
     * @param t
     *            the emitted value
     * @see #onError
     * @see #onComplete
     */
    void onNext(T t);

    /**
     * Receives the error that ended the sequence.
     *
     * @param t
     *            the exception signaled
     * @see #onNext
     * @see #onComplete
     */
    void onError(Throwable t);

    /**
     * Receives the end of the sequence.
     *
     * @see #onError
     * @see #onNext
     */
    void onComplete();
}
