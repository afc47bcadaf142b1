/*
 * Draws the editor's overlay in view coordinates and keeps the brush mask in step with it. Brush
 * points extend a Stroke on the paths stack. drawMask replays every stroke, in push order, into
 * the bitmap quadaLor, which updateImageMatrix sizes to viewBounds. drawn records which strokes
 * the bitmap holds, so getQuadaLor redraws only after the stack changes. In Auto-AI mode onDraw
 * first paints each object's tinted mask and box, then the brush bitmap on top; masks are decoded
 * from base64 once and cached.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import ixvelio.app.remove.network.model.DetectObjectModel;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The pad's drawing layer: brush strokes (drawn into the mask bitmap quadaLor, which covers the
 * on-screen image rect viewBounds) and, in Auto-AI mode, the detected objects' boxes and masks.
 */
public final class SnapDrawingView extends View {
    public final String tag = "SnapDrawingView";
    public boolean eraseMode;
    /**
     * In px. Each stroke copies it when it starts, so a size change applies to the next stroke
     * only.
     */
    public float brushRadius;
    public boolean autoAiMode;
    /**
     * Ids drawn as selected: green, with a thicker box and a stronger mask tint.
     */
    public final List<String> maskSelectedIds = new ArrayList<>();
    public final Stack<Stroke> paths = new Stack<>();
    /**
     * Cleared whenever a new stroke starts.
     */
    public final Stack<Stroke> undonePaths = new Stack<>();
    public Function0<Unit> onBrushChange;
    private Function2<String, Boolean, Unit> toggleMaskSelect;
    public final List<DetectObjectModel> objectRects = new ArrayList<>();
    /**
     * Objects with these ids are skipped when drawing.
     */
    public final Set<String> maskIdsToDelete = new HashSet<>();
    /**
     * Maps a mask id to (base64 mask image, on-screen rect). An object without an entry is drawn
     * at its own rect, with no mask.
     */
    public final Map<String, Pair<String, RectF>> maskMap = new HashMap<>();
    /** Maps image pixels (brushRect) onto the on-screen image rect (viewBounds). */
    public final Matrix drawMatrix = new Matrix();
    public RectF brushRect = new RectF();
    public RectF viewBounds = new RectF();
    public Stroke currentStroke;
    public final PointF lastPoint = new PointF();
    /**
     * Null until updateImageMatrix runs. Until then drawMask only records the strokes, and onDraw
     * draws no brush layer.
     */
    private Bitmap quadaLor;
    /**
     * The strokes quadaLor was last drawn from, compared with paths by Stroke identity.
     */
    private final List<Stroke> drawn = new ArrayList<>();
    private final Map<String, Bitmap> masks = new HashMap<>();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerPaint = new Paint();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** One brush stroke: its path in view coordinates, its radius and whether it erases. */
    public static final class Stroke {
        public final Path path = new Path();
        public final float radius;
        public final boolean erase;

        public Stroke(float radius, boolean erase) {
            this.radius = radius;
            this.erase = erase;
        }
    }

