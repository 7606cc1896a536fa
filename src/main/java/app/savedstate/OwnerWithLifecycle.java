package app.savedstate;

import androidx.savedstate.SavedStateRegistryOwner;

/**
 * An owner with a lifecycle and a saved-state registry, as Restarter attaches to.
 */
public interface OwnerWithLifecycle extends SavedStateRegistryOwner {
}
