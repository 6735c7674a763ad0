/*
 * Builds the launcher from the menu layout. Each instrument button starts its screen through one
 * shared click helper. Three controls load the place, wind-detection and threshold values from the
 * default preferences and write each change straight back. The instrument screens read those same
 * keys, so a value has to be saved before a button is clicked to reach the screen it opens.
 */
package com.zenrelin.asarafian.musicinstruments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;

/**
 * Start screen: one button for each instrument screen, and the settings those screens read from
 * the default preferences: PLACE (the backdrop), WIND_ENABLE and WIND_THRESHOLD.
 */
public class menu_view extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		// Each id must exist in the menu layout; if findViewById returned null here, opens would
		// throw when it sets the listener.
		opens(R.id.button_drums, drums_view.class);
		opens(R.id.button_gong, gong_view.class);
		opens(R.id.button_guitar, guitare_view.class);
		opens(R.id.button_pan_flute, pan_flute_view.class);
		opens(R.id.button_trumpet, trumpet_view.class);
		opens(R.id.button_violin, violin_view.class);
		opens(R.id.button_vuvuzela, vuvuzela_view.class);

		// Each control shows the saved value and saves its key when changed
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		Spinner place = (Spinner) findViewById(R.id.spinner_place);
		// Missing keys fall back to position 0, an unticked box and threshold 0, so a first launch
		// starts on the first place with wind detection off.
		place.setSelection(prefs.getInt("PLACE", 0));
		place.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				prefs.edit().putInt("PLACE", position).apply();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		CheckBox wind = (CheckBox) findViewById(R.id.checkBox_wind_detection);
		// The saved state is applied before the listener is attached, so loading it does not count
		// as a change.
		wind.setChecked(prefs.getBoolean("WIND_ENABLE", false));
		wind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				prefs.edit().putBoolean("WIND_ENABLE", isChecked).apply();
			}
		});

		SeekBar threshold = (SeekBar) findViewById(R.id.seekBar_wind_threshold);
		// onProgressChanged ignores fromUser, so a setProgress call from code is saved just like a
		// drag.
		threshold.setProgress(prefs.getInt("WIND_THRESHOLD", 0));
		threshold.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				prefs.edit().putInt("WIND_THRESHOLD", progress).apply();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}

	/**
	 * screen is final so the anonymous listener can capture it. menu_view.this is the Intent's
	 * context because plain this would be the listener.
	 */
	private void opens(int buttonId, final Class<?> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(menu_view.this, screen));
			}
		});
	}
}