    public SnapDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 20 dp radius gives a 40 dp stroke. At density 3 that is a 60 px radius, drawn 120 px
        // wide.
        brushRadius = 20 * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        layerPaint.setAlpha(140);
        boxPaint.setStyle(Paint.Style.STROKE);
    }

    public List<String> getMaskSelectedIds() {
        return maskSelectedIds;
    }

    public void setOnBrushChange(Function0<Unit> listener) {
        onBrushChange = listener;
    }

    public Function2<String, Boolean, Unit> getToggleMaskSelect() {
        return toggleMaskSelect;
    }

    public void setToggleMaskSelect(Function2<String, Boolean, Unit> listener) {
        toggleMaskSelect = listener;
    }

    /** The brush mask (image area only), drawn from the current strokes. */
    public Bitmap getQuadaLor() {
        if (!drawn.equals(paths)) {
            drawMask();
        }
        return quadaLor;
    }

    /** Makes the mask bitmap the size of the on-screen image rect and redraws it. */
    public void updateImageMatrix() {
        // Bitmap.createBitmap rejects a zero width or height, so an empty rect still gets a 1×1
        // bitmap. The old bitmap is replaced, and rebuild redraws all strokes into the new one.
        int width = Math.max(1, Math.round(viewBounds.width()));
        int height = Math.max(1, Math.round(viewBounds.height()));
        quadaLor = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        rebuild();
    }

    /** Redraws every stroke into the mask bitmap and the view. */
    public void rebuild() {
        drawMask();
        invalidate();
    }

    private void drawMask() {
        drawn.clear();
        drawn.addAll(paths);
        if (quadaLor == null) {
            return;
        }
        quadaLor.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(quadaLor);
        // Strokes are stored in view coordinates, and shifting by the rect's corner maps them into
        // the bitmap. E.g. with viewBounds at (30, 100), a point at (130, 300) lands on pixel
        // (100, 200).
        canvas.translate(-viewBounds.left, -viewBounds.top);
        // Order matters: an erase stroke clears only what earlier strokes drew, and later strokes
        // paint over it again.
        for (Stroke stroke : paths) {
            strokePaint.setStrokeWidth(stroke.radius * 2);
            strokePaint.setColor(Color.RED);
            // CLEAR wipes the pixels under the stroke to transparent instead of painting red.
            strokePaint.setXfermode(stroke.erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            canvas.drawPath(stroke.path, strokePaint);
        }
    }

    /** Starts a stroke at (x, y), or extends the current one to it. */
    public void addBrushPoint(float x, float y) {
        if (currentStroke == null) {
            // Radius and mode are fixed here for the whole stroke.
            currentStroke = new Stroke(brushRadius, eraseMode);
            currentStroke.path.moveTo(x, y);
            // A tap without movement still has a segment, so the round cap paints a dot of the
            // brush size.
            currentStroke.path.lineTo(x + 0.1f, y);
            paths.push(currentStroke);
            // Redo history does not apply once a new stroke is drawn, so it is dropped.
            undonePaths.clear();
        } else {
            // The stroke keeps growing until currentStroke is set back to null.
            currentStroke.path.lineTo(x, y);
        }
        lastPoint.set(x, y);
        rebuild();
        if (onBrushChange != null) {
            onBrushChange.invoke();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (autoAiMode) {
            float density = getResources().getDisplayMetrics().density;
            for (DetectObjectModel object : objectRects) {
                String id = object.getMaskId();
                if (maskIdsToDelete.contains(id)) {
                    continue;
                }
                boolean selected = maskSelectedIds.contains(id);
                Pair<String, RectF> entry = maskMap.get(id);
                // The rect from maskMap takes precedence over the object's own rect, and both the
                // tint and the box use it.
                RectF rect = entry != null ? entry.getSecond() : object.getRectF();
                Bitmap mask = entry != null ? mask(entry.getFirst()) : null;
                if (mask != null) {
                    // SRC_IN keeps the mask's alpha and replaces its colour, so only the mask's
                    // opaque area shows, tinted.
                    layerPaint.setColorFilter(new PorterDuffColorFilter(selected ? Color.GREEN : Color.CYAN, PorterDuff.Mode.SRC_IN));
                    layerPaint.setAlpha(selected ? 150 : 70);
                    canvas.drawBitmap(mask, null, rect, layerPaint);
                }
                boxPaint.setColor(selected ? Color.GREEN : Color.CYAN);
                boxPaint.setStrokeWidth((selected ? 3 : 1.5f) * density);
                canvas.drawRect(rect, boxPaint);
            }
        }
        Bitmap bitmap = getQuadaLor();
        if (bitmap != null) {
            // layerPaint is shared with the mask pass, so its tint and alpha are reset before the
            // brush layer.
            layerPaint.setColorFilter(null);
            layerPaint.setAlpha(140);
            canvas.drawBitmap(bitmap, null, viewBounds, layerPaint);
        }
    }

    private Bitmap mask(String base64) {
        // containsKey rather than a null check, so a string that failed to decode is cached as
        // null and not retried every frame.
        if (!masks.containsKey(base64)) {
            try {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                masks.put(base64, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            } catch (IllegalArgumentException e) {
                masks.put(base64, null);
            }
        }
        return masks.get(base64);
    }
}
