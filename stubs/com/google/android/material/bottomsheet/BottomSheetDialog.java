// Stand-in for Material's BottomSheetDialog (Material's resources cannot be compiled by aapt v1):
// a full-width dialog at the bottom of the screen, as tall as its behavior's state allows.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

public class BottomSheetDialog extends AppCompatDialog {
    private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // The state is read once at start, so later state changes don't resize the window,
            // unlike Material.
            boolean collapsed = behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED && behavior.getPeekHeight() >= 0;
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    collapsed ? behavior.getPeekHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
