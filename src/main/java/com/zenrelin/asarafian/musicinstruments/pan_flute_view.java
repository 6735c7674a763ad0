/*
 * Turns a touchscreen picture into a playable pan flute. Each touch point is looked up on a
 * second, color-coded hotspot image, and the pixel color found there picks one of the SoundPool
 * samples to play. onCreate sets the themed background, shows an info dialog when wind detection
 * is enabled, builds the pool and registers the touch listener. onResume starts the SoundMeter and
 * onStop stops it, with mRunning tracking which state it is in. With wind detection on, a note
 * plays only while the meter's amplitude exceeds a threshold built from a saved preference; with
 * it off, every matching touch plays.
 */
package com.zenrelin.asarafian.musicinstruments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The activity is its own touch listener, registered on the instrument image in onCreate. Apart
 * from the threshold fields, the loaded flag and the shared animation field, all per-touch values
 * live as locals inside onTouch.
 */
public class pan_flute_view extends Activity implements View.OnTouchListener {

	/**
	 * Level source whose getAmplitude() value is compared with wind_threshold on every down and
	 * move event. It is created in onCreate, started through start() from onResume and stopped
	 * through stop() from onStop.
	 */
	private SoundMeter mSensor;
    /**
     * Base part of the wind threshold. initializeApplicationConstants() sets it to 1 on every
     * resume, and onTouch adds the saved seek bar value to it.
     */
    private int mThreshold;
    /**
     * Effective amplitude limit, recomputed on each touch as mThreshold + threshold_add. The
     * amplitude must be strictly greater than this value for a note to play when wind detection is
     * on. With a saved progress of 40 the limit is 41, so an amplitude of exactly 41 stays silent.
     */
    private int wind_threshold;
    /**
     * Delay in milliseconds between starting the sensor in start() and running mPollTask, so one
     * second.
     */
    private static final int POLL_INTERVAL = 1000;
	/**
	 * True while the sensor has been started. onResume tests it so that a resume without an
	 * intervening onStop does not call start() a second time; stop() clears it.
	 */
	private boolean mRunning = false;
	/**
	 * Created while the activity is being constructed on the UI thread, so tasks posted through it
	 * run on that thread's looper.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Holds every sample loaded in onCreate. The soundPan_flute_* IDs index into it, and onDestroy
	 * releases it.
	 */
	private SoundPool soundPool;
	/**
	 * Sample IDs returned by SoundPool.load, one per raw resource with the same letter suffix.
	 * play() takes these IDs, not the R.raw resource IDs.
	 */
	private int soundPan_flute_a;
	private int soundPan_flute_b;
	private int soundPan_flute_c;
	private int soundPan_flute_d;
	private int soundPan_flute_e;
	private int soundPan_flute_f;
	private int soundPan_flute_g;
	private int soundPan_flute_h;
	private int soundPan_flute_i;
	private int soundPan_flute_j;
	private int soundPan_flute_k;
	private int soundPan_flute_l;
	private int soundPan_flute_m;
	private int soundPan_flute_n;
	private int soundPan_flute_o;
	private int soundPan_flute_p;
	private int soundPan_flute_q;
	private int soundPan_flute_r;
	private int soundPan_flute_s;
	private int soundPan_flute_t;
	private TextView mStatusView;
	/**
	 * Reloaded from R.anim.move on every touch event. It is started on the floating note symbol
	 * only in the down-event branches that show the symbol.
	 */
	Animation animMove;
	/**
	 * Last WIND_THRESHOLD preference value read in onTouch. It is used only as the addend when
	 * computing wind_threshold.
	 */
	private int threshold_add;
	/**
	 * Posted once by start(), POLL_INTERVAL after the sensor starts. Nothing in it posts it again.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {

		}
	};
	/**
	 * Set by the load-complete listener. Every play call checks it first, so touches made before
	 * any sample has finished loading make no sound.
	 */
	boolean loaded = false;
	

