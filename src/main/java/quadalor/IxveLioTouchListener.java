package quadalor;

import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.customview.IxveLioPadView;

/** The pad's touch listener: brush, tap-select and the pan/zoom hand-over, in IxveLioPadView.handleTouch. */
public final class IxveLioTouchListener implements View.OnTouchListener {
    public final IxveLioPadView pad;

    public IxveLioTouchListener(IxveLioPadView pad) {
        this.pad = pad;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Static entry with the pad passed in; its result decides whether the view consumes the
        // event.
        return IxveLioPadView.handleTouch(pad, view, event);
    }
}
