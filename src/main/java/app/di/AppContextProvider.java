package app.di;

import android.content.Context;

import functions.Function2;

import intrinsics.IntrinsicsKt;

import jvm.Lambda;

import params.ParametersHolder;

import scopes.Scope;

/**
 * Singleton factory that always returns the Context captured at construction.
 */
public final class AppContextProvider extends Lambda implements Function2 {
    public final Context context;

    public AppContextProvider(Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        // Throws when the scope or the parameters are null, even though neither is used.
        IntrinsicsKt.checkNotNullParameter(scope, "$this$single");
        IntrinsicsKt.checkNotNullParameter(parameters, "it");
        return this.context;
    }
}
