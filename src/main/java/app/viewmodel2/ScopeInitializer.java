package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

import functions.Function0;
import lambda.Lambda;
import parameters.Parameters;

/**
 * Supplies the parameters for a saved-state view model, with the store owner prepended as the
 * first value.
 */
public final class ScopeInitializer extends Lambda implements Function0 {
    public final SavedStateScopedViewModelFactory<ViewModel> this$0;
    public final a0_2 $storeOwner;

    public ScopeInitializer(SavedStateScopedViewModelFactory<ViewModel> this$0, a0_2 $storeOwner) {
        super(0);
        this.this$0 = this$0;
        this.$storeOwner = $storeOwner;
    }

    @Override
    public Object invoke() {
        // Get parameters
        Function0<Parameters> parametersDefinition = this.this$0.creationParams.parameters;
        Parameters parameters;
        // Both a missing definition and one that yields null fall through to a fresh, empty
        // parameter list below.
        if (parametersDefinition != null) {
            parameters = parametersDefinition.invoke();
        } else {
            parameters = null;
        }
        
        if (parameters == null) {
            parameters = new Parameters(null, 1);
        }
        
        // Insert the value at the front of the parameter list
        int index = 0;
        a0_2 value = $storeOwner;
        // Index 0 shifts any caller-supplied values one place right, so consumers must read the
        // store owner first.
        parameters.values.add(index, value);
        
        return parameters;
    }
}
