/*
 * Checks the in-app toast's life cycle and its analytics events. The builder gives each toast a
 * message, a 3-second duration and launch, auto-dismiss and tap-close tags named after it. The
 * test shows one toast that times out and one that is tapped, then reads the Analytics log to
 * check that each toast logs its launch and exactly one closing event.
 */
package quadalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import events.ToastEventTag;
import ixvelio.app.remove.R;

@RunWith(RobolectricTestRunner.class)
public class SnapToastTest {
    static List<String> events() {
        return ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static SnapToast toast(String name) {
        // The tags are the message plus a suffix, so each event line shows which toast logged it.
        return new SnapToast.ToastBuilder().setMessage(name).setIconRes(R.drawable.ic_information_circle).setDuration(3)
                .setLaunchTag(new ToastEventTag(name + "_LAUNCH", null)).setAutoDismissTag(new ToastEventTag(name + "_AUTO_DISMISS", null))
                .setTapCloseTag(new ToastEventTag(name + "_TAP_CLOSE", null)).create();
    }

    @Test
    public void toastLogsLaunchThenGoesByItselfOrByTap() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SnapToast auto = toast("A");
        auto.show(activity, null);
        assertEquals("A", ((TextView) auto.view.findViewById(R.id.tvToastMessage)).getText().toString());
        assertTrue(auto.view.isAttachedToWindow());
        assertEquals(List.of("A_LAUNCH"), events());
        // Advancing the looper by the full 3 seconds fires the auto-dismiss timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(auto.view.getParent());
        assertEquals(List.of("A_LAUNCH", "A_AUTO_DISMISS"), events());

        SnapToast tapped = toast("T");
        tapped.show(activity, null);
        tapped.view.performClick();
        assertNull(tapped.view.getParent());
        // Running the clock past the duration after a tap proves the timer logs no auto-dismiss
        // for a toast already closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("A_LAUNCH", "A_AUTO_DISMISS", "T_LAUNCH", "T_TAP_CLOSE"), events());
    }
}
