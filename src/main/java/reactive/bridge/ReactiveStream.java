/*
 * Marker type joining a Kotlin callable and function that yield E.
 */
package reactive.bridge;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface ReactiveStream<E> extends KCallable<E>, Function<E> {
}
