/*
 * Checks that LogcatLogger.log passes its message at INFO level to the java.util.logging Logger
 * named after OkHttpClient. A capturing Handler is attached only for the call and removed in
 * finally, so the shared logger is left as it was.
 */
package app.logging

import java.util.logging.*
import okhttp3.OkHttpClient
import org.junit.*
import org.junit.Assert.*

class LogcatLoggerTest {
    @Test fun logWritesTheMessageAtInfoThroughOkHttpsPlatformLogger() {
        val records = mutableListOf<LogRecord>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { records += record }
            override fun flush() {}
            override fun close() {}
        }
        val platformLogger = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
        try {
            LogcatLogger().log("request sent")
        } finally {
            platformLogger.removeHandler(handler)
        }
        assertEquals(listOf("request sent" to Level.INFO), records.map { it.message to it.level })
    }
}
