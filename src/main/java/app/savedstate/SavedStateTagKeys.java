package app.savedstate;

/**
 * Holds the view tag key under which a view's owner is stored.
 */
public final class SavedStateTagKeys {

	// View tag id under which the owner is stored.
	public static final int ownerTagId = 2131297128;
}
