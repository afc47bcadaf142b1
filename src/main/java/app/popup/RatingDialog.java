/*
 * Shows a rating popup as a DialogFragment whose views come from a lazily inflated view binding.
 * The constructor only prepares the inflater. onCreate sets the dialog style, onCreateView
 * triggers the inflation and returns the root, and onViewCreated attaches a click listener to each
 * button, each star and the animation. setRating then stores a count and redraws the stars through
 * the same cached binding. If the layout lacks any expected view, the first binding access throws
 * rather than producing a partial binding.
 */
package app.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;

import databinding.DialogRatingBinding;
import ixvelio.app.remove.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog with five star buttons, a rate button, an exit button and a close button. rating holds
 * the last count passed to setRating and starts at NO_RATING.
 */
public final class RatingDialog extends DialogFragment {
    /**
     * Zero, the value an int field holds before any assignment; passing it to setRating leaves all
     * five stars in the normal image and shows the animation instead of the fifth star.
     */
    public static final int NO_RATING = 0;
    /**
     * Set in the constructor but filled only on the first getValue call; kotlin's lazy caches the
     * result, so every later call returns the same views instead of inflating the layout again.
     */
    public final kotlin.Lazy binding;
    public int rating;
    /**
     * No-argument callbacks that the dialog's own methods never assign, so they hold null until a
     * caller sets them.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSubmitFiveStars;
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSubmitLessStars;

    /**
     * Supplies the binding for the lazy field by inflating the layout and looking up each required
     * view by id. The fixed lookup order decides which id is reported when several views are
     * absent.
     */
    private class BindingInflater extends kotlin.jvm.internal.Lambda<DialogRatingBinding> implements kotlin.jvm.functions.Function0<DialogRatingBinding> {
        BindingInflater() {
            super(0);
        }

