/*
 * Builds the module's Koin definitions. It registers one singleton definition for Context in the
 * root scope, backed by AppContextProvider, and then adds Application as a secondary type of that
 * same factory. The Context key is saved without override, and the Application key is saved with
 * override allowed. Both keys point to the one SingleInstanceFactory, so resolving either type
 * yields the Context object captured by this module.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.definition.BeanDefinitionKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.Unit;

import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import kotlin.jvm.functions.Function1;

import java.util.HashSet;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.module.Module;

import org.koin.core.qualifier.StringQualifier;

import kotlin.reflect.KClass;

import org.koin.core.registry.ScopeRegistry;

public final class AppModule extends Lambda implements Function1 {
    public final Context context;

    public AppModule(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Object invoke(Object obj) {
        Module module = (Module) obj;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        AppContextProvider appContextProvider = new AppContextProvider(this.context);
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Qualifier is null, the scope qualifier is the root scope, and there are no secondary
        // types yet; Kind.Singleton pairs with the SingleInstanceFactory below, so the value is
        // produced once.
        BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Context.class), null, appContextProvider, Kind.Singleton, EmptyList.INSTANCE);
        String mappingKey = BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, rootQualifier);
        InstanceFactory factory = new SingleInstanceFactory<>(definition);
        module.saveMapping(mappingKey, factory, false);
        // The factory is added to the eager set only when the module was built with
        // createdAtStart.
        if (module.getCreatedAtStart()) {
            ((HashSet) module.getEagerInstances()).add(factory);
        }
        KClass applicationClass = Reflection.getOrCreateKotlinClass(Application.class);
        BeanDefinition factoryDefinition = factory.getBeanDefinition();
        // Application is appended after the Context mapping has been saved, and the second index
        // key is then built from the updated definition's qualifier and scope qualifier.
        factoryDefinition.setSecondaryTypes(CollectionsKt.plus(factoryDefinition.getSecondaryTypes(), applicationClass));
        BeanDefinition updatedDefinition = factory.getBeanDefinition();
        module.saveMapping(BeanDefinitionKt.indexKey(applicationClass, updatedDefinition.getQualifier(), updatedDefinition.getScopeQualifier()), factory, true);
        return Unit.INSTANCE;
    }
}
