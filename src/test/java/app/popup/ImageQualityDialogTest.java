/*
 * Drives ImageQualityDialog through three outcomes. With a HIGH tier offered, tapping high runs
 * onQualityChosen and tapping standard runs onStandardChosen. With only NORMAL offered, tapping
 * high shows a small-image toast and leaves the dialog open until its close button is used. The
 * callbacks count into the shared calls array, and the Analytics log is checked for the event
 * order and for the tier named in each event.
 */
package app.popup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import ixvelio.app.remove.R;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ImageQualityDialogTest {
    /**
     * calls[0] counts onQualityChosen and calls[1] counts onStandardChosen. The array is never
     * reset, so each assert is cumulative over the dialogs shown so far.
     */
    final int[] calls = new int[2];

    /**
     * The qualities go in as a String array argument along with session id s1. Both callbacks are
     * set as fields before show.
     */
    ImageQualityDialog show(AppCompatActivity activity, String... qualities) {
        Bundle args = new Bundle();
        args.putStringArray(ImageQualityDialog.ARG_IMAGE_QUALITIES, qualities);
        args.putSerializable(ImageQualityDialog.ARG_SESSION_ID, "s1");
        ImageQualityDialog dialog = new ImageQualityDialog();
        dialog.setArguments(args);
        dialog.onQualityChosen = () -> { calls[0]++; return Unit.INSTANCE; };
        dialog.onStandardChosen = () -> { calls[1]++; return Unit.INSTANCE; };
        dialog.show(activity.getSupportFragmentManager(), "DownloadImageSelectionFragment");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Idles after the click so that dismissals and toasts have settled before the asserts run.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tiersRunTheirSaveOrExplainAndEveryDismissalLogs() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ImageQualityDialog high = show(activity, "NORMAL", "HIGH");
        // With HIGH in the list, the high-quality icon is enabled.
        assertTrue(high.getBinding().ivIcon.isEnabled());
        click(high.getBinding().vHighQuality);
        assertFalse(high.isAdded());
        assertArrayEquals(new int[] {1, 0}, calls);

        ImageQualityDialog standard = show(activity, "NORMAL", "HIGH");
        click(standard.getBinding().vStandardQuality);
        assertFalse(standard.isAdded());
        assertArrayEquals(new int[] {1, 1}, calls);

        ImageQualityDialog small = show(activity, "NORMAL");
        // With only NORMAL in the list the icon is disabled, yet the row below still takes the
        // tap.
        assertFalse(small.getBinding().ivIcon.isEnabled());
        click(small.getBinding().vHighQuality);
        // The refused tap keeps the dialog open, and calls stays at {1, 1}, so neither callback
        // ran.
        assertTrue(small.isAdded());
        // The toast text is found under the dialog view's root, so the toast lives in the dialog's
        // own view tree.
        TextView toast = small.getView().getRootView().findViewById(R.id.tvToastMessage);
        assertEquals(activity.getString(R.string.toast_small_image), toast.getText().toString());
        click(small.getBinding().ibClose);
        assertFalse(small.isAdded());
        assertArrayEquals(new int[] {1, 1}, calls);

        // The regex cuts everything from the first " {" onward, so a message "X {a=b}" becomes "X"
        // and only event names remain.
        List<String> events = ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg.replaceAll(" \\{.*", ""))
                .collect(Collectors.toList());
        // Every dismissal logs POPUP_SELECT_TIER_CLOSE, whether it came from a choice or from the
        // close button, and the small-image toast event comes between the refused tap and its
        // close.
        assertEquals(List.of("POPUP_SELECT_TIER_TAP", "POPUP_SELECT_TIER_CLOSE", "POPUP_SELECT_TIER_TAP", "POPUP_SELECT_TIER_CLOSE",
                "POPUP_SELECT_TIER_TAP", "TOAST_IMAGE_SIZE_SMALL_LAUNCH", "POPUP_SELECT_TIER_CLOSE"), events);
        // The first alternative keeps the word after tier= and drops the rest. Any other message
        // matches the second alternative and becomes empty, and the filter then drops it. For
        // example, "A tier=high x" yields "high".
        List<String> tiers = ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg.replaceAll(".*tier=(\\w+).*|.*", "$1"))
                .filter(t -> !t.isEmpty()).collect(Collectors.toList());
        // The three logged tiers line up with the three taps: high, standard, then high again for
        // the refused tap.
        assertEquals(List.of("high", "standard", "high"), tiers);
    }
}
