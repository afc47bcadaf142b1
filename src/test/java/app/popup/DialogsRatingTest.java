package app.popup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.HomeActivity;
import kotlin.Unit;
import tc.DialogRatingBinding;

@RunWith(RobolectricTestRunner.class)
public class DialogsRatingTest {
    final int[] calls = new int[2];

    RatingDialog show(HomeActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RatingDialog dialog = (RatingDialog) activity.getSupportFragmentManager().findFragmentByTag("rating");
        dialog.onSubmitFiveStars = () -> { calls[0]++; return Unit.INSTANCE; };
        dialog.onSubmitLessStars = () -> { calls[1]++; return Unit.INSTANCE; };
        return dialog;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int highlighted(DialogRatingBinding binding) {
        int count = 0;
        for (ImageView star : new ImageView[] {binding.btnStar1, binding.btnStar2, binding.btnStar3, binding.btnStar4, binding.btnStar5}) {
            int color = ((GradientDrawable) star.getDrawable()).getColor().getDefaultColor();
            count += color == star.getContext().getColor(R.color.star_highlight) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void homeBackPressAsksForARatingWhoseStarsSubmitCloseAndExitAct() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RatingDialog five = show(activity);
        click(five.getBinding().btnRate);
        assertEquals(activity.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(five.isAdded());
        click(five.getBinding().btnStar3);
        assertEquals(3, highlighted(five.getBinding()));
        assertEquals(View.VISIBLE, five.getBinding().lottieStar.getVisibility());
        click(five.getBinding().lottieStar);
        assertEquals(5, highlighted(five.getBinding()));
        assertEquals(View.INVISIBLE, five.getBinding().lottieStar.getVisibility());
        assertEquals(View.VISIBLE, five.getBinding().btnStar5.getVisibility());
        click(five.getBinding().btnRate);
        assertFalse(five.isAdded());
        assertArrayEquals(new int[] {1, 0}, calls);

        RatingDialog two = show(activity);
        click(two.getBinding().btnStar2);
        click(two.getBinding().btnRate);
        assertFalse(two.isAdded());
        assertArrayEquals(new int[] {1, 1}, calls);

        RatingDialog closed = show(activity);
        click(closed.getBinding().btnClose);
        assertFalse(closed.isAdded());
        assertFalse(activity.isFinishing());
        click(show(activity).getBinding().btnExit);
        assertTrue(activity.isFinishing());
        assertArrayEquals(new int[] {1, 1}, calls);
    }
}
