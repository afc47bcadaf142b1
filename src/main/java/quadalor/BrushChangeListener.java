/*
 * Wraps the pad's brush-change callback in a no-argument Kotlin function. Each invoke reads the
 * pad's current onBrushChange and calls it only if one is set, so a listener assigned later is
 * still reached.
 */
package quadalor;

import ixvelio.app.remove.customview.IxveLioPadView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The drawing layer's stroke-change callback: hands on to the pad's onBrushChange. */
public final class BrushChangeListener extends Lambda<Unit> implements Function0<Unit> {
    public final IxveLioPadView pad;

    public BrushChangeListener(IxveLioPadView pad) {
        // Arity 0 matches Function0's no-argument invoke.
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
