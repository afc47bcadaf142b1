package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

/**
 * Supplies the parameters for a saved-state view model, with the store owner prepended as the
 * first value.
 */
public final class ScopeInitializer extends Lambda implements Function0 {
    public final SavedStateScopedViewModelFactory<ViewModel> this$0;
    public final SavedStateHandle $storeOwner;

    public ScopeInitializer(SavedStateScopedViewModelFactory<ViewModel> this$0, SavedStateHandle $storeOwner) {
        super(0);
        this.this$0 = this$0;
        this.$storeOwner = $storeOwner;
    }

    @Override
    public Object invoke() {
        // Get parameters
        Function0<ParametersHolder> parametersDefinition = this.this$0.creationParams.getParameters();
        ParametersHolder parameters;
        // Both a missing definition and one that yields null fall through to a fresh, empty
        // parameter list below.
        if (parametersDefinition != null) {
            parameters = parametersDefinition.invoke();
        } else {
            parameters = null;
        }
        
        if (parameters == null) {
            parameters = new ParametersHolder();
        }
        
        // Insert the value at the front of the parameter list
        int index = 0;
        SavedStateHandle value = $storeOwner;
        // Index 0 shifts any caller-supplied values one place right, so consumers must read the
        // store owner first.
        parameters.insert(index, value);
        
        return parameters;
    }
}
