package app.ads;

import com.ar.norriren.ads.AdsPlaceholder;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * One-argument lambda: invoke casts its argument to a Module, fills it through defineModule and
 * returns Unit.INSTANCE.
 */
public final class ModuleConfig extends Lambda implements Function1 {
    public static final ModuleConfig INSTANCE = new ModuleConfig();

    public ModuleConfig() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        defineModule((Module) obj);
        return Unit.INSTANCE;
    }

    /**
     * Registers AdServiceFactory as the Singleton definition for AdsPlaceholder. The factory is
     * always indexed as the primary type, and is prepared for creation at start only when the module
     * is created at start.
     */
    public final void defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        AdServiceFactory adServiceFactory = AdServiceFactory.INSTANCE;
        Qualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition definition = new BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(AdsPlaceholder.class), null, adServiceFactory, kind,secondaryTypes);
        SingleInstanceFactory instanceFactory = new SingleInstanceFactory<>(definition);
        module.indexPrimaryType(instanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(instanceFactory);
        }
        new KoinDefinition<>(module, instanceFactory);
    }
}
