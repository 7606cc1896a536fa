/*
 * Builds a form in code with one labelled field per receiver setting, each prefilled from the
 * receiver_settings preferences or from that field's default. Save writes every field as a trimmed
 * string, the port included, and closes the screen. The static getters read the same preferences
 * file.
 */
package com.ar.norriren.ArShow.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

/**
 * The receiver settings: host, port, user name and password, kept until changed.
 */
public class SettingsActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "receiver_settings";
    /**
     * Each row is a key and its default. The row index also ties it to LABELS and to the input
     * type rules below, so reordering means changing all of them together.
     */
    private static final String[][] FIELDS = {
            {"hostnamePref", ""}, {"portPref", "80"}, {"usernamePref", "root"}, {"passwordPref", "dreambox"}};
    private static final int[] LABELS = {R.string.receiver_host, R.string.port, R.string.user_name, R.string.password};

    public static String getStringPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.receiver_settings);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        EditText[] inputs = new EditText[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            TextView label = new TextView(this);
            label.setText(LABELS[i]);
            inputs[i] = new EditText(this);
            inputs[i].setText(getStringPref(this, FIELDS[i][0], FIELDS[i][1]));
            // Index 1 is the port and takes digits only; index 3 is the password and is masked.
            if (i == 1) inputs[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            if (i == 3) inputs[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(label);
            layout.addView(inputs[i]);
        }
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit();
            // Stores trimmed text, so an emptied field is saved as an empty string and the next
            // open shows that instead of the default.
            for (int i = 0; i < FIELDS.length; i++) editor.putString(FIELDS[i][0], inputs[i].getText().toString().trim());
            editor.apply();
            finish();
        });
        layout.addView(save);
        setContentView(layout);
    }
}
