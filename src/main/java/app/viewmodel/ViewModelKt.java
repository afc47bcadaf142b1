/*
 * Fetches or builds a view model for a ViewModelStoreOwner through Koin. It picks a Koin scope
 * from the owner or falls back to the root scope of the globally started container. It then calls
 * Koin's scope extension with a producer that wraps the owner's ViewModelStore. If the global
 * container is needed but has not been started, it throws IllegalStateException.
 */
package app.viewmodel;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

import org.koin.core.context.GlobalContext;

import org.koin.core.Koin;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.viewmodel.scope.ScopeExtKt;

import kotlin.jvm.internal.Lambda;

import org.koin.androidx.viewmodel.ViewModelOwner;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.qualifier.Qualifier;

import kotlin.reflect.KClass;

import org.koin.core.scope.Scope;

import org.koin.android.scope.AndroidScopeComponent;

public final class ViewModelKt {
    // Takes the scope from the owner when it provides one, otherwise the root scope of the started container.
    public static final <T extends ViewModel> T getViewModel(final ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, KClass<T> clazz, Function0<? extends ParametersHolder> parameters) {
        // Scope lookup order: an owner that is an AndroidScopeComponent wins over a
        // KoinScopeComponent, then a KoinComponent's own container, and only then the globally
        // started one.
        ViewModel viewModel;
        // Only owners that also implement ComponentCallbacks, as activities and fragments do, are
        // checked for scope interfaces; any other owner goes straight to the global container.
        if (viewModelStoreOwner instanceof ComponentCallbacks) {
            ComponentCallbacks componentCallbacks = (ComponentCallbacks) viewModelStoreOwner;
            Scope scope;
            if (componentCallbacks instanceof AndroidScopeComponent) {
                scope = ((AndroidScopeComponent) componentCallbacks).getScope();
            } else if (componentCallbacks instanceof KoinScopeComponent) {
                scope = ((KoinScopeComponent) componentCallbacks).getScope();
            } else {
                Koin koin;
                if (componentCallbacks instanceof KoinComponent) {
                    koin = ((KoinComponent) componentCallbacks).getKoin();
                } else {
                    koin = GlobalContext.INSTANCE.getOrNull();
                    if (koin == null) {
                        throw new IllegalStateException("KoinApplication has not been started");
                    }
                }
                // Both a component's own container and the global one supply their root scope, not
                // a child scope.
                scope = koin.getScopeRegistry().getRootScope();
            }
            // The store is read only when Koin invokes this producer, not when the producer is
            // created.
            final class ComponentOwnerProducer extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                    // Only the store is passed; the other owner argument is left null and the flag
                    // of a saved-state owner stays unset.
                    return new ViewModelOwner(viewModelStore, null);
                }

                public ComponentOwnerProducer() {
                    super(0);
                }
            }
            // The third argument is left null, so no extra state is supplied.
            viewModel = ScopeExtKt.getViewModel(scope, qualifier, null, new ComponentOwnerProducer(), clazz, parameters);
        } else {
            Koin koin = GlobalContext.INSTANCE.getOrNull();
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started");
            }
            // Wraps the store the same way as ComponentOwnerProducer, for owners that take the
            // global-container branch.
            final class GlobalOwnerProducer extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                    return new ViewModelOwner(viewModelStore, null);
                }

                public GlobalOwnerProducer() {
                    super(0);
                }
            }
            viewModel = ScopeExtKt.getViewModel(koin.getScopeRegistry().getRootScope(), qualifier, null, new GlobalOwnerProducer(), clazz, parameters);
        }
        // The cast is unchecked because of erasure; Koin builds the instance for clazz, and a
        // mismatch would only show as a ClassCastException where the caller uses the result.
        return (T) viewModel;
    }
}
