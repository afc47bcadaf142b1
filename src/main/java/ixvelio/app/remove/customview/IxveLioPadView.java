/*
 * A zoomable editing pad that stacks a main image, a copy of the first image and a drawing overlay
 * inside a ZoomLayout, and turns single-finger touches into brush strokes or taps that select
 * masks. The constructor inflates the three child views into the binding and gives the drawing
 * view listener objects built around this pad. setImageBitmap then shows each image, and on its
 * first call only it aligns the overlay's matrix with where the image is drawn. handleTouch keeps
 * a small mode state (TOUCH, DRAG, NONE) and the down position, and maps touch points from screen
 * to unzoomed content coordinates before passing them to the overlay. Undo, redo and clear work
 * directly on the overlay's path lists.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.otaliastudios.zoom.ZoomLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import views.PadBinding;

import quadalor.BrushChangeListener;
import quadalor.IxveLioTouchListener;
import quadalor.ToggleMaskListener;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

public final class IxveLioPadView extends ZoomLayout {
    /**
     * Assigned in the constructor once all three child views are found; every method re-checks it
     * and throws an uninitialized-property error if it is null.
     */
    public PadBinding binding;
    /**
     * Set when a non-primary pointer lifts, so the following ACTION_UP adds no brush point; that
     * ACTION_UP clears it again.
     */
    public boolean suppressBrush;
    public final String tag = "IxveLioPadView";
    /**
     * TOUCH after the first finger goes down, DRAG once a second finger joins, NONE after a
     * non-primary finger lifts. Only TOUCH lets ACTION_MOVE draw.
     */
    public Mode mode;
    /**
     * Screen position of the ACTION_DOWN that began the gesture; setMode zeroes it, so after a
     * pointer change the distances below are measured from (0, 0).
     */
    public float startX;
    public float startY;
    /**
     * Chooses between brush drawing and tap selection in handleTouch; starts as BRUSH.
     */
    public EditToolsView.EditMode tool;
    public Function0<Unit> onBrushChange;
    public Function2<? super String, ? super Boolean, Unit> toggleMaskSelect;
    /**
     * True until the first bitmap arrives; that bitmap is also shown as the original, and it
     * triggers the overlay alignment.
     */
    public boolean firstBitmap;

    public enum Mode {
        NONE,
        TOUCH,
        DRAG,
        ZOOM
    }

    /**
     * Empties both the drawn and the undone path lists, so canUndo and canRedo both return false
     * afterwards, then redraws the overlay.
     */
    public final void clearDrawing() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = padBinding.vIxveLio;
        snapDrawingView.undonePaths.clear();
        snapDrawingView.paths.clear();
        snapDrawingView.invalidate();
    }

    /**
     * Undo is possible while the overlay holds at least one drawn path.
     */
    public final boolean canUndo() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return !padBinding.vIxveLio.paths.isEmpty();
    }

    /**
     * Redo is possible while the overlay holds at least one undone path.
     */
    public final boolean canRedo() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return !padBinding.vIxveLio.undonePaths.isEmpty();
    }

    public final Function0<Unit> getOnBrushChange() {
        return onBrushChange;
    }

    /**
     * Returns the list the overlay reports as its selected mask ids, the same getter handleTouch
     * uses to add and remove ids.
     */
    public final List<String> getSelectedIds() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return padBinding.vIxveLio.getMaskSelectedIds();
    }

    /**
     * Narrows the stored wildcard function type to concrete String and Boolean parameters; the
     * cast is unchecked, because the field accepts any function whose parameters are supertypes of
     * these.
     */
    @SuppressWarnings("unchecked")
    public final Function2<String, Boolean, Unit> getToggleMaskSelect() {
        return (Function2<String, Boolean, Unit>) toggleMaskSelect;
    }

    /**
     * Zoom runs from 1x to 4x with overscroll and over-pinch allowed, but with no fling and no
     * one-finger scrolling, so a single finger stays free for drawing.
     */
    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mode = Mode.NONE;
        tool = EditToolsView.EditMode.BRUSH;
        firstBitmap = true;

        setMinZoom(1f);
        setMaxZoom(4f);
        setOverScrollHorizontal(true);
        setOverScrollVertical(true);
        setOverPinchable(true);
        setAllowFlingInOverscroll(true);
        setFlingEnabled(false);
        setOneFingerScrollEnabled(false);
        setOnTouchListener(new IxveLioTouchListener(this));
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added with addView, so padRoot is the layout's
        // own root rather than this pad.
        View padRoot = inflater.inflate(R.layout.snap_edit_pad_view, this, false);
        addView(padRoot);
        // missingId tracks the id being looked up, so the exception below names the first child view that
        // is missing from the layout.
        int missingId = R.id.imgMain;
        ImageView imgMain = ViewBindings.findChildViewById(padRoot, R.id.imgMain);
        if (imgMain != null) {
            missingId = R.id.imgOriginal;
            ImageView imgOriginal = ViewBindings.findChildViewById(padRoot, R.id.imgOriginal);
            if (imgOriginal != null) {
                missingId = R.id.vIxveLio;
                SnapDrawingView snapDrawingView = ViewBindings.findChildViewById(padRoot, R.id.vIxveLio);
                if (snapDrawingView != null) {
                    binding = new PadBinding((FrameLayout) padRoot, imgMain, imgOriginal, snapDrawingView);
                    // The drawing view gets listener objects that wrap this pad, one for mask
                    // toggles and one for brush changes.
                    snapDrawingView.setToggleMaskSelect(new ToggleMaskListener(this));
                    PadBinding padBinding = binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView drawingView = padBinding.vIxveLio;
                    drawingView.setOnBrushChange(new BrushChangeListener(this));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId goes into the
        // exception text.
        String resourceName = padRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Always replaces the main image. The first call also fixes the original image and schedules
     * the overlay alignment; every later call only rebuilds the overlay and keeps the alignment
     * from the first bitmap.
     */
    public final void setImageBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        padBinding.imgMain.setImageBitmap(bitmap);
        if (firstBitmap) {
            PadBinding padBinding2 = binding;
            if (padBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            padBinding2.imgOriginal.setImageBitmap(bitmap);
            firstBitmap = false;
            PadBinding padBinding3 = binding;
            if (padBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imgMain = padBinding3.imgMain;
            Intrinsics.checkNotNullExpressionValue(imgMain, "binding.imgMain");

            // Aligns the drawing view with the image as it is laid out on screen.
            final class UpdateSnapPosition extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    IxveLioPadView view = IxveLioPadView.this;
                    PadBinding binding2 = view.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView snapDrawingView = binding2.vIxveLio;
                    ImageView imgMain = binding2.imgMain;
                    Intrinsics.checkNotNullExpressionValue(imgMain, "binding.imgMain");
                    RectF imageRect = new RectF();
                    // imageRect is the drawable's bounds in its own pixel space; viewRect,
                    // computed below, is where that drawable appears inside the ImageView.
                    imageRect.set(imgMain.getDrawable().getBounds());
                    PadBinding binding3 = view.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView displayedImage = binding3.imgMain;
                    Intrinsics.checkNotNullExpressionValue(displayedImage, "binding.imgMain");
                    Intrinsics.checkNotNullParameter(view.getEngine().getMatrix(), "matrix");
                    RectF viewRect = new RectF();
                    if (displayedImage.getDrawable() != null) {
                        float[] matrixValues = new float[9];
                        displayedImage.getImageMatrix().getValues(matrixValues);
                        // Entries 0 and 4 of the 3x3 matrix are the x and y scale factors
                        // (Matrix.MSCALE_X and MSCALE_Y) that the ImageView applied to fit the
                        // image.
                        float scaleX = matrixValues[0];
                        float scaleY = matrixValues[4];
                        int intrinsicWidth = displayedImage.getDrawable().getIntrinsicWidth();
                        int intrinsicHeight = displayedImage.getDrawable().getIntrinsicHeight();
                        float scaledWidth = intrinsicWidth * scaleX;
                        // Math.round returns 0 for NaN instead of failing, so NaN is raised as an
                        // error here rather than quietly giving a rect of zero size.
                        if (Float.isNaN(scaledWidth)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        int drawnWidth = Math.round(scaledWidth);
                        float scaledHeight = intrinsicHeight * scaleY;
                        if (Float.isNaN(scaledHeight)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        int drawnHeight = Math.round(scaledHeight);
                        Rect visibleRect = new Rect();
                        displayedImage.getLocalVisibleRect(visibleRect);
                        int visibleWidth = visibleRect.width();
                        // Centers the drawn size in the visible area, with integer division
                        // truncating. Example: a 1000x500 drawable at scale 0.5 draws 500x250; in
                        // a 600x400 visible rect that gives left 50, top 75 and viewRect (50, 75,
                        // 550, 325).
                        int top = (visibleRect.height() - drawnHeight) / 2;
                        int left = (visibleWidth - drawnWidth) / 2;
                        viewRect.set(left, top, left + drawnWidth, top + drawnHeight);
                    }
                    Objects.requireNonNull(snapDrawingView);
                    snapDrawingView.brushRect = imageRect;
                    snapDrawingView.viewBounds = viewRect;
                    // CENTER scales uniformly to fit imageRect into viewRect and centers it, so
                    // drawMatrix maps drawable pixels to view pixels; updateImageMatrix runs only
                    // after brushRect, viewBounds and drawMatrix are all set.
                    snapDrawingView.drawMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
                    snapDrawingView.updateImageMatrix();
                    String tag = snapDrawingView.tag;
                    String message = "setSnapImagePosition " + imageRect + " " + viewRect;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Intrinsics.checkNotNullParameter(message, "message");
                    return Unit.INSTANCE;
                }

                public UpdateSnapPosition() {
                    super(0);
                }
            }
            // The alignment reads the image matrix and the visible rect, which depend on layout,
            // so it is posted to imgMain with a 300 ms delay rather than run inline; the return
            // skips the rebuild branch on this first call.
            androidx.core.view.ViewKt.postDelayed(imgMain, 300L, new UpdateSnapPosition());
            return;
        }
        PadBinding padBinding4 = binding;
        if (padBinding4 != null) {
            padBinding4.vIxveLio.rebuild();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Shows the copy of the first bitmap, or hides it completely with GONE so it takes no layout
     * space.
     */
    public final void setOriginalVisible(boolean visible) {
        PadBinding padBinding = binding;
        if (padBinding != null) {
            padBinding.imgOriginal.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setOnBrushChange(Function0<Unit> listener) {
        onBrushChange = listener;
    }

    /**
     * Only stored; handleTouch reports toggles through the overlay's own toggle callback, not
     * through this field.
     */
    public final void setToggleMaskSelect(Function2<? super String, ? super Boolean, Unit> listener) {
        toggleMaskSelect = listener;
    }

    /**
     * Matches the View.OnTouchListener.onTouch shape, with the pad passed in explicitly. It
     * returns false for every action, so when that result is used as an onTouch return value the
     * event is not consumed.
     */
    public static boolean handleTouch(IxveLioPadView pad, View touchedView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(pad, "this$0");
        // Masking strips the pointer index, leaving the bare action.
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action != MotionEvent.ACTION_POINTER_DOWN) {
                        // A non-primary finger lifting ends the gesture as NONE and blocks the
                        // brush point that the final ACTION_UP would otherwise add.
                        if (action == MotionEvent.ACTION_POINTER_UP) {
                            Intrinsics.checkNotNullParameter(pad.tag, "tag");
                            pad.setMode(Mode.NONE);
                            pad.suppressBrush = true;
                        }
                    } else {
                        // A second finger switches the mode to DRAG; because ACTION_MOVE draws
                        // only in TOUCH, a pinch or a pan stops the drawing.
                        Intrinsics.checkNotNullParameter(pad.tag, "tag");
                        pad.setMode(Mode.DRAG);
                    }
                } else {
                    String tag = pad.tag;
                    StringBuilder stringBuilder = new StringBuilder("motionEvent: MotionEvent.ACTION_MOVE ");
                    stringBuilder.append(motionEvent.getX());
                    stringBuilder.append(' ');
                    stringBuilder.append(motionEvent.getY());
                    String message = stringBuilder.toString();
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Intrinsics.checkNotNullParameter(message, "message");
                    Mode mode = pad.mode;
                    Mode touchMode = Mode.TOUCH;

                    // A 20 px dead zone around the down position keeps small jitters from starting
                    // a stroke; once either axis moves past it, every later move in TOUCH mode
                    // adds a point.
                    if (mode == touchMode && pad.tool == EditToolsView.EditMode.BRUSH &&
                            (Math.abs(motionEvent.getX() - pad.startX) > 20.0F || Math.abs(motionEvent.getY() - pad.startY) > 20.0F)) {
                        // Removes pan and zoom to get content coordinates: x = (screenX - zoom *
                        // panX) / zoom. Example: with zoom 2, panX -50 and screenX 300, x = (300 +
                        // 100) / 2 = 200.
                        float x = (motionEvent.getX() - pad.getRealZoom() * pad.getPanX()) / pad.getRealZoom();
                        float y = (motionEvent.getY() - pad.getRealZoom() * pad.getPanY()) / pad.getRealZoom();
                        String brushTag = pad.tag;
                        String brushMessage = "ACTION_BRUSH " + x + " " + y + " " + pad.getZoom();
                        Intrinsics.checkNotNullParameter(brushTag, "tag");
                        Intrinsics.checkNotNullParameter(brushMessage, "message");
                        PadBinding padBinding = pad.binding;
                        if (padBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        padBinding.vIxveLio.addBrushPoint(x, y);
                    }
                }
            } else {
                // The same screen-to-content conversion as for moves; it is used both for the tap
                // hit test and for the final brush point.
                float x = (motionEvent.getX() - pad.getRealZoom() * pad.getPanX()) / pad.getRealZoom();
                float y = (motionEvent.getY() - pad.getRealZoom() * pad.getPanY()) / pad.getRealZoom();

                // Outside brush mode, an up within 200 px of the down position on both axes counts
                // as a tap.
                if (pad.tool != EditToolsView.EditMode.BRUSH &&
                        !(Math.abs(pad.startX - motionEvent.getX()) > 200.0F)) {
                    if (!(Math.abs(pad.startY - motionEvent.getY()) > 200.0F)) {
                        PadBinding padBinding = pad.binding;
                        if (padBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SnapDrawingView snapDrawingView = padBinding.vIxveLio;
                        // Toggles the selection of the first visible detected object under the tap.
                        if (snapDrawingView.autoAiMode) {
                            Iterator<DetectObjectModel> iterator = snapDrawingView.objectRects.iterator();
                            while (iterator.hasNext()) {
                                DetectObjectModel model = iterator.next();
                                // Objects whose mask id is queued in maskIdsToDelete are skipped,
                                // so removed objects can't be tapped again.
                                boolean notRemoved = !snapDrawingView.maskIdsToDelete.contains(model.getMaskId());
                                RectF rectF = model.getRectF();
                                PointF point = new PointF(x, y);
                                boolean contains = rectF.contains(point.x, point.y);
                                if (notRemoved && contains) {
                                    Function2<String, Boolean, Unit> toggleMaskSelect;
                                    // Flips the id's membership in the selected list and reports
                                    // the new state (false when removed, true when added) to the
                                    // overlay's toggle callback, if one is set.
                                    if (snapDrawingView.getMaskSelectedIds().contains(model.getMaskId())) {
                                        snapDrawingView.getMaskSelectedIds().remove(model.getMaskId());
                                        toggleMaskSelect = snapDrawingView.getToggleMaskSelect();
                                        if (toggleMaskSelect != null) {
                                            toggleMaskSelect.invoke(model.getMaskId(), Boolean.FALSE);
                                        }
                                    } else {
                                        snapDrawingView.getMaskSelectedIds().add(model.getMaskId());
                                        toggleMaskSelect = snapDrawingView.getToggleMaskSelect();
                                        if (toggleMaskSelect != null) {
                                            toggleMaskSelect.invoke(model.getMaskId(), Boolean.TRUE);
                                        }
                                    }
                                    snapDrawingView.invalidate();
                                    // Only the first matching object in list order is toggled,
                                    // even where rectangles overlap.
                                    break;
                                }
                            }
                        }
                        // performClick runs for every tap in a non-brush mode, whether or not auto
                        // mode is on and whether or not an object was hit.
                        pad.performClick();
                    }
                }
                // The lift point finishes the brush stroke unless a non-primary finger lifted
                // during this gesture.
                if (pad.tool == EditToolsView.EditMode.BRUSH && !pad.suppressBrush) {
                    PadBinding padBinding = pad.binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView snapDrawingView = padBinding.vIxveLio;
                    snapDrawingView.addBrushPoint(x, y);
                    String tag = snapDrawingView.tag;
                    Intrinsics.checkNotNullParameter(tag, "tag");
                }
                // Cleared on each ACTION_UP, so the suppression covers one gesture only.
                pad.suppressBrush = false;
                PadBinding padBinding = pad.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView = padBinding.vIxveLio;
                // Drops the overlay's in-progress stroke and zeroes lastPoint on every up,
                // whatever the tool.
                snapDrawingView.currentStroke = null;
                snapDrawingView.lastPoint.set(0.0F, 0.0F);
            }
        } else {
            String tag = pad.tag;
            StringBuilder stringBuilder = new StringBuilder("motionEvent: MotionEvent.ACTION_DOWN ");
            stringBuilder.append(pad.startX);
            stringBuilder.append(' ');
            stringBuilder.append(pad.startY);
            String message = stringBuilder.toString();
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            // setMode zeroes startX and startY, so it must run before they are set from this
            // event; in the reverse order the start would stay at (0, 0) and the move and tap
            // distances would be wrong.
            pad.setMode(Mode.TOUCH);
            pad.startX = motionEvent.getX();
            pad.startY = motionEvent.getY();

        }

        return false;
    }


    /**
     * Takes the full size offered by both specs, even under AT_MOST, and throws when either axis
     * is UNSPECIFIED, for example inside a ScrollView, which measures its child with an
     * unspecified height.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        boolean unspecified = (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED);
        if (!unspecified) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            // Children may be at most the pad's size.
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.tag);
            stringBuilder.append(" must be used with fixed dimensions (e.g. match_parent)");
            throw new RuntimeException(stringBuilder.toString());
        }
    }

    /**
     * Every mode change also discards the recorded start position.
     */
    private final void setMode(Mode mode) {
        this.mode = mode;
        startY = 0.0f;
        startX = 0.0f;
    }
}
