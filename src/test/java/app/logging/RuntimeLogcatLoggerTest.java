package app.logging;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;

public class RuntimeLogcatLoggerTest {
    @Test
    public void logWritesTheMessageAtInfoThroughOkHttpsPlatformLogger() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        Logger platformLogger = Logger.getLogger(OkHttpClient.class.getName());
        platformLogger.addHandler(handler);
        try {
            new LogcatLogger().log("request sent");
            assertThrows(NullPointerException.class, () -> new LogcatLogger().log(null));
        } finally {
            platformLogger.removeHandler(handler);
        }
        assertEquals(1, records.size());
        assertEquals("request sent", records.get(0).getMessage());
        assertEquals(Level.INFO, records.get(0).getLevel());
    }
}
