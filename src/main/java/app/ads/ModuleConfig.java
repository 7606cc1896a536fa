package app.ads;

import com.ar.norriren.ads.AdsPlaceholder;

import dg.e_2;

import java.util.List;

import if_.l_2;
import jf.Intrinsics;
import jf.Lambda;
import jf.r_2;
import ye.Unit;

/**
 * One-argument lambda: g casts its argument to hg.a_2, fills it through defineModule and returns
 * Unit.a.
 */
public final class ModuleConfig extends Lambda implements l_2 {
    public static final ModuleConfig INSTANCE = new ModuleConfig();

    public ModuleConfig() {
        super(1);
    }

    @Override // if_.l_2
    public Object g(Object obj) {
        defineModule((hg.a_2) obj);
        return Unit.a;
    }

    /**
     * Registers AdServiceFactory as the Singleton definition for AdsPlaceholder. The factory is
     * always added with f, and is passed to g only when e() is true.
     */
    public final void defineModule(hg.a_2 module) {
        Intrinsics.e(module, "$this$module");
        AdServiceFactory adServiceFactory = AdServiceFactory.INSTANCE;
        jg.c_2 qualifier = kg.c_2.e.a();
        dg.d_2 kind = dg.d_2.Singleton;
        List secondaryTypes = ze.l_2.d();
        dg.a_2 definition = new dg.a_2<>(qualifier, r_2.b(AdsPlaceholder.class), null, adServiceFactory, kind,secondaryTypes);
        fg.d_2 instanceFactory = new fg.d_2<>(definition);
        module.f(instanceFactory);
        if (module.e()) {
            module.g(instanceFactory);
        }
        new e_2<>(module, instanceFactory);
    }
}
