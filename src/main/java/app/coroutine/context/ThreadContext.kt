package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // A non-null oldState is reused as-is. Otherwise the fold yields 0 for no thread elements, the
    // element itself for one, or a count of 2 or more.
    val countOrElement = oldState ?: fold(0, ThreadCountAccumulator)!! // 1st step
    return when {
        countOrElement == 0 -> NO_THREAD_ELEMENTS // fast path -- don't do anything
        // Slots are filled in fold order, one per thread element.
        countOrElement is Int -> fold(ThreadState(this, countOrElement), ThreadStateUpdater) // slow path
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(this) // fast path with single element
    }
}

internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return // very fast path
        oldState is ThreadState -> { // slow path
            // Restored in reverse order of update, so the last element updated is undone first.
            for (i in oldState.elements.indices.reversed()) oldState.elements[i]!!.restoreThreadContext(this, oldState.values[i])
        }
        else -> { // fast path with a single thread element
            // Only the old value was kept, so the single element is found again.
            val threadContextElement = fold(
                null,
                ThreadContextFinder
            ) as ThreadContextElement<Any?>
            threadContextElement.restoreThreadContext(this, oldState)
        }
    }
}
