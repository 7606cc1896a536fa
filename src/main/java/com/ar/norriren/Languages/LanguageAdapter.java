/*
 * Shows LanguageItem rows in a RecyclerView and highlights the row whose position is saved under
 * key_pos1 in the private "languages" SharedPreferences. Each bind reads that saved position again
 * and applies either the selected or the unselected style. A tap goes through selectItem, which
 * stores the position in LanguagePrefs.selectedIndex and in the preferences, tells the listener,
 * and then redraws the whole list so the old highlight clears. Saving uses the editor made during
 * the latest bind, so a row must have been bound before a click can persist anything.
 */
package com.ar.norriren.Languages;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import java.util.ArrayList;

import app.binding.LanguageItemBinding;

import language.LanguageItem;
import language.LanguagePrefs;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    public Context context;
    public ArrayList<LanguageItem> languageItems;
    public SharedPreferences prefs;
    public SharedPreferences savedPrefs;
    public SharedPreferences.Editor prefsEditor;
    public int selectedPosition;
    public final OnLanguageClickListener listener; // Listener for item clicks

    public interface OnLanguageClickListener {
        void onLanguageSelected(LanguageItem language,int position);
    }


    public LanguageAdapter(Context context, ArrayList<LanguageItem> languageItems, OnLanguageClickListener listener) {
        super();
        this.context = context;
        this.languageItems = languageItems;
        this.listener = listener;
    }


    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LanguageItemBinding binding = LanguageItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new LanguageViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageItemBinding binding = holder.getBinding();
        LanguageItem currentItem = this.languageItems.get(position);
        // Preferences are fetched on every bind so that the highlight follows the latest saved
        // choice; prefs and savedPrefs both name the same "languages" file.
        this.prefs = this.context.getSharedPreferences("languages", Context.MODE_PRIVATE);
        this.savedPrefs = this.context.getSharedPreferences("languages", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs == null ? null : this.prefs.edit();
        Integer savedPosition = null;
        if (this.savedPrefs != null) {
            // The default -1 means nothing has been chosen yet, and it matches no position, so
            // every row then binds unselected.
            savedPosition = this.savedPrefs.getInt("key_pos1", -1);
        }
        binding.languageName.setText(String.valueOf(currentItem.getName()));
        binding.languageIcon.setImageResource(currentItem.getImage());




        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous row's style. For example, with key_pos1 = 2 only position 2 gets langshape and
        // white text, and every other row gets unchecklangshape and blue text.
        if (savedPosition == null || savedPosition != position) {
            setUnselectedStyle(holder);
        } else {
            setSelectedStyle(holder);
        }
        // The lambda captures the position and item from this bind, and a later rebind replaces
        // it.
        holder.itemView.setOnClickListener(view -> selectItem(position, this, currentItem, view));

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
    public final void setSelectedStyle(LanguageViewHolder holder) {
        holder.getBinding().itemLayout.setBackgroundResource(R.drawable.langshape);
        holder.getBinding().languageName.setTextColor(Color.parseColor("#ffffffff"));
    }
    public final void setUnselectedStyle(LanguageViewHolder holder) {
        holder.getBinding().itemLayout.setBackgroundResource(R.drawable.unchecklangshape);
        holder.getBinding().languageName.setTextColor(Color.parseColor("#4298FC"));
    }

    /**
     * Static, so it works through the adapter passed in. If prefsEditor is null, nothing is saved,
     * but the listener is still told and the list still redraws.
     */
    public static final void selectItem(int position, LanguageAdapter adapter, LanguageItem item, View view) {
        LanguagePrefs.selectedIndex = position;
        SharedPreferences.Editor editor = adapter.prefsEditor;
        if (editor != null) {
            // key_pos1 sets the highlight on the next bind, and key_name keeps the chosen item's
            // name beside it.
            editor.putInt("key_pos1", position).apply();
            editor.putString("key_name", item.getName()).apply();
        }

        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        adapter.listener.onLanguageSelected(item, position);
        // apply updates the in-memory preferences at once, so this full rebind lets the previously
        // highlighted row read the new key_pos1 and switch to the unselected style.
        adapter.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return this.languageItems.size();
    }

    /**
     * Holds the generated binding so that binds can reach the row's views directly.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public LanguageItemBinding binding;

        public LanguageViewHolder(LanguageItemBinding languageItemBinding) {
            super(languageItemBinding.getRoot());
            this.binding = languageItemBinding;
        }

        public final LanguageItemBinding getBinding() {
            return this.binding;
        }
    }

}
