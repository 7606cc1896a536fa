/*
 * Two-argument Kotlin function object that builds a new AdsPlaceholder on each invoke.
 * ModuleConfig registers its single INSTANCE as a Singleton definition, so Koin keeps the first
 * result it creates.
 */
package app.ads;

import com.ar.norriren.ads.AdsPlaceholder;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdServiceFactory extends Lambda<AdsPlaceholder> implements Function2<Scope, ParametersHolder, AdsPlaceholder> {
    public static final AdServiceFactory INSTANCE = new AdServiceFactory();

    public AdServiceFactory() {
        // Arity 2 matches Function2, whose arguments are the Koin scope and its parameters.
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final AdsPlaceholder invoke(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        return new AdsPlaceholder();
    }
}
