package app.imagepopup;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.ViewModelKt;
import org.koin.core.qualifier.Qualifier;

/**
 * Initializer that resolves the {@link ImagePickerService} view model for its owner.
 */
public final class ServiceLazyInitializer extends Lambda<ImagePickerService> implements Function0<ImagePickerService> {
    /**
     * Owner the view model is resolved for.
     */
    public final ViewModelStoreOwner owner;

    /**
     * The qualifier and parameters are accepted but not stored; only the owner is used.
     */
    public ServiceLazyInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public ImagePickerService invoke() {
        // The view model is resolved against the owner on each call; the lazy holder makes sure
        // this happens once.
        return (ImagePickerService) ViewModelKt.getViewModel(owner, null, Reflection.getOrCreateKotlinClass(ImagePickerService.class), null);
    }
}
