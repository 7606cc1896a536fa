/*
 * Settings screen for choosing automatic or manual location and display options, saving each
 * change to private shared preferences as it happens. onCreate loads stored values into the views,
 * then attaches listeners: each coordinate field writes its text after every edit, the checkboxes
 * and display-type radio group write their state, and the location switch shows or hides the
 * manual fields. A touch listener sets userToggled so the switch's change handler acts only on
 * changes the user makes. Leaving the screen joins each stored whole and decimal part into a float
 * latitude and longitude.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.ar.norriren.ArShow.main.SatellitesActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

public class LocationSettingsActivity extends AppCompatActivity {
	
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public Boolean autoGps;	
	public SwitchCompat autoGpsSwitch;
	public LinearLayout customLocationLayout;
	public int paddingPx;
	public int sizePx ;
	/**
	 * Static, so the flag is shared by every instance of this screen.
	 */
	public static Boolean userToggled = false;
	public EditText latInput, decimalLatInput, longInput, decimalLongInput;
	public RadioGroup displayTypeGroup;
	public CheckBox orbitCheckbox, horizonCheckbox;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference);

		// Every listener below writes to this file and commits at once.
		prefs = getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", MODE_PRIVATE);
		editor = prefs.edit();	
		// With no stored value the screen opens in manual mode.
		autoGps = prefs.getBoolean("autogps", false);

		ActionBar supportActionBar = getSupportActionBar();
		supportActionBar.setDisplayHomeAsUpEnabled(true);
		supportActionBar.setDisplayShowHomeEnabled(true);
		supportActionBar.setHomeButtonEnabled(true);

		autoGpsSwitch = findViewById(R.id.autogps);
		customLocationLayout = findViewById(R.id.customloc);
		// 5 dp and 30 dp converted to pixels for this display's density.
		paddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
		sizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
		
		satelliteColorLayout = findViewById(R.id.satellitecolorlay);
		orbitColorLayout = findViewById(R.id.orbitcolorlay);
		horizonColorLayout = findViewById(R.id.horizoncolorlay);
		satelliteColorImage = findViewById(R.id.satnamecolor_im);
		orbitColorImage = findViewById(R.id.orbitcolor_im);
		horizonColorImage = findViewById(R.id.horizoncolor_im);
		latInput = findViewById(R.id.lat_input);
		decimalLatInput = findViewById(R.id.decimal_lat_input);
		longInput = findViewById(R.id.long_input);
		decimalLongInput = findViewById(R.id.decimal_long_input);
		displayTypeGroup = findViewById(R.id.radioDisplay);
		horizonCheckbox = findViewById(R.id.horizonvisibility_checkbox);
		orbitCheckbox = findViewById(R.id.orbitvisibility_checkbox);

		// Hints show the stored values, or 00 when none exist, even while the fields are hidden.
		latInput.setHint(prefs.getString("lat_input", "00"));
		longInput.setHint(prefs.getString("long_input", "00"));
		decimalLatInput.setHint(prefs.getString("decimal_lat_input", "00"));
		decimalLongInput.setHint(prefs.getString("decimal_long_input", "00"));
		satelliteColorImage.setBackgroundColor(prefs.getInt("satnamecolor", Color.BLUE));
		orbitColorImage.setBackgroundColor(prefs.getInt("orbitcolor", Color.RED));
		horizonColorImage.setBackgroundColor(prefs.getInt("horizoncolor", 0x80FFFFFF));
		// In automatic mode the manual fields are hidden and left empty; in manual mode they are
		// filled with the stored text.
		if (autoGps) {
			customLocationLayout.setVisibility(View.GONE);
			autoGpsSwitch.setChecked(true);
		} 
		else {
			customLocationLayout.setVisibility(View.VISIBLE);
			autoGpsSwitch.setChecked(false);
			latInput.setText(prefs.getString("lat_input", ""));
			decimalLatInput.setText(prefs.getString("decimal_lat_input", ""));
			longInput.setText(prefs.getString("long_input", ""));
			decimalLongInput.setText(prefs.getString("decimal_long_input", ""));
		}
		// The stored value is a view id that is passed straight back to check(); with none stored,
		// radioN is checked.
		displayTypeGroup.check(prefs.getInt("display_type", R.id.radioN));
		// Both visibility options default to checked.
		if(prefs.getBoolean("horizon_check", true))horizonCheckbox.setChecked(true);
		else horizonCheckbox.setChecked(false);
		if(prefs.getBoolean("orbit_check", true))orbitCheckbox.setChecked(true);
		else orbitCheckbox.setChecked(false);		
		
		// Listeners are attached only after the initial values are set, so loading the screen does
		// not write back to preferences.
		displayTypeGroup.setOnCheckedChangeListener(new DisplayTypeListener());
		autoGpsSwitch.setOnTouchListener(new AutoGpsTouchListener());
		latInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				// Saved after every edit, so the stored text always matches the field.
				prefs.edit().putString("lat_input", s.toString()).commit();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {


			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


			}

		});

		decimalLatInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().putString("decimal_lat_input", s.toString()).commit();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {


			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


			}

		});

		longInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().putString("long_input", s.toString()).commit();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {


			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


			}

		});

		decimalLongInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().putString("decimal_long_input", s.toString()).commit();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {


			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {


			}

		});

		getSharedPreferences(SatellitesActivity.PREFS_NAME, MODE_PRIVATE);

		autoGpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Only a change preceded by a touch is handled, and the flag is cleared so one
				// touch handles one change.
				if(userToggled){
					userToggled=false;
					if (isChecked) {

						customLocationLayout.setVisibility(View.GONE);

						// The label changes only on user toggles, not when onCreate sets the
						// initial state.
						autoGpsSwitch.setText("Automatic");
						prefs.edit().putBoolean("autogps", true).commit();
					} else {

						customLocationLayout.setVisibility(View.VISIBLE);

						autoGpsSwitch.setText("Manual");
						prefs.edit().putBoolean("autogps", false).commit();


					}
				}

			}
		});

		horizonCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Stored under horizon_check, which onCreate reads back.
				if (isChecked) {

					prefs.edit().putBoolean("horizon_check", true).commit();
				} 
				else prefs.edit().putBoolean("horizon_check", false).commit();
			}
		});

		orbitCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Stored under orbit_check, which onCreate reads back.
				if (isChecked) {

					prefs.edit().putBoolean("orbit_check", true).commit();
				} 
				else prefs.edit().putBoolean("orbit_check", false).commit();
			}
		});
}

