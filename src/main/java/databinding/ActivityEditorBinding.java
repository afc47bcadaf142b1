/*
 * Holds direct references to the editor screen's views, found once by id in the inflated root. The
 * activity then uses these fields in place of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BrushSettingsView;
import ixvelio.app.remove.customview.DetectedObjectsView;
import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * View binding of layout/activity_editor (the edit screen).
 */
public final class ActivityEditorBinding {
    /**
     * The view to install as the screen's content. The inflater leaves it without a parent.
     */
    public final FrameLayout root;
    public final IxveLioPadView padView;
    public final View maskView;
    public final DetectedObjectsView detectedObjects;
    public final BrushSettingsView brushSettingsView;
    public final EditToolsView editTools;
    public final View aiToolTipAnchor;
    public final Button btnBack;
    public final Button btnUndo;
    public final Button btnRedo;
    public final Button btnRevert;
    public final Button btnSave;
    public final Button btnCompare;
    public final Button btnRemove;

    /**
     * Each lookup returns null when the layout has no view with that id. Nothing here checks for
     * that, so a missing id shows up later as a null field.
     */
    private ActivityEditorBinding(FrameLayout root) {
        this.root = root;
        padView = root.findViewById(R.id.padView);
        maskView = root.findViewById(R.id.maskView);
        detectedObjects = root.findViewById(R.id.detectedObjects);
        brushSettingsView = root.findViewById(R.id.brushSettingsView);
        editTools = root.findViewById(R.id.editTools);
        aiToolTipAnchor = root.findViewById(R.id.aiToolTipAnchor);
        btnBack = root.findViewById(R.id.btnBack);
        btnUndo = root.findViewById(R.id.btnUndo);
        btnRedo = root.findViewById(R.id.btnRedo);
        btnRevert = root.findViewById(R.id.btnRevert);
        btnSave = root.findViewById(R.id.btnSave);
        btnCompare = root.findViewById(R.id.btnCompare);
        btnRemove = root.findViewById(R.id.btnRemove);
    }

    public static ActivityEditorBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a FrameLayout. Inflating with no
        // parent means the caller must attach root itself.
        return new ActivityEditorBinding((FrameLayout) inflater.inflate(R.layout.activity_editor, null, false));
    }
}
