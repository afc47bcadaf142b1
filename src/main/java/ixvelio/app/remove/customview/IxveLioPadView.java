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

/**
 * Zoomable pad that stacks the edited image, the original image and a drawing layer. One-finger
 * touches draw or select, and multi-finger touches pan and zoom.
 */
public final class IxveLioPadView extends ZoomLayout {
    public PadBinding binding;
    public boolean suppressBrush;
    public final String tag = "IxveLioPadView";
    public Mode mode;
    public float startX;
    public float startY;
    public EditToolsView.EditMode tool;
    public Function0<Unit> onBrushChange;
    public Function2<? super String, ? super Boolean, Unit> toggleMaskSelect;
    public boolean firstBitmap;

    public enum Mode {
        NONE,
        TOUCH,
        DRAG,
        ZOOM
    }

    /**
     * Clears both the undo and redo history. Afterwards canUndo and canRedo both return false.
     */
    public final void clearDrawing() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SnapDrawingView snapDrawingView = (SnapDrawingView) padBinding.vIxveLio;
        snapDrawingView.undonePaths.clear();
        snapDrawingView.paths.clear();
        snapDrawingView.invalidate();
    }

    public final boolean canUndo() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return !((SnapDrawingView) padBinding.vIxveLio).paths.isEmpty();
    }

    public final boolean canRedo() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return !((SnapDrawingView) padBinding.vIxveLio).undonePaths.isEmpty();
    }

    public final Function0<Unit> getOnBrushChange() {
        return onBrushChange;
    }

    public final List<String> getSelectedIds() {
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return ((SnapDrawingView) padBinding.vIxveLio).getMaskSelectedIds();
    }

    @SuppressWarnings("unchecked")
    public final Function2<String, Boolean, Unit> getToggleMaskSelect() {
        return (Function2<String, Boolean, Unit>) toggleMaskSelect;
    }

    public IxveLioPadView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mode = Mode.NONE;
        tool = EditToolsView.EditMode.BRUSH;
        firstBitmap = true;

        // Zoom is kept between 1x and 4x. Fling and one-finger scroll are disabled so that a
        // single finger stays free for the brush.
        setMinZoom(1f);
        setMaxZoom(4f);
        setOverScrollHorizontal(true);
        setOverScrollVertical(true);
        setOverPinchable(true);
        setAllowFlingInOverscroll(true);
        setFlingEnabled(false);
        setOneFingerScrollEnabled(false);
        setOnTouchListener(new IxveLioTouchListener(this));
        LayoutInflater from = LayoutInflater.from(getContext());
        View inflate = from.inflate(R.layout.snap_edit_pad_view, this, false);
        addView(inflate);
        // i tracks the id being looked up, so the exception below names the first child view that
        // is missing from the layout.
        int i = R.id.imgMain;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgMain);
        if (imageView != null) {
            i = R.id.imgOriginal;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imgOriginal);
            if (imageView2 != null) {
                i = R.id.vIxveLio;
                SnapDrawingView snapDrawingView = (SnapDrawingView) ViewBindings.findChildViewById(inflate, R.id.vIxveLio);
                if (snapDrawingView != null) {
                    binding = new PadBinding((FrameLayout) inflate, imageView, imageView2, snapDrawingView);
                    snapDrawingView.setToggleMaskSelect(new ToggleMaskListener(this));
                    PadBinding padBinding = binding;
                    if (padBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView snapDrawingView2 = (SnapDrawingView) padBinding.vIxveLio;
                    snapDrawingView2.setOnBrushChange(new BrushChangeListener(this));
                    return;
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void setImageBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        PadBinding padBinding = binding;
        if (padBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) padBinding.imgMain).setImageBitmap(bitmap);
        // Only the first bitmap is also placed in imgOriginal and used to align the drawing layer.
        // Later bitmaps just refresh the drawing, which assumes they keep the first image's size
        // and placement.
        if (firstBitmap) {
            PadBinding padBinding2 = binding;
            if (padBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) padBinding2.imgOriginal).setImageBitmap(bitmap);
            firstBitmap = false;
            PadBinding padBinding3 = binding;
            if (padBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ImageView imageView = (ImageView) padBinding3.imgMain;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgMain");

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
                    SnapDrawingView snapDrawingView = (SnapDrawingView) binding2.vIxveLio;
                    ImageView imageView2 = (ImageView) binding2.imgMain;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "binding.imgMain");
                    RectF imageRect = new RectF();
                    imageRect.set(imageView2.getDrawable().getBounds());
                    PadBinding binding3 = view.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView imageView3 = (ImageView) binding3.imgMain;
                    Intrinsics.checkNotNullExpressionValue(imageView3, "binding.imgMain");
                    Intrinsics.checkNotNullParameter(view.getEngine().getMatrix(), "matrix");
                    RectF viewRect = new RectF();
                    if (imageView3.getDrawable() != null) {
                        // Uses the ImageView matrix scale (index 0 for x, index 4 for y) to find
                        // the drawn image size, then centres it in the visible rect. For example,
                        // 1000x500 at scale 0.5 inside 600x800 gives a 500x250 rect with left 50
                        // and top 275.
                        float[] fArr = new float[9];
                        imageView3.getImageMatrix().getValues(fArr);
                        float f = fArr[0];
                        float f2 = fArr[4];
                        int intrinsicWidth = imageView3.getDrawable().getIntrinsicWidth();
                        int intrinsicHeight = imageView3.getDrawable().getIntrinsicHeight();
                        float f3 = intrinsicWidth * f;
                        if (Float.isNaN(f3)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        int round = Math.round(f3);
                        float f4 = intrinsicHeight * f2;
                        if (Float.isNaN(f4)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        int round2 = Math.round(f4);
                        Rect rect = new Rect();
                        imageView3.getLocalVisibleRect(rect);
                        int width = rect.width();
                        int top = (rect.height() - round2) / 2;
                        int left = (width - round) / 2;
                        viewRect.set(left, top, left + round, top + round2);
                    }
                    Objects.requireNonNull(snapDrawingView);
                    snapDrawingView.brushRect = imageRect;
                    snapDrawingView.viewBounds = viewRect;
                    // Maps image pixels onto the on-screen image rect, so brush and mask
                    // coordinates line up with what is shown.
                    snapDrawingView.drawMatrix.setRectToRect(imageRect, viewRect, Matrix.ScaleToFit.CENTER);
                    snapDrawingView.updateImageMatrix();
                    String tag2 = snapDrawingView.tag;
                    String message = "setSnapImagePosition " + imageRect + " " + viewRect;
                    Intrinsics.checkNotNullParameter(tag2, "tag");
                    Intrinsics.checkNotNullParameter(message, "message");
                    return Unit.INSTANCE;
                }

                public UpdateSnapPosition() {
                    super(0);
                }
            }
            androidx.core.view.ViewKt.postDelayed(imageView, 300L, new UpdateSnapPosition());
            return;
        }
        PadBinding padBinding4 = binding;
        if (padBinding4 != null) {
            ((SnapDrawingView) padBinding4.vIxveLio).rebuild();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * GONE rather than INVISIBLE also removes the original image from layout.
     */
    public final void setOriginalVisible(boolean z) {
        PadBinding padBinding = binding;
        if (padBinding != null) {
            ((ImageView) padBinding.imgOriginal).setVisibility(z ? View.VISIBLE : View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final void setOnBrushChange(Function0<Unit> listener) {
        onBrushChange = listener;
    }

    public final void setToggleMaskSelect(Function2<? super String, ? super Boolean, Unit> listener) {
        toggleMaskSelect = listener;
    }

    public static boolean handleTouch(IxveLioPadView view, View touchedView, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "this$0");
        // Masking with 255 strips the pointer index, leaving the bare action: 0 down, 1 up, 2
        // move, 5 second pointer down, 6 second pointer up.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 5) {
                        if (action == 6) {
                            Intrinsics.checkNotNullParameter(view.tag, "tag");
                            view.setMode(Mode.NONE);
                            // A finger was lifted from a multi-touch gesture, so the final
                            // ACTION_UP must not leave a brush dot. The ACTION_UP branch clears
                            // this flag again.
                            view.suppressBrush = true;
                        }
                    } else {
                        Intrinsics.checkNotNullParameter(view.tag, "tag");
                        // A second finger turns the gesture into a drag or zoom. Mode is no longer
                        // TOUCH, so ACTION_MOVE stops adding brush points.
                        view.setMode(Mode.DRAG);
                    }
                } else {
                    String tag = view.tag;
                    StringBuilder stringBuilder = new StringBuilder("motionEvent: MotionEvent.ACTION_MOVE ");
                    stringBuilder.append(motionEvent.getX());
                    stringBuilder.append(' ');
                    stringBuilder.append(motionEvent.getY());
                    String sb = stringBuilder.toString();
                    Intrinsics.checkNotNullParameter(tag, "tag");
                    Intrinsics.checkNotNullParameter(sb, "message");
                    Mode mode = view.mode;
                    Mode mode2 = Mode.TOUCH;

                    // Brushing starts only after the finger moves more than 20 px on either axis
                    // from the down point, so small jitter during a tap draws nothing.
                    if (mode == mode2 && view.tool == EditToolsView.EditMode.BRUSH &&
                            (Math.abs(motionEvent.getX() - view.startX) > 20.0F || Math.abs(motionEvent.getY() - view.startY) > 20.0F)) {
                        // Converts screen coordinates into unzoomed content coordinates. For
                        // example, with zoom 2, pan -50 and x 100, the result is (100 - 2 * -50) /
                        // 2 = 100.
                        float x = (motionEvent.getX() - view.getRealZoom() * view.getPanX()) / view.getRealZoom();
                        float y = (motionEvent.getY() - view.getRealZoom() * view.getPanY()) / view.getRealZoom();
                        String tag2 = view.tag;
                        String str = "ACTION_BRUSH " + x + " " + y + " " + view.getZoom();
                        Intrinsics.checkNotNullParameter(tag2, "tag");
                        Intrinsics.checkNotNullParameter(str, "message");
                        PadBinding padBinding = view.binding;
                        if (padBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((SnapDrawingView) padBinding.vIxveLio).addBrushPoint(x, y);
                    }
                }
            } else {
                float realZoom = (motionEvent.getX() - view.getRealZoom() * view.getPanX()) / view.getRealZoom();
                float realZoom2 = (motionEvent.getY() - view.getRealZoom() * view.getPanY()) / view.getRealZoom();

                // For non-brush tools, a release within 200 px of the down point on both axes
                // counts as a tap. Longer movements are treated as pans and do not select
                // anything.
                if (view.tool != EditToolsView.EditMode.BRUSH &&
                        !(Math.abs(view.startX - motionEvent.getX()) > 200.0F)) {
                    if (!(Math.abs(view.startY - motionEvent.getY()) > 200.0F)) {
                        PadBinding padBinding = view.binding;
                        if (padBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        SnapDrawingView snapDrawingView = (SnapDrawingView) padBinding.vIxveLio;
                        // Toggles the selection of the first visible detected object under the tap.
                        if (snapDrawingView.autoAiMode) {
                            Iterator<DetectObjectModel> iterator = snapDrawingView.objectRects.iterator();
                            while (iterator.hasNext()) {
                                DetectObjectModel model = iterator.next();
                                boolean notRemoved = !snapDrawingView.maskIdsToDelete.contains(model.getMaskId());
                                RectF rectF = model.getRectF();
                                PointF point = new PointF(realZoom, realZoom2);
                                boolean contains = rectF.contains(point.x, point.y);
                                if (notRemoved && contains) {
                                    Function2<String, Boolean, Unit> toggleMaskSelect;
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
                                    break;
                                }
                            }
                        }
                        // Reports the tap as a click, so click listeners and accessibility see it.
                        // This happens even when no object was hit or mask mode is off.
                        view.performClick();
                    }
                }
                // Brushing adds the release point even if the finger never passed the move
                // threshold, so a plain tap leaves a single dot unless a multi-touch lift set
                // suppressBrush.
                if (view.tool == EditToolsView.EditMode.BRUSH && !view.suppressBrush) {
                    PadBinding padBinding2 = view.binding;
                    if (padBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SnapDrawingView snapDrawingView = (SnapDrawingView) padBinding2.vIxveLio;
                    snapDrawingView.addBrushPoint(realZoom, realZoom2);
                    String tag5 = snapDrawingView.tag;
                    Intrinsics.checkNotNullParameter(tag5, "tag");
                }
                view.suppressBrush = false;
                PadBinding padBinding3 = view.binding;
                if (padBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView2 = (SnapDrawingView) padBinding3.vIxveLio;
                // Clearing the current stroke and last point makes the next ACTION_DOWN start a
                // new stroke instead of joining the previous one.
                snapDrawingView2.currentStroke = null;
                snapDrawingView2.lastPoint.set(0.0F, 0.0F);
            }
        } else {
            String tag6 = view.tag;
            StringBuilder stringBuilder5 = new StringBuilder("motionEvent: MotionEvent.ACTION_DOWN ");
            stringBuilder5.append(view.startX);
            stringBuilder5.append(' ');
            stringBuilder5.append(view.startY);
            String sb5 = stringBuilder5.toString();
            Intrinsics.checkNotNullParameter(tag6, "tag");
            Intrinsics.checkNotNullParameter(sb5, "message");
            // setMode zeroes startX and startY, so the new start point must be stored after this
            // call, not before. The log line above therefore prints the previous gesture's start.
            view.setMode(Mode.TOUCH);
            view.startX = motionEvent.getX();
            view.startY = motionEvent.getY();

        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs. Pinch zoom and pan keep working alongside the brush.
        return false;
    }


    @Override
    public void onMeasure(int i, int i2) {
        int mode = MeasureSpec.getMode(i);
        int mode2 = MeasureSpec.getMode(i2);
        // Unspecified sizes are rejected because the pad needs fixed bounds to zoom within.
        boolean z = (mode == MeasureSpec.UNSPECIFIED || mode2 == MeasureSpec.UNSPECIFIED);
        if (!z) {
            int size = MeasureSpec.getSize(i);
            int size2 = MeasureSpec.getSize(i2);
            setMeasuredDimension(size, size2);
            // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so children may be at most the pad's
            // size.
            measureChildren(MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(size2, Integer.MIN_VALUE));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.tag);
            stringBuilder.append(" must be used with fixed dimensions (e.g. match_parent)");
            throw new RuntimeException(stringBuilder.toString());
        }
    }

    /**
     * Every mode change discards the stored start point. Callers that need a start point must set
     * it after calling this.
     */
    private final void setMode(Mode mode) {
        this.mode = mode;
        startY = 0.0f;
        startX = 0.0f;
    }
}
