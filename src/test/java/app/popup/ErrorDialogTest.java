/*
 * Shows ErrorDialog with errorType 1 and with errorType 2 on a bare AppCompatActivity and checks
 * each type's title and body strings. It also checks that the type-2 dialog is not cancelable and
 * that its vGoSetting button closes it.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixvelio.app.remove.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogTest {
    /**
     * errorType is set before show. Idling the main looper runs the show transaction, so the
     * binding exists when the caller reads it.
     */
    static ErrorDialog show(AppCompatActivity activity, int type) {
        ErrorDialog dialog = new ErrorDialog();
        dialog.errorType = type;
        dialog.show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void noConnectionAndServerErrorShowTheirTextsAndOkCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ErrorDialog noConnection = show(activity, 1);
        assertEquals(activity.getString(R.string.popup_error_title), noConnection.getBinding().tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.popup_error_body), noConnection.getBinding().tvContent.getText().toString());
        ErrorDialog server = show(activity, 2);
        assertEquals(activity.getString(R.string.popup_error_unknown_title), server.getBinding().tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.popup_error_unknown_body), server.getBinding().tvContent.getText().toString());
        assertFalse(server.isCancelable());
        // Tapping vGoSetting on the type-2 dialog is expected to remove the dialog from the
        // fragment manager.
        server.getBinding().vGoSetting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(server.isAdded());
    }
}
