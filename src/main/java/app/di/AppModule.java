package app.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.t_2;

import beans.BeanDefinition;
import beans.Kind;

import collections.CollectionUtils;
import collections.EmptyList;

import core.Unit;

import factories.InstanceFactory;
import factories.SingleInstanceFactory;

import functions.Function1;

import intrinsics.IntrinsicsKt;

import java.util.HashSet;

import jvm.Lambda;
import jvm.Reflection;

import modules.Module;

import qualifiers.StringQualifier;

import reflect.KClass;

import registry.ScopeRegistry;

public final class AppModule extends Lambda implements Function1 {
    public final Context context;

    public AppModule(Context context) {
        super(1);
        this.context = context;
    }

    /**
     * Registers the captured Context as a root-scope singleton, then makes the same factory
     * resolvable as Application.
     */
    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        IntrinsicsKt.checkNotNullParameter(module, "$this$module");
        AppContextProvider appContextProvider = new AppContextProvider(this.context);
        Kind kind = Kind.Singleton;
        ScopeRegistry scopeRegistry = ScopeRegistry.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.rootScopeQualifier;
        EmptyList emptyList = EmptyList.INSTANCE;
        BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, appContextProvider, kind, emptyList);
        String mappingKey = t_2.c(definition.primaryType, null, rootQualifier);
        InstanceFactory factory = new SingleInstanceFactory<>(definition);
        module.saveMapping(mappingKey, factory, false);
        // Eager creation is queued only when the module is created at start.
        if (module.createdAtStart) {
            ((HashSet) module.eagerInstances).add(factory);
        }
        KClass applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
        BeanDefinition factoryDefinition = factory.beanDefinition;
        // Application is added as a secondary type before the second mapping is saved, so both
        // mappings describe the same definition.
        factoryDefinition.secondaryTypes = CollectionUtils.plus(factoryDefinition.secondaryTypes, applicationClass);
        BeanDefinition updatedDefinition = factory.beanDefinition;
        // The second mapping reuses the same factory and passes true where the first passed false.
        module.saveMapping(t_2.c(applicationClass, updatedDefinition.qualifier, updatedDefinition.scopeQualifier), factory, true);
        return Unit.INSTANCE;
    }
}
