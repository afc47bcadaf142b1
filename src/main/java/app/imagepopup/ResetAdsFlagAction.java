/*
 * A stateless no-argument callback that undoes the ads flag raised by showImagePicker; its shared
 * INSTANCE is set as the picker dialog's cancel handler.
 */
package app.imagepopup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

import ixvelio.app.remove.repository.AdsService;

/**
 * Clears the {@link AdsService#isAppOpenLoading} flag.
 */
public final class ResetAdsFlagAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * One shared instance suffices because the action holds no state.
     */
    public static final ResetAdsFlagAction INSTANCE = new ResetAdsFlagAction();

    public ResetAdsFlagAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        Objects.requireNonNull(AdsService.INSTANCE);
        AdsService.isAppOpenLoading = false;
        return Unit.INSTANCE;
    }
}
