/*
 * Hosts the editor. onCreate inflates the binding and hands each button and custom view an action
 * object that holds this activity. It then loads the first image and starts observeData, which
 * brings view-model updates back to the screen. The view model is created lazily on first use.
 * updateUi reads the pad and the view model to enable only the buttons that have work to do, and
 * it runs again on every pad brush change.
 */
package ixvelio.app.remove.screen.editor;

import android.os.Bundle;

import app.editor.actions.BackClickListener;
import app.editor.actions.BrushModeAction;
import app.editor.actions.BrushSizeAction;
import app.editor.actions.BrushViewAnchorRunnable;
import app.editor.actions.CloseObjectsListAction;
import app.editor.actions.CompareTouchListener;
import app.editor.actions.EditPhotoViewModel;
import app.editor.actions.MaskSelectAction;
import app.editor.actions.ObserveDataKt;
import app.editor.actions.OpenOtherTabAction;
import app.editor.actions.OpenPeopleTabAction;
import app.editor.actions.PickupNewImageKt;
import app.editor.actions.RedoClickListener;
import app.editor.actions.RemoveObjectsClickListener;
import app.editor.actions.RevertClickListener;
import app.editor.actions.RevertEditsAction;
import app.editor.actions.SaveButtonListener;
import app.editor.actions.SetEditToolAction;
import app.editor.actions.ShowObjectListAction;
import app.editor.actions.ToggleObjectMaskAction;
import app.editor.actions.UndoClickListener;
import app.imagepopup.ImagePickerActivity;
import app.viewmodel.ViewModelKt;
import databinding.ActivityEditorBinding;
import ixvelio.app.remove.customview.SnapDrawingView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The edit screen: shows the picked image on the pad and wires every listener and action of
 * app.editor.actions to its views; observeData carries the view model's updates back.
 */
public class EditPhotoActivity extends ImagePickerActivity {
    public final String tag = "EditPhotoActivity";
    public ActivityEditorBinding binding;
    /**
     * Created on the first getViewModel call, not when the activity is constructed.
     */
    private final Lazy<EditPhotoViewModel> viewModel = LazyKt.lazy(() -> ViewModelKt.getViewModel(
            this, null, JvmClassMappingKt.getKotlinClass(EditPhotoViewModel.class), null));

    public EditPhotoViewModel getViewModel() {
        return viewModel.getValue();
    }

    public String getSessionId() {
        return getViewModel().sessionId;
    }

    public String getImageId() {
        return getViewModel().imageId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditorBinding.inflate(getLayoutInflater());
        // Every wiring line below goes through binding, so it is set first.
        setContentView(binding.root);

        binding.btnBack.setOnClickListener(new BackClickListener(this));
        binding.btnUndo.setOnClickListener(new UndoClickListener(this));
        binding.btnRedo.setOnClickListener(new RedoClickListener(this));
        binding.btnRevert.setOnClickListener(new RevertClickListener(this));
        binding.btnSave.setOnClickListener(new SaveButtonListener(this));
        binding.btnRemove.setOnClickListener(new RemoveObjectsClickListener(this));
        binding.btnCompare.setOnTouchListener(new CompareTouchListener(this));

        binding.padView.setToggleMaskSelect(new ToggleObjectMaskAction(this));
        // Each brush change reports here, so the buttons follow the strokes as they are drawn.
        binding.padView.setOnBrushChange(() -> {
            updateUi();
            return Unit.INSTANCE;
        });
        binding.brushSettingsView.onBrushModeChanged = new BrushModeAction(this);
        binding.brushSettingsView.onBrushSizeChanged = new BrushSizeAction(this);
        // post defers the anchor step to the view's message queue, so it runs after this onCreate
        // returns.
        binding.brushSettingsView.post(new BrushViewAnchorRunnable(this));
        binding.editTools.onToolSelected = new SetEditToolAction(this);
        binding.editTools.onShowObjects = new ShowObjectListAction(this);
        binding.editTools.onRevert = new RevertEditsAction(this);
        binding.detectedObjects.onClose = new CloseObjectsListAction(this);
        binding.detectedObjects.onPeopleTab = new OpenPeopleTabAction(this);
        binding.detectedObjects.onOtherTab = new OpenOtherTabAction(this);
        binding.detectedObjects.onMaskChecked = new MaskSelectAction(this);

        // Load first; then updateUi sets the buttons' first state, and observeData follows later
        // changes.
        getViewModel().loadInitialBitmap();
        updateUi();
        // lifecycleScope cancels this observer when the activity is destroyed.
        BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (s, c) -> ObserveDataKt.observeData(this, c));
    }

    /**
     * Enables the buttons that have something to do: strokes or edits to undo or redo, edits to
     * revert or save, strokes or selected objects to remove.
     */
    public void updateUi() {
        EditPhotoViewModel vm = getViewModel();
        SnapDrawingView drawingView = binding.padView.binding.vIxveLio;
        // Undo covers both layers: strokes on the pad and the view model's edit history.
        binding.btnUndo.setEnabled(binding.padView.canUndo() || vm.hasUndoHistory());
        binding.btnRedo.setEnabled(binding.padView.canRedo() || !vm.redoStack.isEmpty());
        binding.btnRevert.setEnabled(vm.hasUndoHistory());
        binding.btnSave.setEnabled(vm.canSave());
        // Remove is on with any stroke, or with a selected object not yet deleted. With nothing
        // selected, containsAll is true, so only strokes enable it. E.g. selected {a, b} with only
        // a deleted turns it on.
        binding.btnRemove.setEnabled(!drawingView.paths.isEmpty() || !drawingView.maskIdsToDelete.containsAll(binding.padView.getSelectedIds()));
    }

    /** The tools' revert entry: the same as the revert button. */
    public void onRevertRequested() {
        // Builds a fresh listener and fires it with the revert button, so both entries run the
        // same path.
        new RevertClickListener(this).onClick(binding.btnRevert);
    }

    /** A new image was picked from the saved-image popup: reset the session, then load it. */
    @Override
    public void onSessionReady() {
        EditPhotoViewModel vm = getViewModel();
        // Runs in viewModelScope on the IO dispatcher, so the load is off the main thread and tied
        // to the view model rather than this activity.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, (s, c) -> PickupNewImageKt.pickupNewImage(vm, c));
    }
}
