package app.ads;

import com.ar.norriren.ads.AdsPlaceholder;

import if_.Function2;
import jf.Intrinsics;
import jf.Lambda;

/**
 * Two-argument factory that ignores both arguments and returns a new AdsPlaceholder on each call.
 * ModuleConfig registers it with the Singleton kind.
 */
public final class AdServiceFactory extends Lambda<AdsPlaceholder> implements Function2<lg.a_2, ig.a_2, AdsPlaceholder> {
    public static final AdServiceFactory INSTANCE = new AdServiceFactory();

    public AdServiceFactory() {
        super(2);
    }

    @Override // if_.Function2
    public final AdsPlaceholder j(lg.a_2 scope, ig.a_2 parameters) {
        Intrinsics.e(scope, "$this$single");
        Intrinsics.e(parameters, "it");
        return new AdsPlaceholder();
    }
}
