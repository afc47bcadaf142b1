/*
 * Opens the rating popup the way home does, with a back press on HomeActivity. It checks star
 * picking, the store intent for a five-star rating, the absence of any intent for three stars, and
 * what close and exit do to the activity. Star highlighting is read from each star's
 * GradientDrawable colour, compared with the star_highlight colour.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import databinding.DialogRatingBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    /**
     * Each back press on home is expected to add a new RatingDialog under the tag "rating". Idling
     * runs that add so findFragmentByTag can find it.
     */
    static RatingDialog show(HomeActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (RatingDialog) activity.getSupportFragmentManager().findFragmentByTag("rating");
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the stars whose drawable colour equals star_highlight. The cast requires every star
     * to draw a GradientDrawable.
     */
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
        // Rating with no star chosen shows the no-rating toast and keeps the popup open.
        click(five.getBinding().btnRate);
        assertEquals(activity.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(five.isAdded());
        // Tapping the third star lights three stars and leaves the animated star visible.
        click(five.getBinding().btnStar3);
        assertEquals(3, highlighted(five.getBinding()));
        assertEquals(View.VISIBLE, five.getBinding().lottieStar.getVisibility());
        // Tapping the animated star selects all five stars, hides the animation with INVISIBLE and
        // shows the real fifth star.
        click(five.getBinding().lottieStar);
        assertEquals(5, highlighted(five.getBinding()));
        assertEquals(View.INVISIBLE, five.getBinding().lottieStar.getVisibility());
        assertEquals(View.VISIBLE, five.getBinding().btnStar5.getVisibility());
        // With five stars, rate closes the popup and starts an ACTION_VIEW intent for the store
        // listing.
        click(five.getBinding().btnRate);
        assertFalse(five.isAdded());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=ixvelio.app.remove", store.getDataString());

        RatingDialog three = show(activity);
        click(three.getBinding().btnStar3);
        // With three stars, rate closes the popup without starting any activity.
        click(three.getBinding().btnRate);
        assertFalse(three.isAdded());
        assertNull(shadowOf(activity).getNextStartedActivity());

        RatingDialog closed = show(activity);
        click(closed.getBinding().btnClose);
        assertFalse(closed.isAdded());
        assertFalse(activity.isFinishing());
        // Close only dismisses the popup, while exit finishes home; neither starts another
        // activity.
        click(show(activity).getBinding().btnExit);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
