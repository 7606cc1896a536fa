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

/**
 * Which row is highlighted comes from the "key_pos1" value in the "languages" preferences, not
 * from selectedPosition.
 */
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


    public LanguageAdapter(Context context, ArrayList<LanguageItem> languageitem, OnLanguageClickListener mlistener) {
        super();
        this.context = context;
        this.languageItems = languageitem;
        this.listener = mlistener;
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
        Object obj = this.languageItems.get(position);
        LanguageItem currentItem = (LanguageItem) obj;
        // Preferences are reopened on every bind, and prefsEditor is replaced each time, so
        // selectItem uses the editor from the latest bind.
        this.prefs = this.context.getSharedPreferences("languages", 0);
        this.savedPrefs = this.context.getSharedPreferences("languages", 0);
        SharedPreferences sharedPreferences = this.prefs;
        this.prefsEditor = sharedPreferences == null ? null : sharedPreferences.edit();
        SharedPreferences sharedPreferences2 = this.savedPrefs;
        Integer savedPosition = null;
        if (sharedPreferences2 != null) {
            // The -1 default means nothing is saved yet, so it matches no row and every row shows
            // unselected.
            savedPosition = Integer.valueOf(sharedPreferences2.getInt("key_pos1", -1));
        }
        binding.languageName.setText(String.valueOf(currentItem.getName()));
        binding.languageIcon.setImageResource(currentItem.getImage());




        // Both styles are applied explicitly because holders are recycled; setting only the
        // selected style would leave a stale highlight on a reused row.
        if (savedPosition == null || savedPosition.intValue() != position) {
            setUnselectedStyle(holder);
        } else {
            setSelectedStyle(holder);
        }
        // The position is captured at bind time, so the click reports the row as it was when this
        // holder was last bound.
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
     * Static, with the adapter passed in explicitly. Position and name are saved through the same
     * editor before the listener runs, so the listener already sees the new values in memory.
     */
    public static final void selectItem(int position,LanguageAdapter this$0, LanguageItem arr, View it) {
        LanguagePrefs.selectedIndex = position;
        SharedPreferences.Editor editor = this$0.prefsEditor;
        if (editor != null) {
            SharedPreferences.Editor putInt = editor.putInt("key_pos1", position);

            if (putInt != null) {
                putInt.apply();
            }
        }
        SharedPreferences.Editor editor2 = this$0.prefsEditor;
        if (editor2 != null) {
            SharedPreferences.Editor putString = editor2.putString("key_name", arr.getName());

            if (putString != null) {
                putString.apply();
            }
        }

        // Written here, but binding still reads the saved preference to pick the highlighted row.
        this$0.selectedPosition = position;
        this$0.notifyItemChanged(position);
        this$0.listener.onLanguageSelected(arr,position);
        // The full refresh is what clears the highlight on the previously selected row;
        // notifyItemChanged only refreshes the new one.
        this$0.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return this.languageItems.size();
    }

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
