/*
 * Opens the editor under Robolectric on a generated picture and gives tests the helpers to drive
 * it. A class-wide image server is started before the tests and its address is handed to the API
 * through a system property. Each test writes the picker's files, builds the activity, and then
 * uses waitFor to run the main looper while the view model's IO threads finish. Touch strokes are
 * given in image coordinates and mapped to the pad. Analytics events are read back from the log,
 * and the static Koin and ad state are cleared after every test.
 */
package ixvelio.app.remove.screen.editor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import api.ApiRepository;
import app.ads.ImageStorage;
import app.editor.actions.EditPhotoViewModel;
import imageserver.ImageServer;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.repository.AdsService;

/** Opens the editor on a drawn picture (white, a small red and a large blue object) against the image server. */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorTestBase {
    static ImageServer server;
    EditPhotoActivity activity;
    EditPhotoViewModel vm;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ImageServer.start();
        // Must run before any activity is built, so the API picks up this server's address.
        System.setProperty(ApiRepository.BASE_URL_PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Koin and the ad state are static: leave both as a fresh start finds them. */
    @After
    public void reset() {
        // Stopping Koin lets the next activity's setup start Koin again without finding it already
        // running.
        org.koin.core.context.DefaultContextExtKt.stopKoin();
        AdsService.adCounter = 0;
        AdsService.appOpenShowing = false;
        AdsService.isShowingFullscreen = false;
        AdsService.rewardedAd = null;
        AdsService.interstitialOnRemoveAd = null;
        AdsService.interstitialOnSaveAd = null;
        AdsService.appOpenAd = null;
        AdsService.isAppOpenLoading = false;
        AdsService.appOpenLoadedTime = 0L;
        AdsService.nativeAd = null;
        AdsService.nativeAdCallback = null;
        AdsService.currentActivity = null;
    }

    static Bitmap picture(int width) {
        // The height is three quarters of the width, e.g. 2000 gives 1500.
        Bitmap bitmap = Bitmap.createBitmap(width, width * 3 / 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawing in 400-unit coordinates and scaling keeps both objects at the same proportions
        // at every width: at width 2000 the scale is 5, so the red rectangle covers 250..550 by
        // 250..450.
        canvas.scale(width / 400f, width / 400f);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(50, 50, 110, 90, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(220, 150, 340, 230, paint);
        return bitmap;
    }

    /** What the picker leaves behind: the preview and the large temp image. */
    static void pick(int largeWidth) throws IOException {
        ImageStorage storage = new ImageStorage();
        // The preview is always 400 wide, whatever large width is asked for.
        try (FileOutputStream out = new FileOutputStream(storage.getImagesDirectory() + "snap_edit_temp.png")) {
            picture(400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(storage.getTempLargePngPath())) {
            picture(largeWidth).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    void open(int largeWidth) throws IOException {
        pick(largeWidth);
        // setup takes the activity through create, start and resume, so the editor loads the files
        // written by pick.
        activity = Robolectric.buildActivity(EditPhotoActivity.class).setup().get();
        vm = activity.getViewModel();
        // The pad's bounds are zero until the image is laid out, and paint depends on its draw
        // matrix.
        waitFor("the image on the pad", () -> drawing().viewBounds.width() > 0);
    }

    SnapDrawingView drawing() {
        return activity.binding.padView.binding.vIxveLio;
    }

    /** Runs the main looper (and its clock) until the condition holds; the view model works on IO threads. */
    static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, 20 seconds, and is independent of the looper clock
        // advanced below.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Advances the looper clock in 50 ms steps, so delayed main-thread posts also come
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            SystemClock.sleep(0);
            try {
                // Gives background threads real time to progress; an interrupt turns into a test
                // failure.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void idle() {
        // 600 ms of looper time is enough for already posted ad callbacks to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    <T extends Fragment> T shown(Class<T> type) {
        // Idling first commits pending fragment transactions, so a dialog shown just now is found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** A one-finger stroke on the pad through the given image points (x, y pairs), begun 30 px to their left. */
    void paint(float... imagePoints) {
        // The clone keeps the caller's array unchanged when mapPoints rewrites it in place into
        // view coordinates.
        float[] p = imagePoints.clone();
        drawing().drawMatrix.mapPoints(p);
        // At least one x, y pair is needed. The down event lands 30 px left of the first point,
        // then a move goes to each point and the up event ends on the last.
        touch(activity.binding.padView, MotionEvent.ACTION_DOWN, p[0] - 30, p[1]);
        for (int i = 0; i < p.length; i += 2) {
            touch(activity.binding.padView, MotionEvent.ACTION_MOVE, p[i], p[i + 1]);
        }
        touch(activity.binding.padView, MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1]);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycling is allowed once dispatch has returned, since the event is not kept.
        event.recycle();
    }

    /** Paints over the red object and removes it. */
    void removeRed() {
        int before = vm.getUndoStack().size();
        // The horizontal stroke at y 70 from x 40 to 120 crosses the whole red rectangle (50..110,
        // 50..90).
        paint(40, 70, 120, 70);
        activity.binding.btnRemove.performClick();
        // The erase is finished once the undo stack has grown by one and the painted path is
        // cleared.
        waitFor("the erase", () -> vm.getUndoStack().size() == before + 1 && drawing().paths.isEmpty());
    }

    /** Whether an analytics event was logged whose line holds all the parts. */
    static boolean logged(String... parts) {
        return count(parts) > 0;
    }

    static long count(String... parts) {
        // A log line counts only if its message contains every part; with no parts, every
        // Analytics line counts.
        return ShadowLog.getLogsForTag("Analytics").stream()
                .filter(item -> Arrays.stream(parts).allMatch(item.msg::contains)).count();
    }

    int pixel(int x, int y) {
        // Reads the view model's current bitmap, which must already be set.
        return vm.getBitmap().getValue().getPixel(x, y);
    }
}
