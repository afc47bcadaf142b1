// Stand-in for Material's BottomSheetDialogFragment (Material's resources cannot be compiled by aapt v1):
// a dialog fragment whose dialog is a BottomSheetDialog in the fragment's theme.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

public class BottomSheetDialogFragment extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
