package app.viewmodel2;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import scope.Scope;
import viewmodel.ViewModelParams;

/**
 * Saved-state variant of the scoped factory; construction fails unless creationParams carries a
 * saved-state owner.
 */
public final class SavedStateScopedViewModelFactory<T extends ViewModel> extends AbstractSavedStateViewModelFactory {

    public final Scope scope;
    public final ViewModelParams<T> creationParams;

    public SavedStateScopedViewModelFactory(Scope scope, ViewModelParams<T> creationParams) {
        // The owner check has to run inside the super call, because nothing may run before super
        // in a constructor.
        super(savedStateOwner(creationParams), creationParams.defaultArgs);
        this.scope = scope;
        this.creationParams = creationParams;
    }

    private static SavedStateRegistryOwner savedStateOwner(ViewModelParams<?> creationParams) {
        SavedStateRegistryOwner savedStateOwner = creationParams.savedStateOwner;
        if (savedStateOwner == null) {
            // Thrown at construction, not at first create, so a missing owner is reported where
            // the factory is built.
            throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner".toString());
        }
        return savedStateOwner;
    }
}
