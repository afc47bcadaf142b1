/*
 * Checks the context-wide updateThreadContext and restoreThreadContext against Tag elements that
 * log every call. A context with no thread elements yields the shared NO_THREAD_ELEMENTS marker,
 * and a single element is set and restored directly. Several elements are kept in a ThreadState
 * and restored in reverse of the order they were set, as the expected log shows.
 */
package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.*
import org.junit.Assert.*

class ThreadContextTest {
    private val log = mutableListOf<String>()

    private inner class Tag(val name: String) : ThreadContextElement<String>, CoroutineContext.Key<Tag> {
        override val key get() = this
        // Returns "old <name>" as the saved state, so restore's log line shows which state came
        // back to which element.
        override fun updateThreadContext(context: CoroutineContext) = "old $name".also { log += "set $name" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) { log += "$name to $oldState" }
    }

    @Test fun noOneOrSeveralThreadElementsAreSetThenRestoredInReverseOrder() {
        val none = CoroutineName("n") + EmptyCoroutineContext
        assertSame(NO_THREAD_ELEMENTS, none.updateThreadContext(null))
        none.restoreThreadContext(NO_THREAD_ELEMENTS)
        val one = CoroutineName("n") + Tag("a")
        one.restoreThreadContext(one.updateThreadContext(null))
        val several = Tag("b") + CoroutineName("n") + Tag("c") + Tag("d")
        val state = several.updateThreadContext(null)
        assertTrue(state is ThreadState)
        several.restoreThreadContext(state)
        assertEquals(listOf("set a", "a to old a", "set b", "set c", "set d", "d to old d", "c to old c", "b to old b"), log)
    }
}
