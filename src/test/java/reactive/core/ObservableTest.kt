/*
 * Tests how the project's Observable base class delivers items and errors. A helper builds an
 * Observable whose subscribeActual runs a given lambda, and a global RxJava error handler
 * installed per test collects what is reported. One test checks items and error delivery to a
 * consumer-only subscriber. The other checks how a throwing subscribeActual is reported and
 * rethrown.
 */
package reactive.core

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.After
import org.junit.*
import org.junit.Assert.*

class ObservableTest {
    private val errors = mutableListOf<Throwable>()

    // JUnit makes a new instance for each test, so each test gets its own list and handler; the
    // handler is reset after each test.
    init { RxJavaPlugins.setErrorHandler { errors += it } }

    @After fun resetPlugins() = RxJavaPlugins.reset()

    private fun source(emit: (Observer<in Int>) -> Unit) = object : Observable<Int>() {
        override fun subscribeActual(observer: Observer<in Int>) = emit(observer)
    }

    @Test fun itemsReachTheConsumerAndErrorsTheSharedHandler() {
        val items = mutableListOf<Int>()
        val boom = IllegalStateException("boom")
        val disposable = source { it.onSubscribe(Disposable.empty()); it.onNext(1); it.onNext(2); it.onError(boom) }.subscribe { items += it }
        assertEquals(listOf(1, 2), items)
        assertTrue(disposable.isDisposed)
        assertEquals(listOf<Throwable>(boom), errors)
    }

    @Test fun failingSubscribeActualReportsAndThrowsANullPointerException() {
        val failure = IllegalArgumentException("bad source")
        // A non-null-pointer failure is reported to the handler and thrown as the cause of a
        // NullPointerException.
        val thrown = assertThrows(NullPointerException::class.java) { source { throw failure }.subscribe {} }
        assertSame(failure, thrown.cause)
        assertEquals(listOf<Throwable>(failure), errors)
        val npe = NullPointerException("from source")
        // A NullPointerException is rethrown unchanged and not reported, so the error count stays
        // at one.
        assertSame(npe, assertThrows(NullPointerException::class.java) { source { throw npe }.subscribe {} })
        assertEquals(1, errors.size)
    }
}
