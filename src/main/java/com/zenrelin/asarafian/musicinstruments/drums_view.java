/*
 * Turns the screen into a playable drum kit whose pads are found by color, not by position.
 * onCreate picks the background from the "PLACE" preference, optionally shows an info dialog,
 * sizes and places the three cymbal images from the display size, and starts loading nine samples
 * into a SoundPool. Each touch on R.id.image reads the pixel color at the same point of the hidden
 * R.id.image_areas picture. On ACTION_DOWN each matching color plays its sample, animates a random
 * note symbol and may swap a cymbal picture, which ACTION_UP swaps back. onResume starts the
 * SoundMeter, onStop stops it, and onDestroy releases the SoundPool.
 */
package com.zenrelin.asarafian.musicinstruments;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Acts as the touch listener of R.id.image, registered at the end of onCreate, so onTouch only
 * sees events from that view.
 */
public class drums_view extends Activity implements View.OnTouchListener{
	
	/* Sound global variables */	
	private SoundMeter mSensor;
	/**
	 * Delay in milliseconds before mPollTask is first posted by start().
	 */
	private static final int POLL_INTERVAL = 1000;	
	/**
	 * Set true in onResume just before start() and false in stop(), so onResume starts the meter
	 * only when it is not already running.
	 */
	private boolean mRunning = false;
	/**
	 * Reset to 1 on every onResume; onTouch adds the WIND_THRESHOLD preference to it.
	 */
	private int mThreshold;
	private TextView mStatusView;	
	private Handler mHandler = new Handler();
	Animation animMove;
	/**
	 * Recomputed on every touch as mThreshold plus the preference, e.g. a stored 5 gives 1 + 5 =
	 * 6.
	 */
	private int wind_threshold;
	private int threshold_add;
	


	private Runnable mPollTask = new Runnable() {
		public void run() {;
		} 
	};

	
	/* Gestion du SoundMeter */
	public void onStop() {
		// The superclass call comes first, then the meter is stopped and mRunning cleared, so the
		// next onResume starts it again.
		super.onStop();
		stop();
	}	
	private void start() {
		
		
		
		// Needs mSensor, which onCreate creates before onResume can run.
		mSensor.start();
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		
	}
	private void stop() {
		
		mSensor.stop();
		mRunning = false;
	}	
	private void initializeApplicationConstants() {

		// Baseline for wind_threshold; restored each time the activity resumes.
		mThreshold = 1;
	
	}
    
