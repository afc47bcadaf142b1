package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import scope.Scope;
import viewmodel.ViewModelParams;

/**
 * Factory that ignores the class the provider asks for and always resolves the type named in
 * creationParams from the scope.
 */
public final class ScopedViewModelFactory<T extends ViewModel> implements ViewModelProvider.Factory {

    public final Scope scope;
    public final ViewModelParams<T> creationParams;

    public ScopedViewModelFactory(Scope scope, ViewModelParams<T> creationParams) {
        this.scope = scope;
        this.creationParams = creationParams;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The cast is unchecked: if modelClass differs from creationParams.clazz, the mismatch
        // shows up only where the caller uses the result.
        return (T) scope.get(creationParams.clazz, creationParams.qualifier, creationParams.parameters);
    }
}
