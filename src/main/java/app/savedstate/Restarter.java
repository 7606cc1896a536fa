/*
 * Creates a SavedStateRegistry for an owner and drives its attach, restore and save steps in
 * lifecycle order. performAttach must run while the owner's lifecycle is still INITIALIZED; it
 * registers a Recreator observer and attaches the registry to that lifecycle. performRestore
 * attaches first if that has not happened and is rejected once the lifecycle has reached STARTED
 * or later. performSave writes the registry's state into the given bundle.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public final class Restarter {
	/**
	 * Shared factory instance that the static create delegates to.
	 */
	public static final Companion companion = new Companion();
	public boolean attached;
	public final SavedStateRegistryOwner owner;
	public final SavedStateRegistry savedStateRegistry;

	public static final Restarter create(SavedStateRegistryOwner owner) {
		return companion.create(owner);
	}

	public Restarter(SavedStateRegistryOwner owner) {
		this.owner = owner;
		this.savedStateRegistry = new SavedStateRegistry();
	}

	public final SavedStateRegistry getSavedStateRegistry() {
		return savedStateRegistry;
	}

	public final void performAttach() {
		Lifecycle lifecycle = owner.getLifecycle();
		if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
			throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
		}
		lifecycle.addObserver(new Recreator(owner));
		savedStateRegistry.performAttach$savedstate_release(lifecycle);
		// Set only after both registrations succeed, so performRestore can tell whether attaching
		// is still needed.
		attached = true;
	}

	public final void performRestore(Bundle savedState) {
		if (!attached) {
			performAttach();
		}
		Lifecycle lifecycle = owner.getLifecycle();
		if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
			throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
		}
		savedStateRegistry.performRestore$savedstate_release(savedState);
	}

	public final void performSave(Bundle outBundle) {
		savedStateRegistry.performSave(outBundle);
	}

	public static final class Companion {

		public final Restarter create(SavedStateRegistryOwner owner) {
			return new Restarter(owner);
		}
	}
}
