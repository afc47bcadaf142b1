/*
 * Drives the brush-size preview from a (visible, size) pair. While visible, it shows the mask view
 * as a size-by-size square and sets the pad's brush radius to half that size. When not visible, it
 * only hides the preview and leaves the radius at its last value. Each read of the activity's
 * binding is checked again and throws if the binding is unset.
 */
package app.editor.actions;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;

import kotlin.Unit;
import views.PadBinding;
import databinding.ActivityEditorBinding;

public final class BrushSizeAction extends Lambda implements Function2 {

    public final EditPhotoActivity activity;

    public BrushSizeAction(EditPhotoActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object visibleArg, Object sizeArg) {
        boolean visible = ((Boolean) visibleArg).booleanValue();
        // Any Number is accepted through intValue, so a fractional size is truncated before it is
        // used as the preview's width and height.
        int size = ((Number) sizeArg).intValue();

        if (visible) {
            ActivityEditorBinding binding = activity.binding;
            if (binding != null) {
                // The preview shows only while the size is being adjusted.
                binding.maskView.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            
            ActivityEditorBinding binding2 = activity.binding;
            if (binding2 != null) {
                ViewGroup.LayoutParams layoutParams = binding2.maskView.getLayoutParams();
                // Width and height both take the size, so the preview stays square: a size of 80
                // gives an 80 by 80 view.
                layoutParams.width = size;
                layoutParams.height = size;
                
                ActivityEditorBinding binding3 = activity.binding;
                if (binding3 != null) {
                    // Setting the params back on the view makes it request a new layout with the
                    // changed size. Editing the params object alone would leave the on-screen size
                    // unchanged.
                    binding3.maskView.setLayoutParams(layoutParams);
                    
                    ActivityEditorBinding binding4 = activity.binding;
                    if (binding4 != null) {
                        binding4.maskView.invalidate();
                        
                        ActivityEditorBinding binding5 = activity.binding;
                        if (binding5 != null) {
                            IxveLioPadView padView = binding5.padView;
                            // The radius is half the preview's side, computed in float, so odd
                            // sizes keep the half: 80 gives 40.0 and 81 gives 40.5.
                            float brushSize = size;
                            PadBinding padBinding = padView.binding;
                            if (padBinding != null) {
                                padBinding.vIxveLio.brushRadius = brushSize / 2;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // GONE removes the preview from layout entirely. The brush radius is not touched on
            // this path.
            ActivityEditorBinding binding6 = activity.binding;
            if (binding6 != null) {
                binding6.maskView.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        
        return Unit.INSTANCE;
    }
}
