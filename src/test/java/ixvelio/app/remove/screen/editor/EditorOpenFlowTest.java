/*
 * Checks that opening a picked image shows the view model's original bitmap in both the main and
 * compare views, and that the offered quality tiers follow the picked size. HIGH needs more than
 * 1200, and the largest open here also offers BEST.
 */
package ixvelio.app.remove.screen.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.editor.actions.ResolutionLevel;

public class EditorOpenFlowTest extends EditorTestBase {
    @Test
    public void opensThePickedImageKeepsTheOriginalAndOffersTiersByTheLargeImage() throws Exception {
        open(2000);
        // open(2000) ends with a 400 px wide bitmap on screen.
        Bitmap shown = ((BitmapDrawable) activity.binding.padView.binding.imgMain.getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        assertSame(vm.getOriginalBitmap(), shown);
        assertSame(shown, ((BitmapDrawable) activity.binding.padView.binding.imgOriginal.getDrawable()).getBitmap());
        assertEquals(Arrays.asList(ResolutionLevel.NORMAL, ResolutionLevel.HIGH, ResolutionLevel.BEST), vm.resolutions);
        // The cases pair a picked size with its tiers. Sizes 1201 and 1200 bracket the boundary
        // for HIGH.
        for (Object[] c : new Object[][] {{1920, Arrays.asList(ResolutionLevel.NORMAL, ResolutionLevel.HIGH)},
                {1201, Arrays.asList(ResolutionLevel.NORMAL, ResolutionLevel.HIGH)}, {1200, List.of(ResolutionLevel.NORMAL)}}) {
            pick((Integer) c[0]);
            // The view model reloads the new pick asynchronously, so the test waits for the tier
            // list to match.
            vm.loadInitialBitmap();
            waitFor("tiers of " + c[0], () -> vm.resolutions.equals(c[1]));
        }
    }
}
