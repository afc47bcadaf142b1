package app.eventloop

import kotlin.coroutines.CoroutineContext

/**
 * Marks the context of a coroutine started undispatched, whose thread state must be restored when
 * it resumes; it is its own key.
 */
object UndispatchedMarker : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker> {
    /**
     * Because it is its own key, context[UndispatchedMarker] finds it, and adding it twice keeps
     * only one copy.
     */
    override val key: CoroutineContext.Key<*>
        get() = this
}
