/*
 * A ViewModel factory for Koin that supplies a SavedStateHandle. The saved-state base class
 * provides the handle for each key. create then resolves the type named in creationParams from the
 * Koin scope, with ScopeInitializer placing the handle ahead of any given parameters.
 */
package app.viewmodel2;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.ViewModelParameter;

public final class SavedStateScopedViewModelFactory<T extends ViewModel> extends AbstractSavedStateViewModelFactory {

    public final Scope scope;
    public final ViewModelParameter<T> creationParams;

    public SavedStateScopedViewModelFactory(Scope scope, ViewModelParameter<T> creationParams) {
        // The registry owner is checked while the super constructor's arguments are evaluated, so
        // a null owner throws IllegalStateException before the base class is built.
        super(savedStateOwner(creationParams), creationParams.getInitialState());
        this.scope = scope;
        this.creationParams = creationParams;
    }

    private static SavedStateRegistryOwner savedStateOwner(ViewModelParameter<?> creationParams) {
        SavedStateRegistryOwner savedStateOwner = creationParams.getRegistryOwner();
        if (savedStateOwner == null) {
            throw new IllegalStateException("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner");
        }
        return savedStateOwner;
    }

    /**
     * modelClass is not consulted; the result is whatever the scope returns for creationParams'
     * class, cast to VM without a check.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <VM extends ViewModel> VM create(String key, Class<VM> modelClass, SavedStateHandle handle) {
        // Resolves the type named in creationParams, with the handle as its first parameter.
        return (VM) scope.get(creationParams.getClazz(), creationParams.getQualifier(), new ScopeInitializer((SavedStateScopedViewModelFactory<ViewModel>) this, handle));
    }
}
