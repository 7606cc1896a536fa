/*
 * Stores a registry owner on a view as a tag under a fixed id so it can be looked up from that
 * view.
 */
package app.savedstate;

import android.view.View;

import androidx.savedstate.SavedStateRegistryOwner;

public final class ViewTreeOwnerKt {

	public static final void setViewTreeOwner(View view, SavedStateRegistryOwner owner) {

		view.setTag(SavedStateTagKeys.ownerTagId, owner);
	}
}
