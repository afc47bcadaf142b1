/*
 * Runs queued tasks in first-in, first-out order from a queue created on the first enqueue, and
 * counts the loop's users. Unconfined users are counted in the upper 32 bits and all others in the
 * lower bits. Once any non-unconfined user has registered, a decrement that leaves the count at
 * zero or below calls shutdown.
 */
package app.eventloop

import kotlin.collections.ArrayDeque as ArrayQueue

abstract class EventLoop : CoroutineDispatcherBase() {
    private var useCount = 0.toLong()

    private var hasNonUnconfinedUsers = false

    private var taskQueue: ArrayQueue<EventLoopTask>? = null

    internal fun enqueue(task: EventLoopTask){
        if (taskQueue == null) taskQueue = ArrayQueue()
        taskQueue?.addLast(task)

    }

    internal fun processNextTask() : Boolean {
        // Removes and runs the head task, returning false when no queue exists yet or it is empty.
        return taskQueue?.removeFirstOrNull()?.run()?.let { true } ?: false
    }

    open fun shutdown(){

    }

    internal fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        if (hasNonUnconfinedUsers){
            shutdown()
        }
    }

    // unconfined users are counted in the upper 32 bits
    private fun useCountDelta(unconfined: Boolean) =
        if (unconfined) 1L shl 32 else 1L

    internal fun incrementUseCount(unconfined : Boolean){
        useCount += useCountDelta(unconfined)
        if (!unconfined) hasNonUnconfinedUsers = true
    }

    /**
     * True while at least one unconfined user is counted; for example, 2 confined users alone give
     * 2, below 1L shl 32.
     */
    internal fun isUnconfinedLoopActive() = useCount >= useCountDelta(true)
}
