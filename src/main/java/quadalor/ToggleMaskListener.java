/*
 * Forwards a tap-select event, with its mask id and selection flag, to whichever toggleMaskSelect
 * callback the pad holds when the call arrives. Nothing happens when none is set, and Unit is
 * returned either way.
 */
package quadalor;

import ixvelio.app.remove.customview.IxveLioPadView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The drawing layer's tap-select callback (mask id, selected): hands on to the pad's toggleMaskSelect. */
public final class ToggleMaskListener extends Lambda<Unit> implements Function2<String, Boolean, Unit> {
    public final IxveLioPadView pad;

    public ToggleMaskListener(IxveLioPadView pad) {
        super(2);
        this.pad = pad;
    }

    @Override
    public Unit invoke(String maskId, Boolean selected) {
        Function2<String, Boolean, Unit> listener = pad.getToggleMaskSelect();
        if (listener != null) {
            listener.invoke(maskId, selected);
        }
        return Unit.INSTANCE;
    }
}
