/*
 * Tests CoroutineContexts, which builds a child coroutine's context and finds an undispatched
 * completion above a stack frame. Copyable elements carry labels that show merging: an element
 * whose key also appears in the appended context is merged with it, other copyables are copied,
 * and plain elements are simply added. Frames built by reflection over kotlinx coroutine classes
 * check that updateUndispatchedCompletion walks up caller frames to an UndispatchedCoroutine, and
 * only when the context carries UndispatchedMarker.
 */
package app.eventloop

import kotlin.coroutines.*
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.*
import org.junit.*
import org.junit.Assert.*

class CoroutineContextsTest {
    private class Key : CoroutineContext.Key<Copyable>

    private class Copyable(override val key: Key, val label: String) : CopyableThreadContextElement<Unit> {
        /**
         * A " copy" suffix in the label marks an element that was copied, and "x+y" marks one
         * merged with the element y that shares its key.
         */
        override fun copyForChild() = Copyable(key, "$label copy")
        override fun mergeForChild(overwritingElement: CoroutineContext.Element) = Copyable(key, "$label+${(overwritingElement as Copyable).label}")
        override fun updateThreadContext(context: CoroutineContext) {}
        override fun restoreThreadContext(context: CoroutineContext, oldState: Unit) {}
    }

    // Three distinct key objects, so elements under different keys can sit in one context
    // together.
    private val a = Key(); private val b = Key(); private val c = Key()

    @Test fun contextsWithoutCopyablesArePlainlyAdded() {
        val original = CoroutineName("x") + Dispatchers.Unconfined
        val merged = CoroutineContexts.newCoroutineContext(original, CoroutineName("y"), true)
        assertEquals(original + CoroutineName("y"), merged)
        assertFalse(CoroutineContexts.hasCopyableElements(original))
    }

    @Test fun copyablesAreMergedWithTheirCounterpartOrCopied() {
        val original = Copyable(a, "a") + Copyable(b, "b") + CoroutineName("x")
        val append = Copyable(a, "a2") + Copyable(c, "c") + CoroutineName("y")
        assertTrue(CoroutineContexts.hasCopyableElements(original))
        val child = CoroutineContexts.newCoroutineContext(original, append, true)
        // a is in both contexts, so it merges to a+a2; b is only in the original and c only in the
        // appended context, so both are copied; the appended name y replaces x.
        assertEquals(listOf("a+a2", "b copy", "c copy", "y"), listOf(child[a]!!.label, child[b]!!.label, child[c]!!.label, child[CoroutineName]!!.name))
        // With the flag false, the original's b stays the very same object, while c from the
        // appended context is still copied.
        val same = CoroutineContexts.newCoroutineContext(original, append, false)
        assertSame(original[b], same[b])
        assertEquals("c copy", same[c]!!.label)
    }

    private class Frame(override val callerFrame: CoroutineStackFrame?) : CoroutineStackFrame, Continuation<Unit> {
        override val context get() = EmptyCoroutineContext
        override fun resumeWith(result: Result<Unit>) {}
        override fun getStackTraceElement() = null
    }

    // Builds the named kotlinx coroutine through its (context, continuation) constructor, with the
    // caller frame as its completion.
    private fun coroutine(name: String, caller: Frame = Frame(null)): CoroutineStackFrame = Class.forName("kotlinx.coroutines.$name")
        .getConstructor(CoroutineContext::class.java, Continuation::class.java)
        .newInstance(Dispatchers.Unconfined, caller) as CoroutineStackFrame

    @Test fun undispatchedCompletionIsFoundAboveTheFrameAndKeepsTheOldValue() {
        val restored = mutableListOf<Any?>()
        val element = object : ThreadContextElement<Any?>, CoroutineContext.Key<ThreadContextElement<Any?>> {
            override val key get() = this
            override fun updateThreadContext(context: CoroutineContext): Any? = null
            override fun restoreThreadContext(context: CoroutineContext, oldState: Any?) { restored += oldState }
        }
        val context = element + UndispatchedMarker
        val undispatched = coroutine("UndispatchedCoroutine")
        // The search starts at the outer frame and passes one ordinary Frame before it reaches the
        // undispatched coroutine.
        val found = CoroutineContexts.updateUndispatchedCompletion(Frame(Frame(undispatched)), context, "old")
        assertSame(undispatched, found)
        (found as Continuation<Unit>).resumeWith(Result.success(Unit))
        assertEquals(listOf("old"), restored)

        // Without UndispatchedMarker in the context, no frame is searched.
        assertNull(CoroutineContexts.updateUndispatchedCompletion(Frame(undispatched), element, "old"))
        // A DispatchedCoroutine in the chain ends the search, even though an undispatched one sits
        // above it.
        assertNull(CoroutineContexts.updateUndispatchedCompletion(Frame(coroutine("DispatchedCoroutine", Frame(undispatched))), context, "old"))
    }
}
