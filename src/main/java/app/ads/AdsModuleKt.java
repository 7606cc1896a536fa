/*
 * Builds, once at class load, a Koin module filled by ModuleConfig, and exposes it directly and as
 * a one-element list from getModules.
 */
package app.ads;

import java.util.List;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleDSLKt;

import kotlin.collections.CollectionsKt;

public final class AdsModuleKt {
    public static final Module adsModule;
    public static final List<Module> modules;

    static {
        // Passing false makes get_createdAtStart false, so ModuleConfig skips
        // prepareForCreationAtStart.
        Module module = ModuleDSLKt.module(false, ModuleConfig.INSTANCE);
        adsModule = module;
        modules = CollectionsKt.listOf(module);
    }

    public static final List<Module> getModules() {
        return modules;
    }


}