	/* Image areas system*/
	private SoundPool soundPool;
	/**
	 * Becomes true on the first load-complete callback for any of the nine samples, whatever its
	 * status, and is never set back to false.
	 */
	boolean loaded = false;
	/**
	 * Sample IDs returned by SoundPool.load, passed later to play; loading runs in the background,
	 * so an ID exists before its sound is ready.
	 */
	private int soundTambour_a;
	private int soundTambour_b;
	private int soundTambour_c;
	private int soundTambour_d;
	private int soundTambour_e;
	private int soundTambour_f;
	private int soundCymbale_a;
	private int soundCymbale_b;
	private int soundCymbale_c;
	/**
	 * Kept as fields after onCreate sizes them; onTouch looks the same views up again by ID.
	 */
	ImageView button1Image,button2Image,button3Image;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.drums);	
		mSensor = new SoundMeter();
		
		/* Application background depending on chosen place */
		RelativeLayout drums_back = (RelativeLayout) findViewById(R.id.RelativeLayout1);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(drums_view.this);
		// Values 0 to 3 select one of four backgrounds; any other value keeps the layout's own
		// background.
		int inst_position = prefs.getInt("PLACE", 0);
		
		if(inst_position==0){
			drums_back.setBackgroundResource(R.drawable.theater);
		}
		if(inst_position==1){
			drums_back.setBackgroundResource(R.drawable.stadium);
		}
		if(inst_position==2){
			drums_back.setBackgroundResource(R.drawable.beach); 
		}
		if(inst_position==3){
			drums_back.setBackgroundResource(R.drawable.meadow); 
		}
		// Defaults to false, so the info dialog is only shown once the preference has been
		// switched on; it then appears on every creation of the activity.
		boolean wind_enable = prefs.getBoolean("WIND_ENABLE", false);

		/*Popup windows used for drums informations*/
		if(wind_enable){
			final Dialog d = new Dialog(drums_view.this);
			d.setContentView(R.layout.info);
			d.setTitle("Informations");
			Button dialogButton = (Button) d.findViewById(R.id.dialogButtonOK);
		
			dialogButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					d.dismiss();
				}
			});
			d.show();
		}
		
		/* We need to know the screen resolution to rescale the drawn images */
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		/* Draw the first drums component in the top left of the screen*/
		((ImageView)findViewById(R.id.button1)).setBackgroundResource(R.drawable.cymbale_1);
	    button1Image = (ImageView) findViewById(R.id.button1);
		// Sizes are fractions of the display, e.g. on a 1920x1080 screen: height 1080*0.27 = 291,
		// width 1920*0.27 = 518, x = 518, y = 1080*0.03 = 32 after the int casts.
		button1Image.getLayoutParams().height = (int) (display.getHeight()*0.27);
		button1Image.getLayoutParams().width = (int) (display.getWidth()*0.27);
		button1Image.setX((int) (display.getWidth()*0.27)); 
		button1Image.setY((int) (display.getHeight()*0.03));
	    button1Image.setVisibility(View.VISIBLE);
		
	    /* Draw the second cymbal in the top middle of the screen */
	    ((ImageView)findViewById(R.id.button2)).setBackgroundResource(R.drawable.cymbale_2);
	    button2Image = (ImageView) findViewById(R.id.button2);
	    button2Image.getLayoutParams().height = (int) (display.getHeight()*0.27);
	    button2Image.getLayoutParams().width = (int) (display.getWidth()*0.27);
	    // On the same 1920x1080 screen: x = 960, y = 64.
	    button2Image.setX((int) (display.getWidth()*0.5)); 
	    button2Image.setY((int) (display.getHeight()*0.06));
	    button2Image.setVisibility(View.VISIBLE);
		
	    /* Draw the third cymbal in the top right of the screen*/
	    ((ImageView)findViewById(R.id.button3)).setBackgroundResource(R.drawable.cymbale_3);
	    button3Image = (ImageView) findViewById(R.id.button3);
	    button3Image.getLayoutParams().height = (int) (display.getHeight()*0.27);
	    button3Image.getLayoutParams().width = (int) (display.getWidth()*0.27);
	    // On the same screen: x = 1152, y = 10, so this image overlaps the second one, which spans
	    // 960 to 1478.
	    button3Image.setX((int) (display.getWidth()*0.6)); 
	    button3Image.setY((int) (display.getHeight()*0.01));
	    button3Image.setVisibility(View.VISIBLE);
		
		// Makes the hardware volume keys control the music stream, the stream the samples play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Load the sound
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
           public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
              loaded = true;
           }
        });
        // Each load uses priority 1 and returns at once; the sound only becomes playable after its
        // load completes.
        soundCymbale_a = soundPool.load(this, R.raw.cymbale_1, 1);
        soundCymbale_b = soundPool.load(this, R.raw.cymbale_2, 1);
        soundCymbale_c = soundPool.load(this, R.raw.cymbale_3, 1);
        soundTambour_a = soundPool.load(this, R.raw.tambour_1, 1);
        soundTambour_b = soundPool.load(this, R.raw.tambour_2, 1);
        soundTambour_c = soundPool.load(this, R.raw.tambour_3, 1);
        soundTambour_d = soundPool.load(this, R.raw.tambour_4, 1);
        soundTambour_e = soundPool.load(this, R.raw.tambour_5, 1);
        soundTambour_f = soundPool.load(this, R.raw.tambour_6, 1);
		
		ImageView iv = (ImageView) findViewById(R.id.image);
		// Listener is attached only if the layout has this view; otherwise touches reach nothing
		// here.
		if (iv != null) {
			iv.setOnTouchListener(this);
		}		
	}
	/* Touch event for the system */
	public boolean onTouch(View v, MotionEvent ev) {
		// The raw action value is compared, so ACTION_MOVE and the pointer-indexed events of a
		// second finger go to the default branch.
		final int action = ev.getAction();
		boolean handledHere = false;
		
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		

		ImageView button1_Image = (ImageView) findViewById(R.id.button1);
		ImageView button2_Image = (ImageView) findViewById(R.id.button2);
		ImageView button3_Image = (ImageView) findViewById(R.id.button3);

		
		// Coordinates are relative to the touched view and truncated to int, then used as pixel
		// positions in the hotspot image.
		final int evX = (int) ev.getX();
		final int evY = (int) ev.getY();
		int touchColor;
		int tolerance = 25;		
		
		// The animation is loaded again on every event, including moves and releases.
		animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
	
		
		Random r = new Random();

		TextView txtMessage = (TextView)findViewById(R.id.txtMessage_drums);
		txtMessage.setX(evX);
		txtMessage.setY(evY);
		// Each quarter of the range picks one symbol, e.g. 0.6 falls in [0.5, 0.75) and shows the
		// beamed pair.
		double note = Math.random();
		if(note<0.25){
			txtMessage.setText("♩"); 
		}
		else if(note<0.5){
			txtMessage.setText("♪"); 
		}
		else if(note<0.75){
			txtMessage.setText("♫"); 
			
		}
		else{
			txtMessage.setText("♬");
		}

		// Each channel is drawn independently from 0 to 255.
		txtMessage.setTextColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
		
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(drums_view.this);
		boolean wind_enable = prefs.getBoolean("WIND_ENABLE", false);
		// Preferences are read again on each touch, so changes take effect without restarting the
		// activity.
		int threshold_bar_progress = prefs.getInt("WIND_THRESHOLD",0);
			
		threshold_add = threshold_bar_progress;
		wind_threshold = mThreshold + threshold_add;
		ColorTool ct = new ColorTool();
		// Each drum part is painted in its own color on the hidden hotspot image
		touchColor = getHotspotColor(R.id.image_areas, evX, evY);
		
		switch (action) {

		case MotionEvent.ACTION_DOWN: 
			// Read on each press.
			double amplitude = mSensor.getAmplitude();
			
			// Every color test is a separate if, not else-if, so a color that passes more than one
			// closeMatch plays every matching sample. Mapping: BLACK, WHITE, DKGRAY, LTGRAY, BLUE
			// and MAGENTA play drum samples 1 to 6; GREEN, YELLOW and RED play cymbals 1 to 3.
			if (ct.closeMatch(Color.BLACK, touchColor, tolerance)){

				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				// Scales playback to the current music volume, e.g. level 9 of a maximum of 15
				// gives 0.6 for both left and right.
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      // Priority 1, loop 0 plays once, and rate 1f is normal speed.
			      soundPool.play(soundTambour_a, volume, volume, 1, 0, 1f);
			      
			      Log.e("Test", "Played sound");
			      
			   }

			}
			if (ct.closeMatch(Color.WHITE, touchColor, tolerance)) {

				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundTambour_b, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
			

			}
			if (ct.closeMatch(Color.DKGRAY, touchColor, tolerance)) {

				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundTambour_c, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
			
			}
			if (ct.closeMatch(Color.LTGRAY, touchColor, tolerance)) {

				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundTambour_d, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
			
			}
			if (ct.closeMatch(Color.BLUE, touchColor, tolerance)) {

				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundTambour_e, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
			
			}
			if (ct.closeMatch(Color.MAGENTA, touchColor, tolerance)) {

				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundTambour_f, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
		
			}	
		
			
			if (ct.closeMatch(Color.GREEN, touchColor, tolerance)) {
				
				// Shows a different cymbal picture while pressed; the ACTION_UP case puts
				// cymbale_1 back.
				button1_Image.setBackgroundResource(R.drawable.cymbale_2);
				
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundCymbale_a, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
			

			}	
			
			if (ct.closeMatch(Color.YELLOW, touchColor, tolerance)){
				
				// Pressed picture for the second cymbal; ACTION_UP restores cymbale_2.
				button2_Image.setBackgroundResource(R.drawable.cymbale_3);
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundCymbale_b, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
				
			}
			if (ct.closeMatch(Color.RED, touchColor, tolerance)){
				
				// Pressed picture for the third cymbal; ACTION_UP restores cymbale_3.
				button3_Image.setBackgroundResource(R.drawable.cymbale_2);
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.startAnimation(animMove);
				
				AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				float volume = actualVolume / maxVolume;
		        // Is the sound loaded already?
			      if(loaded)  {
			      soundPool.play(soundCymbale_c, volume, volume, 1, 0, 1f);
			      Log.e("Test", "Played sound");
			   }	      
			
			}

			

			// Returning true for ACTION_DOWN is what keeps the later events of the same gesture,
			// including ACTION_UP, coming to this listener.
			handledHere = true;
			break;
			
		// The release point's own color decides which picture is restored, so a finger that slides
		// off a cymbal area before lifting leaves that cymbal in its pressed picture.
		case MotionEvent.ACTION_UP:{
	
			if (ct.closeMatch(Color.GREEN, touchColor, tolerance)){
				button1_Image.setBackgroundResource(R.drawable.cymbale_1);
				
			}
			if (ct.closeMatch(Color.YELLOW, touchColor, tolerance)){
				
				button2_Image.setBackgroundResource(R.drawable.cymbale_2);
			}
			if (ct.closeMatch(Color.RED, touchColor, tolerance)){
				
				button3_Image.setBackgroundResource(R.drawable.cymbale_3);
			}
			break;
		}
		
		default:
		// Moves and other actions report false; ACTION_UP also leaves handledHere false, since it
		// only breaks.
		handledHere = false;
		break; 
		 

	}
		return handledHere;
		}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees all loaded samples; the pool is created in onCreate, so it exists whenever
		// onDestroy runs.
		soundPool.release();
	}

	protected void onResume() {
		super.onResume();
		// Runs after onCreate and after each return from onStop, resetting the threshold before
		// the meter restarts.
		initializeApplicationConstants();

		if (!mRunning) {
			mRunning = true;
			start();
		}
	}
	
	/**
	 * Used to return the ink color at a "pressed" point of the layout.
	 */
	
	public int getHotspotColor (int hotspotId, int x, int y) {
	    // Returns the ARGB pixel under (x, y), or 0 when the view, its bitmap or the point is
	    // missing.
	    ImageView img = (ImageView) findViewById (hotspotId);
	    if (img == null) {
	        Log.d("ImageAreasActivity", "Hot spot image not found");
	        return 0;
	    } else {
	        // The drawing cache gives the view as it is drawn on screen, scaled to the view's
	        // size, so pixel positions match the touch coordinates.
	        img.setDrawingCacheEnabled(true);
	        Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
	        if (hotspots == null) {
	            Log.d("ImageAreasActivity", "Hot spot bitmap was not created");
	            return 0;
	        } else {
	            // Switching the cache off after the bitmap is built makes the next call build a
	            // new cache.
	            img.setDrawingCacheEnabled(false);
	            // The x and y values are the touched view's own coordinates, used unchanged as
	            // pixel coordinates here. So the hotspot image must share the size and position of
	            // R.id.image, and a touch dragged outside the image has no hotspot color.
	            if (x < 0 || y < 0 || x >= hotspots.getWidth() || y >= hotspots.getHeight())
	                return 0;
	            return hotspots.getPixel(x, y);
	        }
	    }
	}

}
