package quadalor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * Installed on the drawing view: hands a brush change on to the pad's own listener.
 */
public final class BrushChangeListener extends Lambda<Unit> implements Function0<Unit> {
    public final IxveLioPadView pad;

    public BrushChangeListener(IxveLioPadView pad) {
        super(0);
        this.pad = pad;
    }

    @Override
    public Unit invoke() {
        Function0<Unit> listener = pad.getOnBrushChange();
        if (listener != null) {
            listener.invoke();
        }
        return Unit.INSTANCE;
    }
}
