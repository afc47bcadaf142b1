package app.coroutine.context

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.*
import org.junit.Test

class RuntimeThreadContextTest {
    private val log = mutableListOf<String>()

    private inner class Tag(val name: String) : ThreadContextElement<String>, CoroutineContext.Key<Tag> {
        override val key get() = this
        override fun updateThreadContext(context: CoroutineContext) = "old $name".also { log += "set $name" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) { log += "$name to $oldState" }
    }

    @Test fun noThreadElementsChangeNothing() {
        val context = CoroutineName("n") + EmptyCoroutineContext
        val state = context.updateThreadContext(null)
        assertSame(NO_THREAD_ELEMENTS, state)
        context.restoreThreadContext(state)
        assertEquals(emptyList<String>(), log)
    }

    @Test fun oneThreadElementIsSetAndRestored() {
        val context = CoroutineName("n") + Tag("a")
        val state = context.updateThreadContext(null)
        assertEquals("old a", state)
        context.restoreThreadContext(state)
        assertEquals(listOf("set a", "a to old a"), log)
    }

    @Test fun severalThreadElementsAreRestoredInReverseOrder() {
        val context = Tag("a") + CoroutineName("n") + Tag("b") + Tag("c")
        val state = context.updateThreadContext(null)
        assertTrue(state is ThreadState)
        context.restoreThreadContext(state)
        assertEquals(listOf("set a", "set b", "set c", "c to old c", "b to old b", "a to old a"), log)
    }
}
