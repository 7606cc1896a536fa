/*
 * Ties the views of one language list row to typed fields. inflate builds the row from its layout
 * and passes it to bind, which looks up each required child by id and throws as soon as one is
 * missing. The root view is cast to FrameLayout, so the layout's root must be one. Callers then
 * fill the row through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import androidx.viewbinding.ViewBindings;

/**
 * Generated-style binding for @layout/language_item: one row of the language list.
 */
public final class LanguageItemBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final LinearLayout itemLayout;
    @NonNull public final ImageView languageIcon;
    @NonNull public final TextView languageName;

    public LanguageItemBinding(@NonNull FrameLayout root, @NonNull LinearLayout itemLayout,
            @NonNull ImageView languageIcon, @NonNull TextView languageName) {
        this.root = root;
        this.itemLayout = itemLayout;
        this.languageIcon = languageIcon;
        this.languageName = languageName;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent's layout params still apply. The row is
        // attached by hand just after, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.language_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws a NullPointerException naming the first missing view. */
    @NonNull
    public static LanguageItemBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id looked up last, so a break leaves it naming the missing view for
        // the message below.
        missingId: {
            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.languageIcon;
            ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
            if (languageIcon == null) {
                break missingId;
            }
            id = R.id.languageName;
            TextView languageName = ViewBindings.findChildViewById(rootView, id);
            if (languageName == null) {
                break missingId;
            }
            return new LanguageItemBinding((FrameLayout) rootView, itemLayout, languageIcon, languageName);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable
        // resource name for the exception text.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