        @Override
        public DialogRatingBinding invoke() {
            // There is no parent and attachToRoot is false, so the root is left for the fragment
            // framework to attach after onCreateView returns it.
            View view = getLayoutInflater().inflate(R.layout.dialog_rating, null, false);
            int viewID = R.id.btnClose;
            ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnClose);
            if (closeBtn != null) {
                viewID = R.id.btnExit;
                LinearLayout exitBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnExit);
                if (exitBtn != null) {
                    viewID = R.id.btnRate;
                    LinearLayout rateBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btnRate);
                    if (rateBtn != null) {
                        viewID = R.id.btnStar1;
                        ImageView star1 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar1);
                        if (star1 != null) {
                            viewID = R.id.btnStar2;
                            ImageView star2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar2);
                            if (star2 != null) {
                                viewID = R.id.btnStar3;
                                ImageView star3 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar3);
                                if (star3 != null) {
                                    viewID = R.id.btnStar4;
                                    ImageView star4 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar4);
                                    if (star4 != null) {
                                        viewID = R.id.btnStar5;
                                        ImageView star5 = (ImageView) ViewBindings.findChildViewById(view, R.id.btnStar5);
                                        if (star5 != null) {
                                            viewID = R.id.lottieStar;
                                            LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieStar);
                                            if (lottie != null) {
                                                viewID = R.id.tvCancel;
                                                TextView cancelTxt = (TextView) ViewBindings.findChildViewById(view, R.id.tvCancel);
                                                if (cancelTxt != null) {
                                                    viewID = R.id.tvConfirm;
                                                    TextView confirmTxt = (TextView) ViewBindings.findChildViewById(view, R.id.tvConfirm);
                                                    if (confirmTxt != null) {
                                                        viewID = R.id.tvRatingBody;
                                                        TextView tvBody = (TextView) ViewBindings.findChildViewById(view, R.id.tvRatingBody);
                                                        if (tvBody != null) {
                                                            viewID = R.id.tvRatingTitle;
                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvRatingTitle);
                                                            if (tvTitle != null) {
                                                                // The cast requires the layout's root to be a
                                                                // ConstraintLayout; any other root type fails here
                                                                // with a ClassCastException instead of the
                                                                // missing-view error below.
                                                                return new DialogRatingBinding((ConstraintLayout) view, closeBtn, exitBtn, rateBtn, star1, star2, star3, star4, star5, lottie, cancelTxt, confirmTxt, tvBody, tvTitle);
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
            }
            // viewID holds the id of the first view that could not be found
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
        }
    }

    public RatingDialog() {
        super();
        // Only wraps the inflater, so constructing the dialog inflates nothing and touches no
        // views.
        binding = kotlin.LazyKt.lazy(new BindingInflater());
    }

    /**
     * Each call goes through the lazy field, so whichever call comes first performs the inflation
     * and receives the missing-view exception if a view is absent.
     */
    public final DialogRatingBinding getBinding() {
        return (DialogRatingBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // DialogFragment applies the style when it builds its dialog, so the style is set here in
        // onCreate, before that happens; STYLE_NO_TITLE drops the window title and CenterDialog
        // supplies the theme.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Window window;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and the window may
        // also be null; either case skips the background and still returns the view.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet);
        }
        // The first read of the binding performs the inflation; the null check throws instead of
        // handing a null root to the framework.
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Listeners are attached only here, once the binding's views exist, and each one is
        // constructed with this dialog as its argument.
        getBinding().btnClose.setOnClickListener(new RatingDismissListener(this));
        getBinding().btnExit.setOnClickListener(new ExitAppListener(this));
        getBinding().btnRate.setOnClickListener(new RatingSubmitListener(this));
        getBinding().btnStar1.setOnClickListener(new RatingOneListener(this));
        getBinding().btnStar2.setOnClickListener(new RatingTwoListener(this));
        getBinding().btnStar3.setOnClickListener(new RatingThreeListener(this));
        getBinding().btnStar4.setOnClickListener(new RatingFourListener(this));
        getBinding().btnStar5.setOnClickListener(new RatingFiveListener(this));
        // The animation gets its own instance of the same listener class that the fifth star uses.
        getBinding().lottieStar.setOnClickListener(new RatingFiveListener(this));
    }

    /**
     * The count is stored unchecked, so values below 0 or above 5 are kept as given.
     */
    public final void setRating(int count) {
        rating = count;
        // stars before the given count are highlighted
        int index = 0;
        // Stars are visited from one to five with index 0 to 4. For count 3, indices 0, 1 and 2
        // pass index < count, so stars one to three are highlighted and stars four and five are
        // normal. A count of 0 or less highlights none, and 5 or more highlights all.
        for (ImageView star : CollectionsKt.listOf(getBinding().btnStar1, getBinding().btnStar2, getBinding().btnStar3, getBinding().btnStar4, getBinding().btnStar5)) {
            star.setImageResource(index < count ? R.drawable.ic_star_highlight : R.drawable.ic_star_normal);
            index++;
        }
        // The animation and the fifth star swap. Only a count of exactly 5 shows the static fifth
        // star and hides the animation. Every other count, including values above 5, shows the
        // animation instead. The hidden view is INVISIBLE, so it keeps its layout space.
        if (count == 5) {
            LottieAnimationView lottieStar = getBinding().lottieStar;
            Intrinsics.checkNotNullExpressionValue(lottieStar, "binding.lottieStar");
            lottieStar.setVisibility(View.INVISIBLE);
            ImageView fiveStar = getBinding().btnStar5;
            Intrinsics.checkNotNullExpressionValue(fiveStar, "binding.btnStar5");
            fiveStar.setVisibility(View.VISIBLE);
            return;
        }
        // For count 4, the loop gave star five the normal image, and here it is hidden while the
        // animation is shown.
        LottieAnimationView lottieStar = getBinding().lottieStar;
        Intrinsics.checkNotNullExpressionValue(lottieStar, "binding.lottieStar");
        lottieStar.setVisibility(View.VISIBLE);
        ImageView fiveStar = getBinding().btnStar5;
        Intrinsics.checkNotNullExpressionValue(fiveStar, "binding.btnStar5");
        fiveStar.setVisibility(View.INVISIBLE);
    }
}