	/**
	 * Stops the level sensor when the activity leaves the screen. Because stop() also clears
	 * mRunning, the next onResume starts the sensor again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		stop();
	}

	/**
	 * Starts the sensor and schedules mPollTask POLL_INTERVAL ms later. It does not set mRunning
	 * itself; onResume sets the flag before calling it.
	 */
	private void start() {
		mSensor.start();
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	/**
	 * Counterpart of start(). It stops the sensor and marks it as not running, which lets onResume
	 * restart it.
	 */
	private void stop() {
		mSensor.stop();
		mRunning = false;
	}
	/**
	 * Runs on each resume and resets the base threshold to 1. onTouch then adds the user's saved
	 * offset to this base.
	 */
	private void initializeApplicationConstants() {
		mThreshold=1;
		
	}
	

	/**
	 * Builds the screen in a fixed order: layout, sensor, background, optional dialog, sound pool
	 * with its listener, samples, then the touch listener. The completion listener is attached
	 * before any load call so that no completion is reported before it exists. The touch listener
	 * is attached last, so onTouch only runs once soundPool and mSensor have been assigned.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first, because every findViewById call below looks inside this layout.
		setContentView(R.layout.pan_flute);
		// Constructed only here. onResume runs after onCreate and its start() call relies on this
		// object being present.
		mSensor = new SoundMeter();
		RelativeLayout pan_flute_back = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		// The same default preferences file is read again on every touch in onTouch; PLACE,
		// WIND_ENABLE and WIND_THRESHOLD are the keys this class uses.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The saved place index chooses the backdrop drawable: 0 gives theater, which is also the
		// choice when nothing has been saved, 1 stadium, 2 beach, 3 meadow. Any other value leaves
		// the layout's own background in place.
		int savedSpinnerValue = prefs.getInt("PLACE", 0);
		if (savedSpinnerValue == 0) {	pan_flute_back.setBackgroundResource(R.drawable.theater);}
		if (savedSpinnerValue == 1) {	pan_flute_back.setBackgroundResource(R.drawable.stadium);}
		if (savedSpinnerValue == 2) {	pan_flute_back.setBackgroundResource(R.drawable.beach);}
		if (savedSpinnerValue == 3) {	pan_flute_back.setBackgroundResource(R.drawable.meadow);}
		// Only the true case does anything here. The dialog appears once per creation of the
		// activity, not on each resume.
		boolean checkBox_wind_detection_Value = prefs.getBoolean("WIND_ENABLE", false);
		if (checkBox_wind_detection_Value==true){
		// Declared final so the anonymous click listener below can capture it and dismiss it.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.info);
		dialog.setTitle("Informations");
		// The button is looked up inside the dialog's own content view, not the activity layout,
		// so R.id.dialogButtonOK must exist in R.layout.info.
		Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new View.OnClickListener() {
		    @Override 
		    public void onClick(View v) {
		        // Dismissal is the button's only effect; wind detection stays enabled.
		        dialog.dismiss();
		    }
		});
		dialog.show();
		}
		
		// The hardware volume keys on this screen adjust the music stream. The pool plays on the
		// same stream, and each note's volume is scaled by that stream's level.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Allows at most 10 streams to sound at once on the music stream. When all 10 are busy,
		// the pool stops an existing stream according to its priority rules to make room.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId,
		             int status) {
		         // Runs once for each sample that finishes loading. The flag is never set back to
		         // false.
		         loaded = true;
		         }
		});
		

		 // Loads are asynchronous: each call returns an ID at once, but a sample can only be
		 // played after its own load completes. Every sample uses load priority 1, and the letters
		 // a to t map to raw resources with the same letter.
		 soundPan_flute_a = soundPool.load(this, R.raw.pan_flute_a, 1);
		 soundPan_flute_b = soundPool.load(this, R.raw.pan_flute_b, 1);
		 soundPan_flute_c = soundPool.load(this, R.raw.pan_flute_c, 1);
		 soundPan_flute_d = soundPool.load(this, R.raw.pan_flute_d, 1);
		 soundPan_flute_e = soundPool.load(this, R.raw.pan_flute_e, 1);
		 soundPan_flute_f = soundPool.load(this, R.raw.pan_flute_f, 1);
		 soundPan_flute_g = soundPool.load(this, R.raw.pan_flute_g, 1);
		 soundPan_flute_h = soundPool.load(this, R.raw.pan_flute_h, 1);
		 soundPan_flute_i = soundPool.load(this, R.raw.pan_flute_i, 1);
		 soundPan_flute_j = soundPool.load(this, R.raw.pan_flute_j, 1);
		 soundPan_flute_k = soundPool.load(this, R.raw.pan_flute_k, 1);
		 soundPan_flute_l = soundPool.load(this, R.raw.pan_flute_l, 1);
		 soundPan_flute_m = soundPool.load(this, R.raw.pan_flute_m, 1);
		 soundPan_flute_n = soundPool.load(this, R.raw.pan_flute_n, 1);
		 soundPan_flute_o = soundPool.load(this, R.raw.pan_flute_o, 1);
		 soundPan_flute_p = soundPool.load(this, R.raw.pan_flute_p, 1);
		 soundPan_flute_q = soundPool.load(this, R.raw.pan_flute_q, 1);
		 soundPan_flute_r = soundPool.load(this, R.raw.pan_flute_r, 1);
		 soundPan_flute_s = soundPool.load(this, R.raw.pan_flute_s, 1);
		 soundPan_flute_t = soundPool.load(this, R.raw.pan_flute_t, 1);


		// Only the visible instrument image gets the listener. The hotspot image R.id.image_areas
		// is read for colors in getHotspotColor but receives no touches itself.
		ImageView iv = (ImageView) findViewById(R.id.image);
		
		// If the layout has no such view, the activity still runs but nothing can be touched, so
		// no sound is ever played.
		if (iv!=null){
		    iv.setOnTouchListener(this);
		}
	}


	/**
	 * Handles every touch event on the instrument image. Each call reads the point, picks a random
	 * note glyph and color, rereads the wind preferences and samples the hotspot color at the same
	 * point. On down and move it then tests that color against each reference color and plays the
	 * sample paired with every match. It returns true for down, false for move, and true for up
	 * only when the image's tag names a drawable other than R.drawable.pan_flute.
	 */
	public boolean onTouch(View v, MotionEvent ev) {
		boolean handledHere = false;
		// getAction() is compared directly with the action constants in the switch below, so any
		// event whose value carries extra bits lands in the default case.
		final int action = ev.getAction();
		// Coordinates are relative to v and truncated to int. The same pair places the note symbol
		// and serves as the pixel position in the hotspot bitmap, so the code reads both images in
		// one coordinate space.
		final int evX = (int) ev.getX();
		final int evY = (int) ev.getY();
		// View.findViewById returns the view itself when its own ID matches, so for the registered
		// image this yields v. Any other view gets false back without further work.
		ImageView iv = (ImageView) v.findViewById(R.id.image);
		if (iv == null) return false;

		// Loaded afresh on each event, including moves and ups where it is never started.
		animMove = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move);	
		
		
		// Used only for the symbol color below; the glyph choice uses Math.random instead.
		Random r = new Random();
		// The symbol view is repositioned to the touch point on every event, even on moves and ups
		// where no animation is started.
		final TextView text_animation = (TextView) findViewById(R.id.txtMessage_pan_flute);
		text_animation.setX(evX);
		text_animation.setY(evY);
		// Quarters of Math.random() choose the glyph: below 0.25 gives ♩, below 0.5 gives ♪, below
		// 0.75 gives ♫, otherwise ♬. For example, 0.62 fails the first two tests and passes the
		// third, giving ♫.
		double note = Math.random();
		if (note<0.25)							  text_animation.setText("♩");		
		else if (note<0.5)	  text_animation.setText("♪");					
		else if (note<0.75)	  text_animation.setText("♫");
		else											  text_animation.setText("♬");
		// Each channel is nextInt(256), so it ranges from 0 to 255 and the result is always an
		// opaque color; for example 12, 200, 90 gives a green tint.
		text_animation.setTextColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));		
	    // The preferences are reread on each event rather than cached, so a changed checkbox or
	    // threshold takes effect on the very next touch without recreating the activity.
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
		boolean checkBox_wind_detection_Value = prefs.getBoolean("WIND_ENABLE", false);
		// When the preference has never been saved, the offset is 0 and the limit is just
		// mThreshold.
		int savedSeekbarProgress = prefs.getInt("WIND_THRESHOLD", 0);

		threshold_add=savedSeekbarProgress;
		// Example: mThreshold is 1 after onResume and the saved progress is 30, so wind_threshold
		// is 31.
		wind_threshold=mThreshold+threshold_add;		
		// When a tag is set it is read as a drawable resource ID. Without a tag the image counts
		// as the default pan flute drawable, and the up event then goes unhandled.
		Integer tag = (Integer) iv.getTag();
		int currentResource = tag == null ? R.drawable.pan_flute : tag.intValue();
		// Its closeMatch(reference, sampled, tolerance) result decides every note choice below.
		ColorTool ct = new ColorTool();
		// The same tolerance is passed to every reference color test in both the down and move
		// branches.
		int tolerance = 25;
		// Returns 0 when the hotspot view or its bitmap is missing or the point lies outside the
		// bitmap. That 0 is still tested against every reference color like any other value.
		int touchColor = getHotspotColor(R.id.image_areas, evX, evY);
		switch (action) {

		// Down event. The amplitude is read once here and shared by every color test in this
		// branch, so all notes from one press see the same level.
		case MotionEvent.ACTION_DOWN:{

			// Read even when wind detection is off; in that case the value is simply not used.
			double amp = mSensor.getAmplitude();
			
			// Each color test is a separate if rather than an else-if. A pixel that closeMatch
			// judges near more than one reference color therefore plays every matching sample.
			// Black plays sample a.
			if (ct.closeMatch(Color.BLACK, touchColor, tolerance))		
				
				{
				
				// Wind mode: with the checkbox on, the note needs an amplitude strictly above
				// wind_threshold. At or below the limit, nothing plays and no symbol appears.
				if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
				{
					// The symbol is made visible before it is animated. For the black area it is
					// shown in both wind modes.
					text_animation.setVisibility(View.VISIBLE);
					text_animation.startAnimation(animMove);
				 // Volume is the music stream's current level as a fraction of its maximum,
				 // applied to both left and right. For example, level 9 of a maximum 15 gives 0.6.
				 AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		            // The division is done in float, so a muted stream (level 0) gives 0.0 and a
		            // full stream gives 1.0.
		            float pan_fluteVolume = actualVolume / maxVolume;
		            // Skipped while no sample has finished loading. The down event is still marked
		            // as handled further on.
		            if (loaded) {
			            // The arguments after the two volumes are priority 1, loop 0 so the sample
			            // plays once, and rate 1f for the recorded pitch.
			            soundPool.play(soundPan_flute_a, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 	           
			            // Logged at error level under the tag Test for each play request, whether
			            // or not the pool actually starts a stream.
			            Log.e("Test", "Played sound");
			        }			      
					 
				}
				// Without wind detection, every black touch plays whatever the amplitude. This
				// branch and the wind branch are mutually exclusive, so at most one of them runs
				// per color.
				if (checkBox_wind_detection_Value==false)
				{	text_animation.setVisibility(View.VISIBLE);
				 	text_animation.startAnimation(animMove);
				 	AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		            float pan_fluteVolume = actualVolume / maxVolume;
		            // The same loaded guard applies; a play call is only made after a sample has
		            // reported completion.
		            if (loaded) {
			            soundPool.play(soundPan_flute_a, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 	           
			            Log.e("Test", "Played sound");
			        }			      
					 
				}

			}
			
			// Pure blue (0xFF0000FF) plays sample b.
			if (ct.closeMatch(Color.BLUE, touchColor, tolerance))	
				
			{
				
			
			// Same wind rule as for black: the amplitude must exceed the limit, and the symbol is
			// animated.
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            // The volume is recomputed in each branch rather than once per event, so it
		            // always reflects the stream level at the moment of the touch.
		            soundPool.play(soundPan_flute_b, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			// With wind detection off, blue plays but, unlike black, does not show or animate the
			// symbol. The same holds for every later color in this branch.
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_b, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Yellow (0xFFFFFF00) plays sample c.
			if (ct.closeMatch(Color.YELLOW, touchColor, tolerance))	
				
			{
				
			
			// As with every color here, the wind branch is the only place where this note's symbol
			// animation starts.
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_c, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_c, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Full-intensity green (0xFF00FF00) plays sample d.
			if (ct.closeMatch(Color.GREEN, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_d, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_d, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Pure red (0xFFFF0000) plays sample e.
			if (ct.closeMatch(Color.RED, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_e, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_e, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Magenta (0xFFFF00FF) plays sample f.
			if (ct.closeMatch(Color.MAGENTA, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_f, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_f, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// White (0xFFFFFFFF) plays sample g.
			if (ct.closeMatch(Color.WHITE, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_g, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_g, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Color.DKGRAY (0xFF444444) plays sample h.
			if (ct.closeMatch(Color.DKGRAY, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_h, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_h, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// From here the reference colors are custom opaque ARGB values. Dark red (100,10,10)
			// plays sample i.
			if (ct.closeMatch(Color.argb(255,100,10,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_i, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_i, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Dark green (10,100,10) plays sample j.
			if (ct.closeMatch(Color.argb(255,10,100,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_j, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_j, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Dark blue (10,10,100) plays sample k.
			if (ct.closeMatch(Color.argb(255,10,10,100), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_k, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_k, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Red at 200 plays sample l. It has the same hue as the sample i color with red
			// doubled from 100 to 200, so the two differ only in red intensity.
			if (ct.closeMatch(Color.argb(255,200,10,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_l, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_l, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Green at 200 plays sample m, the brighter partner of the sample j color.
			if (ct.closeMatch(Color.argb(255,10,200,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_m, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_m, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Blue at 200 plays sample n, the brighter partner of the sample k color.
			if (ct.closeMatch(Color.argb(255,10,10,200), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_n, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_n, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Olive (100,100,10) plays sample o.
			if (ct.closeMatch(Color.argb(255,100,100,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_o, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_o, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }


			// Purple (100,10,100) plays sample p.
			if (ct.closeMatch(Color.argb(255,100,10,100), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_p, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_p, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }

			// Teal (10,100,100) plays sample q.
			if (ct.closeMatch(Color.argb(255,10,100,100), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_q, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_q, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }


			// Bright yellow (200,200,20) plays sample r and is the last reference color. A pixel
			// that matches none of the reference colors plays nothing, but the down event is still
			// reported as handled.
			if (ct.closeMatch(Color.argb(255,200,200,20), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				text_animation.setVisibility(View.VISIBLE);
				text_animation.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_r, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_r, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }


			
			// Returning true for the down event makes the view keep delivering the move and up
			// events of this gesture to this listener. Without it, the move and up cases would not
			// receive this gesture.
			handledHere = true;
			break;
		}

		// Move events use the same color-to-sample table as down, but never show the symbol. Every
		// move event over a colored area plays the note again, so a drag inside one area restarts
		// it many times, with the pool's 10-stream limit capping the overlap. handledHere stays
		// false on this path.
		case MotionEvent.ACTION_MOVE:
		{
				// The amplitude is sampled again for each move event. In wind mode, blowing must
				// stay above the limit during a drag for notes to keep sounding.
				double amp = mSensor.getAmplitude();
				// The color tests here follow the same order and pairings as the down branch; a
				// change to one table has to be repeated in the other for taps and drags to agree.
				if (ct.closeMatch(Color.BLACK, touchColor, tolerance))		
				
			{
			
			// Wind branch of the move path; it produces sound only, with no symbol.
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_a, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			// With wind detection off, dragging across black replays sample a on each move event.
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_a, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// During a drag, blue still maps to sample b, with the same pair of wind and no-wind
			// branches.
			if (ct.closeMatch(Color.BLUE, touchColor, tolerance))	
				
			{
				
			
			// The amplitude tested here is the value read at the top of this move event, not the
			// one from the original press.
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_b, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_b, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Yellow again selects sample c while dragging.
			if (ct.closeMatch(Color.YELLOW, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_c, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_c, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Green selects sample d on move events.
			if (ct.closeMatch(Color.GREEN, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_d, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_d, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Red selects sample e on move events.
			if (ct.closeMatch(Color.RED, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_e, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_e, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Magenta selects sample f on move events.
			if (ct.closeMatch(Color.MAGENTA, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_f, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_f, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// White selects sample g on move events.
			if (ct.closeMatch(Color.WHITE, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_g, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_g, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Dark gray selects sample h on move events.
			if (ct.closeMatch(Color.DKGRAY, touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_h, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_h, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// The custom colors start here, in the same order as on down, and select samples i
			// through r.
			if (ct.closeMatch(Color.argb(255,100,10,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_i, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_i, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			if (ct.closeMatch(Color.argb(255,10,100,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_j, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_j, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			if (ct.closeMatch(Color.argb(255,10,10,100), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_k, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_k, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Red at 200 during a drag gives sample l.
			if (ct.closeMatch(Color.argb(255,200,10,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_l, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_l, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			if (ct.closeMatch(Color.argb(255,10,200,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_m, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_m, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			if (ct.closeMatch(Color.argb(255,10,10,200), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_n, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_n, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }
			// Olive during a drag gives sample o.
			if (ct.closeMatch(Color.argb(255,100,100,10), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_o, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_o, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }


			if (ct.closeMatch(Color.argb(255,100,10,100), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_p, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_p, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }

			if (ct.closeMatch(Color.argb(255,10,100,100), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_q, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_q, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }


			// Last move-time test; bright yellow gives sample r.
			if (ct.closeMatch(Color.argb(255,200,200,20), touchColor, tolerance))	
				
			{
				
			
			if (checkBox_wind_detection_Value==true && (amp > wind_threshold))
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_r, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
				
			}
			if (checkBox_wind_detection_Value==false)
			{
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	            float pan_fluteVolume = actualVolume / maxVolume;
	            if (loaded) {
		            soundPool.play(soundPan_flute_r, pan_fluteVolume, pan_fluteVolume, 1, 0, 1f); 		           
		            Log.e("Test", "Played sound");
		        }		      
				 
			}

		    }

		   		   
	
		}
			// Leaves handledHere false, whatever was played during this move.
			break;

		// Up event: nothing is played. The event counts as handled only when the image carries a
		// tag naming a drawable other than R.drawable.pan_flute.
		case MotionEvent.ACTION_UP:
			if (currentResource != R.drawable.pan_flute) {
				handledHere = true;
			}
			break;


		// Cancel and any other action fall through unhandled and play nothing.
		default:		
			break;
		}
		return handledHere;
	}

	/**
	 * Releases the pool and every sample loaded into it. The sample IDs are meaningless
	 * afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	/**
	 * Resets the base threshold, then starts the sensor only if it is not already running. This
	 * runs after onCreate and again after each stop-and-return cycle, and onStop's call to stop()
	 * makes the restart possible.
	 */
	protected void onResume() {
		super.onResume();
		initializeApplicationConstants();
		if (!mRunning) {
			mRunning = true;
			start();
		}
	}

	/**
	 * Reads the ARGB color at (x, y) in the rendered hotspot view. It turns on the view's drawing
	 * cache, builds a bitmap from it and turns the cache back off. It returns 0 for a missing
	 * view, a null bitmap or a point outside the bitmap, for example x = -3 after a drag past the
	 * left edge.
	 */
	public int getHotspotColor(int hotspotId, int x, int y) {
		ImageView img = (ImageView) findViewById(hotspotId);
		if (img == null) {
			Log.d("ImageAreasActivity", "Hot spot image not found");
			return 0;
		} else {
			// With the cache on, getDrawingCache() renders the view as currently laid out and
			// scaled. Pixel positions therefore follow view coordinates, not the source image's
			// own size.
			img.setDrawingCacheEnabled(true);
			Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
			if (hotspots == null) {
				Log.d("ImageAreasActivity",
						"Hot spot bitmap was not created");
				return 0;
			} else {
				img.setDrawingCacheEnabled(false);
				// Touches dragged outside the bitmap have no hot spot color
				if (x < 0 || y < 0 || x >= hotspots.getWidth() || y >= hotspots.getHeight()) {
					// This 0 is also what the color tests receive for drags that leave the hotspot
					// image.
					return 0;
				}
				// Get the color of the hot spot specified by the
				// location (x,y)
				return hotspots.getPixel(x, y);
			}
		}
	}
	
	
}
