package analytics;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsLogTest {
    @Test
    public void eventsOfEveryCallFormReachTheLog() {
        Bundle bundle = new Bundle();
        bundle.putString("session_id", "s1");
        f7.a_2.a(d9.c_2.y).a.c(null, "POPUP_PERMISSION_CLICK_CANCEL", null, false, true, null);
        Analytics.get(firebase.AppComponents.INSTANCE).a.logEvent(null, "EDITOR_CLICK_BACK", bundle, false, true, null);
        String log = logged();
        assertTrue(log, log.contains("POPUP_PERMISSION_CLICK_CANCEL"));
        assertTrue(log, log.contains("EDITOR_CLICK_BACK {session_id=s1}"));
    }

    private static String logged() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }
}
