package views;

import android.widget.FrameLayout;
import android.widget.ImageView;

import ixvelio.app.remove.customview.SnapDrawingView;

/** View binding of layout snap_edit_pad_view (the pad's image, original image and drawing layer). */
public final class PadBinding {
    /**
     * Set once in the constructor; vIxveLio is the drawing layer whose strokes and deleted masks
     * EditPhotoActivity reads.
     */
    public final FrameLayout root;
    public final ImageView imgMain;
    public final ImageView imgOriginal;
    public final SnapDrawingView vIxveLio;

    public PadBinding(FrameLayout root, ImageView imgMain, ImageView imgOriginal, SnapDrawingView vIxveLio) {
        this.root = root;
        this.imgMain = imgMain;
        this.imgOriginal = imgOriginal;
        this.vIxveLio = vIxveLio;
    }
}
