/*
 * Installs each ThreadContextElement in fold order and stores the element and the old value it
 * returns in the next ThreadState slot, so restoreThreadContext can undo them in reverse.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadStateUpdater : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        state as ThreadState
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            val i = state.index
            state.values[i] = oldValue
            state.elements[i] = element as ThreadContextElement<Any?>
            state.index++
        }
        return state
    }
}
