package app.util

import h5.ds0
import java.io.IOException
import java.nio.ByteBuffer
import kotlin.coroutines.*
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder

class RuntimeByteBufferEncoderTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun bufferIsWrittenToTheFileAndAnUnwritableFileGivesFalse() {
        val file = tmp.newFile()
        file.writeText("longer old content")
        val buffer = ByteBuffer.wrap("image bytes".toByteArray())
        assertTrue(ByteBufferEncoder.INSTANCE.d(buffer, file, n2.h()))
        assertEquals("image bytes", file.readText())
        assertFalse(ByteBufferEncoder.INSTANCE.d(buffer, tmp.root, null))
        var ran = false
        ByteBufferEncoder.INSTANCE.f(ds0 { ran = true })
        assertTrue(ran)
    }

    @Test fun blockStartsCancellablyAndAFailureResumesTheCompletionThenRethrows() {
        val results = mutableListOf<Result<Any?>>()
        val completion = Continuation<Any?>(EmptyCoroutineContext) { results += it }
        val block: suspend String.() -> Int = { length }
        ByteBufferEncoder.startCoroutineCancellable(block as Function2<*, *, *>, "four", completion, null, 0)
        assertEquals(listOf(Result.success<Any?>(4)), results)
        val failure = IOException("disk full")
        assertSame(failure, assertThrows(IOException::class.java) { ByteBufferEncoder.reportError(completion, failure) })
        assertEquals(Result.failure<Any?>(failure), results.last())
    }
}
