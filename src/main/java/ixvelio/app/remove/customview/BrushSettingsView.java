package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Brush settings: Draw / Erase mode (onBrushModeChanged gets true for the eraser) and the brush
 * size (onBrushSizeChanged gets (true, px) while the slider moves and (false, px) when released).
 */
public final class BrushSettingsView extends LinearLayout {
    public Function1<? super Boolean, Unit> onBrushModeChanged;
    public Function2<? super Boolean, ? super Integer, Unit> onBrushSizeChanged;
    private final View btnDraw;
    private final View btnErase;
    private final SeekBar brushSize;

    public BrushSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.brush_settings_view, this, true);
        btnDraw = findViewById(R.id.btnBrushDraw);
        btnErase = findViewById(R.id.btnBrushErase);
        brushSize = findViewById(R.id.seekBrushSize);
        // Draw is the starting mode, shown selected before any tap; onBrushModeChanged is not
        // called for it.
        btnDraw.setSelected(true);
        btnDraw.setOnClickListener(v -> setEraseMode(false));
        btnErase.setOnClickListener(v -> setEraseMode(true));
        brushSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code reports nothing; only the user's moves do.
                if (fromUser) {
                    sizeChanged(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touch start reports too, so the listener hears of a drag before the first move.
                sizeChanged(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Release sends adjusting = false with the final size.
                sizeChanged(false);
            }
        });
    }

    /** The size slider, where the brush tooltip points. */
    public View getBrushView() {
        return brushSize;
    }

    private void setEraseMode(boolean erase) {
        btnDraw.setSelected(!erase);
        btnErase.setSelected(erase);
        // The selection changes even when no listener is set.
        if (onBrushModeChanged != null) {
            onBrushModeChanged.invoke(erase);
        }
    }

    /** The brush diameter in px: 10 to 110 dp, 40 dp at the slider's start (the drawing view's default). */
    private void sizeChanged(boolean adjusting) {
        // With density 2.0 and progress 30: (30 + 10) * 2.0 = 80 px.
        int size = Math.round((brushSize.getProgress() + 10) * getResources().getDisplayMetrics().density);
        if (onBrushSizeChanged != null) {
            onBrushSizeChanged.invoke(adjusting, size);
        }
    }
}
