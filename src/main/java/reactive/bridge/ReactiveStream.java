package reactive.bridge;

import kotlin.Function;

/**
 * A stream type that is both invocable and a Kotlin function over E.
 */
public interface ReactiveStream<E> extends Invocable<E>, Function<E> {
}
