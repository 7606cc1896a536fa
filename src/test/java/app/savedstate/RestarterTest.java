/*
 * Checks the saved-state restarter's lifecycle rules with a minimal owner whose registry comes
 * from a restarter created during construction. State saved from one owner is restored into a
 * fresh one before it reaches CREATED, and attaching or restoring after the owner has started is
 * refused with IllegalStateException.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RestarterTest {

  static final class Owner implements SavedStateRegistryOwner {
    final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /**
     * The restarter is built in a field initialiser, while the lifecycle is still INITIALIZED, the
     * state in which the first test attaches and restores.
     */
    final Restarter restarter = Restarter.create(this);
    @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
    @NonNull @Override public SavedStateRegistry getSavedStateRegistry() {
      return restarter.getSavedStateRegistry();
    }
  }

  @Test public void attachesWhileInitialisingThenRestoresAndSavesState() {
    Owner first = new Owner();
    first.restarter.performAttach();
    assertTrue(first.restarter.attached);
    Bundle value = new Bundle();
    value.putString("target", "Astra 19.2E");
    // The provider's bundle is what performSave files under "finder" in the saved bundle.
    first.getSavedStateRegistry().registerSavedStateProvider("finder", () -> value);
    Bundle saved = new Bundle();
    first.restarter.performSave(saved);

    Owner second = new Owner();
    second.restarter.performRestore(saved);
    // Restore comes before CREATED; consumeRestoredStateForKey then hands back the bundle the
    // first owner's provider gave.
    second.lifecycle.setCurrentState(Lifecycle.State.CREATED);
    assertEquals("Astra 19.2E",
        second.getSavedStateRegistry().consumeRestoredStateForKey("finder").getString("target"));
  }

  @Test public void refusesToAttachOrRestoreLate() {
    Owner owner = new Owner();
    owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
    assertThrows(IllegalStateException.class, owner.restarter::performAttach);
    assertThrows(IllegalStateException.class, () -> owner.restarter.performRestore(null));
  }
}
