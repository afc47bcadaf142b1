package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;

/**
 * Supplies the parameters for a saved-state view model, with the saved-state handle prepended as
 * the first value.
 */
public final class ScopeInitializer extends Lambda implements Function0 {
    public final SavedStateScopedViewModelFactory<ViewModel> this$0;
    public final SavedStateHandle $handle;

    public ScopeInitializer(SavedStateScopedViewModelFactory<ViewModel> this$0, SavedStateHandle $handle) {
        super(0);
        this.this$0 = this$0;
        this.$handle = $handle;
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
        
        // Insert the handle at the front of the parameter list: any caller-supplied values move
        // one place right, so consumers must read the handle first.
        parameters.insert(0, $handle);
        
        return parameters;
    }
}
