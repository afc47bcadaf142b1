package app.viewmodel;

import android.content.ComponentCallbacks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import component.KoinComponent;
import component.ScopeComponent;

import context.KoinContext;

import core.Koin;

import functions.Function0;

import internal.ViewModelResolver;

import lambda.Lambda;

import owner.ViewModelOwner;

import parameter.Parameters;

import qualifier.Qualifier;

import reflect.KClass;

import scope.Scope;

import scopeowner.ScopeOwner;

public final class ViewModelKt {
    // Takes the scope from the owner when it provides one, otherwise the root scope of the started container.
    public static final <T extends ViewModel> T getViewModel(final ViewModelStoreOwner viewModelStoreOwner, Qualifier qualifier, KClass<T> clazz, Function0<? extends Parameters> parameters) {
        // Scope lookup order: an owner that is a ScopeOwner wins over ScopeComponent, then a
        // KoinComponent's own container, and only then the globally started one.
        ViewModel viewModel;
        if (viewModelStoreOwner instanceof ComponentCallbacks) {
            ComponentCallbacks componentCallbacks = (ComponentCallbacks) viewModelStoreOwner;
            Scope scope;
            if (componentCallbacks instanceof ScopeOwner) {
                scope = ((ScopeOwner) componentCallbacks).getScope();
            } else if (componentCallbacks instanceof ScopeComponent) {
                scope = ((ScopeComponent) componentCallbacks).getScope();
            } else {
                Koin koin;
                if (componentCallbacks instanceof KoinComponent) {
                    koin = ((KoinComponent) componentCallbacks).getKoin();
                } else {
                    // Falls back to the global container, which must have been started before any
                    // view model is requested, or this throws.
                    koin = KoinContext.koin;
                    if (koin == null) {
                        throw new IllegalStateException("KoinApplication has not been started".toString());
                    }
                }
                scope = koin.scopeRegistry.rootScope;
            }
            // The store is read lazily, when the resolver asks for an owner, not at the time of
            // this call.
            final class ComponentOwnerProducer extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                    // Only the store is passed; the other owner argument is left null and the flag
                    // value 2 is kept as the resolver expects it.
                    return new ViewModelOwner(viewModelStore, null, 2);
                }

                public ComponentOwnerProducer() {
                    super(0);
                }
            }
            viewModel = ViewModelResolver.resolveViewModel(scope, qualifier, null, new ComponentOwnerProducer(), clazz, parameters);
        } else {
            Koin koin = KoinContext.koin;
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
            final class GlobalOwnerProducer extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
                    return new ViewModelOwner(viewModelStore, null, 2);
                }

                public GlobalOwnerProducer() {
                    super(0);
                }
            }
            GlobalOwnerProducer ownerProducer = new GlobalOwnerProducer();
            viewModel = ViewModelResolver.resolveViewModel(koin.scopeRegistry.rootScope, qualifier, null, ownerProducer, clazz, parameters);
        }
        // Unchecked cast; the resolver is asked for clazz, so the result is expected to be of type
        // T.
        return (T) viewModel;
    }
}
