/*
 * Checks createHandler with the async flag both false and true. Each Handler is bound to the given
 * looper, and its messages are marked asynchronous only when the flag is true. Both callbacks run
 * in send order once the looper idles.
 */
package app.threading

import android.os.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainThreadHandlerTest {
    @Test fun handlersRunOnTheLooperAndOnlyTheAsyncOneMarksMessagesAsync() {
        val looper = Looper.getMainLooper()
        val ran = mutableListOf<Boolean>()
        for (async in listOf(false, true)) {
            val handler = createHandler(looper, async)
            assertSame(looper, handler.looper)
            val message = Message.obtain(handler) { ran += async }
            handler.sendMessage(message)
            assertEquals(async, message.isAsynchronous)
        }
        shadowOf(looper).idle()
        assertEquals(listOf(false, true), ran)
    }
}
