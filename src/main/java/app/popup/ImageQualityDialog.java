/*
 * Presents a bottom sheet where the user picks standard or high image quality for a session. The
 * caller supplies a session id and the available ResolutionLevel names as fragment arguments.
 * onViewCreated turns the names into enum values and enables the high-quality icon only when HIGH
 * is among them. It then hands click handling to three listener classes, passing the parsed list
 * to the high-quality one. The binding and the session id are each computed lazily once per
 * instance, and every dismissal logs a close event to Firebase Analytics tagged with that session
 * id.
 */
package app.popup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import java.util.ArrayList;
import java.util.List;

import app.editor.actions.ResolutionLevel;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import databinding.ImageQualityDialogBinding;
import ixvelio.app.remove.R;
import kotlin.jvm.internal.Intrinsics;

public final class ImageQualityDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    /**
     * Argument key for the session id string. A missing value becomes an empty string in
     * SessionIdProvider.
     */
    public static final String ARG_SESSION_ID = "ARG_SESSION_ID";
    /**
     * Argument key for a string array of ResolutionLevel constant names, which onViewCreated
     * parses with valueOf.
     */
    public static final String ARG_IMAGE_QUALITIES = "ARG_IMAGE_QUALITIES";

    /**
     * Callbacks set by the caller. This class never invokes them itself, but each listener built
     * in onViewCreated receives this dialog.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onStandardChosen;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onQualityChosen;

    public final kotlin.Lazy bindingLazy;

    /**
     * Resolves the session id from the arguments on the first getSessionId call and keeps that
     * value for the rest of the instance's life.
     */
    public final kotlin.Lazy sessionIdLazy;

    public ImageQualityDialog() {
        // Both lazies only store their factories here. Nothing is read from the fragment until
        // first use, so construction needs no arguments or context.
        sessionIdLazy = kotlin.LazyKt.lazy(new SessionIdProvider());
        bindingLazy = kotlin.LazyKt.lazy(new ImageQualityBindingFactory());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The first binding access inflates the layout through ImageQualityBindingFactory.
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With no arguments or no quality array the list is empty, so the high-quality
        // check below then sees no HIGH entry.
        Bundle bundle = getArguments();
        List imageQualities = null;
        if (bundle != null) {
            String[] qualityNames = bundle.getStringArray(ARG_IMAGE_QUALITIES);
            if (qualityNames != null) {
                // Sized to the array, so each name maps to one entry in the same order, duplicates
                // included.
                imageQualities = new ArrayList<>(qualityNames.length);
                for (String qualityName : qualityNames) {
                    Intrinsics.checkNotNullExpressionValue(qualityName, "it");
                    // valueOf throws IllegalArgumentException for a name that matches no
                    // ResolutionLevel constant, so a bad argument fails the view setup. Example:
                    // the array {"HIGH"} yields the list [HIGH], which makes the check below true.
                    imageQualities.add(ResolutionLevel.valueOf(qualityName));
                }
            }
        }
        if (imageQualities == null)
            imageQualities = kotlin.collections.CollectionsKt.emptyList();

        boolean isHighQualityAvailable = imageQualities.contains(ResolutionLevel.HIGH);
        // Only the icon's enabled state follows availability. The vHighQuality click listener is
        // attached either way, and that listener is given the list.
        getBinding().ivIcon.setEnabled(isHighQualityAvailable);

        getBinding().ibClose.setOnClickListener(new QualityCloseListener(this));
        getBinding().vStandardQuality.setOnClickListener(new StandardQualityListener(this));
        getBinding().vHighQuality.setOnClickListener(new HighQualityListener(this, imageQualities));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // An empty string is logged when no session id argument was supplied.
        String sessionId = getSessionId();
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Bundle params = new Bundle();
        params.putString("session_id", sessionId);
        // Runs for every dismissal of the sheet, however it was triggered, so this event is logged
        // each time the sheet closes.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("POPUP_SELECT_TIER_CLOSE", params);
        // Logging happens before super.onDismiss, which completes the fragment's own dismissal
        // handling.
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the sheet with the ActionSheetStyle theme in place of the default bottom sheet
        // theme.
        return new com.google.android.material.bottomsheet.BottomSheetDialog(requireContext(), R.style.ActionSheetStyle);
    }

    public final ImageQualityDialogBinding getBinding() {
        return (ImageQualityDialogBinding) bindingLazy.getValue();
    }

    /**
     * Never null, because SessionIdProvider returns an empty string when the argument is missing.
     */
    public final String getSessionId() {
        return (String) sessionIdLazy.getValue();
    }

    final class SessionIdProvider extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
        public SessionIdProvider() {
            super(0);
        }

        @Override
        public String invoke() {
            // Arguments are read only on the first call, so later changes to them do not change
            // the cached id.
            Bundle bundle = ImageQualityDialog.this.getArguments();
            String sessionId = bundle != null ? bundle.getString(ARG_SESSION_ID) : null;
            if (sessionId == null) {
                sessionId = "";
            }
            return sessionId;
        }
    }

    final class ImageQualityBindingFactory extends kotlin.jvm.internal.Lambda<ImageQualityDialogBinding> implements kotlin.jvm.functions.Function0<ImageQualityDialogBinding> {
        public ImageQualityBindingFactory() {
            super(0);
        }

        @Override
        public ImageQualityDialogBinding invoke() {
            // Inflated without a parent. Every view the binding needs must exist in this layout,
            // or the build below throws.
            View view = ImageQualityDialog.this.getLayoutInflater().inflate(R.layout.download_image_selection_dialog, null, false);
            // Look up each required view; the id of the first missing one is reported
            int id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                id = R.id.divider2;
                View divider2 = ViewBindings.findChildViewById(view, R.id.divider2);
                if (divider2 != null) {
                    id = R.id.ibClose;
                    ImageButton ibClose = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibClose);
                    if (ibClose != null) {
                        id = R.id.ivIcon;
                        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
                        if (ivIcon != null) {
                            id = R.id.ivIconStandard;
                            ImageView ivIconStandard = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIconStandard);
                            if (ivIconStandard != null) {
                                id = R.id.textActionStandard;
                                TextView textActionStandard = (TextView) ViewBindings.findChildViewById(view, R.id.textActionStandard);
                                if (textActionStandard != null) {
                                    id = R.id.textDescriptionHigh;
                                    TextView textDescriptionHigh = (TextView) ViewBindings.findChildViewById(view, R.id.textDescriptionHigh);
                                    if (textDescriptionHigh != null) {
                                        id = R.id.textDescriptionStandard;
                                        TextView textDescriptionStandard = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.textDescriptionStandard);
                                        if (textDescriptionStandard != null) {
                                            id = R.id.textHighQuality;
                                            TextView textHighQuality = (TextView) ViewBindings.findChildViewById(view, R.id.textHighQuality);
                                            if (textHighQuality != null) {
                                                id = R.id.tvSelectQuality;
                                                TextView tvSelectQuality = (TextView) ViewBindings.findChildViewById(view, R.id.tvSelectQuality);
                                                if (tvSelectQuality != null) {
                                                    id = R.id.vHighQuality;
                                                    ConstraintLayout vHighQuality = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                            R.id.vHighQuality);
                                                    if (vHighQuality != null) {
                                                        id = R.id.vStandardQuality;
                                                        ConstraintLayout vStandardQuality = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                R.id.vStandardQuality);
                                                        if (vStandardQuality != null) {
                                                            // Reached only when all twelve child views were
                                                            // found. The root itself must be a ConstraintLayout
                                                            // for the cast to succeed.
                                                            return new ImageQualityDialogBinding((ConstraintLayout) view,
                                                                    divider, divider2, ibClose, ivIcon, ivIconStandard,
                                                                    textActionStandard, textDescriptionHigh,
                                                                    textDescriptionStandard, textHighQuality,
                                                                    tvSelectQuality, vHighQuality, vStandardQuality);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Example: if ivIcon is missing, id was just set to R.id.ivIcon, so the message names
            // ivIcon's resource and not an earlier view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }
}
