package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The old thread-local values of a context with several thread elements, one slot per element in
 * fold order; index is the next free slot.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    /**
     * n must be the number of thread elements. Saving one more than that writes past the array and
     * throws.
     */
    @JvmField val values = arrayOfNulls<Any>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    /**
     * values and elements share this index, so slot i of each belongs to the same element.
     */
    @JvmField var index = 0
}
