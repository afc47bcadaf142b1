/*
 * A ViewModelProvider factory that builds view models from a Koin scope, using the class,
 * qualifier and parameters stored in creationParams. Unlike the saved-state factory, it adds no
 * SavedStateHandle.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.ViewModelParameter;

public final class ScopedViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

    public final Scope scope;
    public final ViewModelParameter<T> creationParams;

    public ScopedViewModelFactory(Scope scope, ViewModelParameter<T> creationParams) {
        this.scope = scope;
        this.creationParams = creationParams;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not used; the resolved type is the one creationParams names, and the cast
        // to T is unchecked.
        return (T) scope.get(creationParams.getClazz(), creationParams.getQualifier(), creationParams.getParameters());
    }
}
