/*
 * Robolectric tests of the local Job support code. A dynamic proxy records the calls that
 * Job.DefaultImpls forwards, showing which arguments the bit mask replaces with defaults. The
 * handler node classes are driven directly, and their calls to the shared handler are recorded in
 * order. ExceptionHandlerLoader is checked for the handlers it loads and for reading the first
 * long of a cursor.
 */
package app.eventloop

import android.database.MatrixCursor
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class JobTest {
    private val calls = mutableListOf<Any?>()
    private val handler: (Throwable?) -> Unit = { calls += it }

    @Test fun defaultImplsPassDefaultsOnlyForMaskedArguments() {
        val job = Proxy.newProxyInstance(Job::class.java.classLoader, arrayOf(Job::class.java)) { _, method, args ->
            calls.add(listOf(method.name) + args)
            null
        } as Job
        val e = CancellationException("stop")
        // Mask 0 keeps the given cause, while bit 1 substitutes the default null.
        Job.DefaultImpls.cancel(job, e, 0, null)
        Job.DefaultImpls.cancel(job, e, 1, null)
        Job.DefaultImpls.invokeOnCompletion(job, true, false, handler, 0, null)
        // Mask 3 sets both bits, so both booleans take their defaults, false and true.
        Job.DefaultImpls.invokeOnCompletion(job, true, false, handler, 3, null)
        assertEquals(listOf(listOf("cancel", e), listOf("cancel", null), listOf("invokeOnCompletion", true, false, handler),
            listOf("invokeOnCompletion", false, true, handler)), calls)
    }

    @Test fun handlerNodesForwardTheCauseAndTheOnceNodeOnlyOnce() {
        val cause = RuntimeException("cause")
        val onCancel = InvokeOnCancel(handler).apply { cancel(cause); invoke(null) }
        OnCompletionHandler(handler).apply { handle(cause); invoke(cause) }
        InvokeOnCancelOnce(handler).apply { handle(cause); invoke(null) }
        // The once node adds a single cause, from handle, and its later invoke adds nothing.
        assertEquals(listOf(cause, null, cause, cause, cause), calls)
        assertTrue(onCancel.toString().matches(Regex("InvokeOnCancel\\[\\w+.*@[0-9a-f]+]")))
    }

    @Test fun loaderGivesTheAndroidPreHandlerAndTheCursorsFirstLong() {
        assertEquals(listOf("AndroidExceptionPreHandler"), ExceptionHandlerLoader.loadHandlers().asSequence().map { it!!.javaClass.simpleName }.toList())
        // An empty cursor gives null, and one row gives its first column as a long.
        assertNull(ExceptionHandlerLoader.INSTANCE.apply(MatrixCursor(arrayOf("id"))))
        assertEquals(42L, ExceptionHandlerLoader.INSTANCE.apply(MatrixCursor(arrayOf("id")).apply { addRow(arrayOf(42L)) }))
    }
}
