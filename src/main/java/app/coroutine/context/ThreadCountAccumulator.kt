/*
 * Counts ThreadContextElements while folding a context from 0, yielding 0 for none, the lone
 * element for one, or an Int count from two up.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal object ThreadCountAccumulator : (Any?, CoroutineContext.Element) -> Any? {

    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? {
        return if (element is ThreadContextElement<*>) {
            // A held element means one was seen, so the second match turns it into 2.
            val count = countOrElement as? Int ?: 1
            if (count == 0) element else count + 1
        } else {
            countOrElement
        }
    }
}
