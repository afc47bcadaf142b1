// Stand-in for Material's BottomSheetBehavior (Material's resources cannot be compiled by aapt v1):
// holds the sheet's state and peek height, which BottomSheetDialog applies to its window.
package com.google.android.material.bottomsheet;

import android.view.View;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int PEEK_HEIGHT_AUTO = -1;

    private int state = STATE_COLLAPSED;
    private int peekHeight = PEEK_HEIGHT_AUTO;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // The state is only stored, with no animation or callbacks.
        this.state = state;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }
}
