/*
 * Tool bar of the editor. Tapping Brush or Auto-AI updates the tabs through setAiMode and then
 * reports the mode to onToolSelected, while the objects and Revert buttons just call their
 * listeners. The objects button carries the detected count, is disabled at 0 and is shown only in
 * Auto-AI mode.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The editor's tool bar: Brush / Auto-AI tabs, the detected-objects button and Revert. */
public final class EditToolsView extends LinearLayout {
    public Function1<? super EditMode, Unit> onToolSelected;
    public Function0<Unit> onShowObjects;
    public Function0<Unit> onRevert;
    private final Button btnBrush;
    private final Button btnAutoAi;
    private final Button btnObjects;

    public enum EditMode {
        BRUSH,
        AUTO_AI
    }

    public EditToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBaselineAligned(false);
        LayoutInflater.from(context).inflate(R.layout.edit_tools_view, this, true);
        btnBrush = findViewById(R.id.btnToolBrush);
        btnAutoAi = findViewById(R.id.btnToolAutoAi);
        btnObjects = findViewById(R.id.btnToolObjects);
        btnBrush.setOnClickListener(v -> select(EditMode.BRUSH));
        btnAutoAi.setOnClickListener(v -> select(EditMode.AUTO_AI));
        btnObjects.setOnClickListener(v -> {
            if (onShowObjects != null) {
                onShowObjects.invoke();
            }
        });
        findViewById(R.id.btnToolRevert).setOnClickListener(v -> {
            if (onRevert != null) {
                onRevert.invoke();
            }
        });
        // Starts on Brush, with the objects button reading 0, disabled and hidden.
        resetSelection();
        updateDetectedCount(0);
        setAiMode(false);
    }

    private void select(EditMode mode) {
        setAiMode(mode == EditMode.AUTO_AI);
        if (onToolSelected != null) {
            onToolSelected.invoke(mode);
        }
    }

    /** Back to the brush, telling the listener as a tap would. */
    public void resetTools() {
        // Unlike resetSelection, this also hides the objects button and calls onToolSelected.
        select(EditMode.BRUSH);
    }

    /** Shows the Brush tab as the chosen one. */
    public void resetSelection() {
        // Changes only the tabs' look: the objects button and the listeners are left as they are.
        btnBrush.setSelected(true);
        btnAutoAi.setSelected(false);
    }

    public void updateDetectedCount(int count) {
        btnObjects.setText(getContext().getString(R.string.edit_tools_objects, count));
        // With no objects there is nothing to list, so the button cannot be tapped.
        btnObjects.setEnabled(count > 0);
    }

    /** Marks the Auto-AI tab and shows the objects button while Auto-AI is on. */
    public void setAiMode(boolean aiMode) {
        btnBrush.setSelected(!aiMode);
        btnAutoAi.setSelected(aiMode);
        btnObjects.setVisibility(aiMode ? View.VISIBLE : View.GONE);
    }
}
