/*
 * Returns the Context captured at construction as the value of a Koin single definition, which
 * AppModule registers. The scope and parameters arguments are only null-checked; the same object
 * comes back on every call.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;

import org.koin.core.scope.Scope;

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
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return this.context;
    }
}