/**
 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case android.R.id.home:
		// The action-bar home button behaves like Back, so the coordinates are also saved on this
		// path.
		onBackPressed();
		return true;
	}
	return super.onOptionsItemSelected(item);
}

/**
 * OnCheckedChange listener for the display type.
 */
public class DisplayTypeListener implements RadioGroup.OnCheckedChangeListener {

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stores the checked button's id, which onCreate later passes back to check().
		prefs.edit().putInt("display_type", checkedId).commit();
	}
}

/**
 * Marks the auto-GPS switch as touched by the user.
 */
public class AutoGpsTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returns false so the touch still reaches the switch and toggles it.
		userToggled = true;
		return false;
	}
}

@Override
public void onBackPressed() {
	try{
	// Joins the whole and decimal strings with a dot, so 12 and 5 give 12.5. If a result does not
	// parse, for example when a part is empty and the text is just a dot, the exception is
	// swallowed, nothing from that point on is saved, and the screen still closes.
	prefs.edit().putFloat("manual_lat", Float.parseFloat(String.valueOf(prefs.getString("lat_input", "00"))
			+ "." + String.valueOf(prefs.getString("decimal_lat_input", "00")))).commit();
	prefs.edit().putFloat("manual_long", Float.parseFloat(String.valueOf(prefs.getString("long_input", "00"))
			+ "." + String.valueOf(prefs.getString("decimal_long_input", "00")))).commit();
	}
	catch(Exception e){}
	super.onBackPressed();
}

/**
 * Assigned in onCreate, where the images take their background colours from the stored values.
 */
public RelativeLayout satelliteColorLayout, orbitColorLayout, horizonColorLayout;
public ImageView satelliteColorImage, orbitColorImage, horizonColorImage;
public int defaultColor = 0xFFFFFF00;
}
