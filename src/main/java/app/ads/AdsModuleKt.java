package app.ads;

import java.util.List;

import hg.a_2;
import mg.b_2;
import ze.k_2;

/**
 * adsModule is built once, in the static initializer, from ModuleConfig; getModules returns the
 * list made from it.
 */
public final class AdsModuleKt {
    public static final a_2 adsModule;
    public static final List<a_2> modules;

    static {
        a_2 module = b_2.b(false, ModuleConfig.INSTANCE , 1, null);
        adsModule = module;
        modules = k_2.b(module);
    }

    public static final List<a_2> getModules() {
        return modules;
    }


}
