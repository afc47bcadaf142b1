/*
 * Covers ByteBufferEncoder's file write and its coroutine helpers. The encode check writes the
 * buffer to a temporary file and expects false when the target is the folder itself. The coroutine
 * check starts a suspend receiver block with a recording Continuation, then reports an error
 * through that Continuation.
 */
package app.util

import com.bumptech.glide.load.Options
import h5.ds0
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.*
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder

class ByteBufferEncoderTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun bufferIsWrittenToTheFileAndAnUnwritableFileGivesFalse() {
        val file = tmp.newFile()
        val buffer = ByteBuffer.wrap("image bytes".toByteArray())
        assertTrue(ByteBufferEncoder.INSTANCE.encode(buffer, file, Options()))
        assertEquals("image bytes", file.readText())
        // A directory cannot be opened as a file, so encode is expected to return false there
        // rather than throw.
        assertFalse(ByteBufferEncoder.INSTANCE.encode(buffer, tmp.root, Options()))
        var ran = false
        ByteBufferEncoder.INSTANCE.f(ds0 { ran = true })
        assertTrue(ran)
    }

    @Test fun blockStartsCancellablyAndAFailureResumesTheCompletionThenRethrows() {
        val results = mutableListOf<Result<Any?>>()
        val completion = Continuation<Any?>(EmptyCoroutineContext) { results += it }
        val block: suspend String.() -> Int = { length }
        // The block completes without suspending, so by the time the call returns the continuation
        // already holds 4, the length of "four".
        ByteBufferEncoder.startCoroutineCancellable(block as Function2<*, *, *>, "four", completion, null, 0)
        assertEquals(listOf(Result.success<Any?>(4)), results)
        val failure = IOException("disk full")
        // reportError must resume the completion with the failure and also rethrow that same
        // exception object.
        assertSame(failure, assertThrows(IOException::class.java) { ByteBufferEncoder.reportError(completion, failure) })
        assertEquals(Result.failure<Any?>(failure), results.last())
    }
}
