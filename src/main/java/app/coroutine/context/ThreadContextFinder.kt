/*
 * Finds the first ThreadContextElement while folding a context; once found, it is passed through
 * unchanged and later elements are ignored.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadContextFinder : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(maybeElement: Any?, element: CoroutineContext.Element): ThreadContextElement<*>? {
        return maybeElement as ThreadContextElement<*>? ?: element as? ThreadContextElement<*>
    }
}
