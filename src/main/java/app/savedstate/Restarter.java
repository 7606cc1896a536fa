package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

public final class Restarter {
	public static final Companion companion = new Companion();
	public boolean attached;
	public final OwnerWithLifecycle owner;
	public final SavedStateRegistry savedStateController;

	public static final Restarter create(OwnerWithLifecycle owner) {
		return companion.create(owner);
	}

	public Restarter(OwnerWithLifecycle owner) {
		this.owner = owner;
		this.savedStateController = new SavedStateRegistry();
	}

	public final SavedStateRegistry getSavedStateController() {
		return savedStateController;
	}

	/**
	 * Allowed only while the owner is still INITIALIZED; attached is set only after both
	 * registrations succeed.
	 */
	public final void performAttach() {
		Lifecycle lifecycle = owner.getLifecycle();
		if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
			throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
		}
		lifecycle.addObserver(new Recreator(owner));
		savedStateController.performAttach$savedstate_release(lifecycle);
		attached = true;
	}

	public final void performRestore(Bundle savedState) {
		if (!attached) {
			// Restoring before attaching attaches lazily, so the INITIALIZED check applies here as
			// well.
			performAttach();
		}
		Lifecycle lifecycle = owner.getLifecycle();
		// STARTED or RESUMED is too late to restore.
		if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
			throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
		}
		savedStateController.performRestore$savedstate_release(savedState);
	}

	public final void performSave(Bundle outBundle) {
		savedStateController.performSave(outBundle);
	}

	public static final class Companion {

		public final Restarter create(OwnerWithLifecycle owner) {
			return new Restarter(owner);
		}
	}
}
