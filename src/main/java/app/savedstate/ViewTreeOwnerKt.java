package app.savedstate;

import android.view.View;

public final class ViewTreeOwnerKt {

	/**
	 * A later call on the same view replaces the stored owner.
	 */
	public static final void setViewTreeOwner(View view, OwnerWithLifecycle owner) {

		view.setTag(SavedStateTagKeys.ownerTagId, owner);
	}
}
