/*
 * Shows a violin screen whose background comes from the saved "PLACE" preference, sizes and places
 * a string image relative to the display, and loads four samples into a SoundPool. onTouch handles
 * touches on the image view. It moves a randomly chosen, randomly coloured note symbol to the
 * touch point, then reads the pixel at the same coordinates in the image_areas view through
 * getHotspotColor. If that pixel is close to red, green, yellow or blue, it plays the matching
 * sample. The loaded flag, set by the pool's load callback, gates every playback, and onDestroy
 * releases the pool.
 */
package com.zenrelin.asarafian.musicinstruments;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class violin_view extends Activity implements OnTouchListener
{
	/**
	 * Reloaded on each touch that passes the null check, and shared by all four colour branches.
	 */
	Animation animMove;

	ImageView button1Image;
	
	/**
	 * Created in onCreate and released in onDestroy; it can play at most 10 streams at once.
	 */
	private SoundPool soundPool;
	/**
	 * Sample IDs returned by load: violin_a is played for red, violin_b for green, violin_c for
	 * yellow and violin_d for blue.
	 */
	private int soundViolin_1;
	private int soundViolin_2;
	private int soundViolin_3;
	private int soundViolin_4;
	/**
	 * Set to true by the first load callback of any of the four samples, whatever its sampleId or
	 * status, and never reset.
	 */
	boolean loaded = false;
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.violin);
		

		RelativeLayout violin_back = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		// An unset key defaults to 0, which gives the theater background; values outside 0 to 3
		// leave the layout's own background.
		int savedSpinnerValue = sharedPref.getInt("PLACE", 0);
		
		if (savedSpinnerValue == 0) violin_back.setBackgroundResource(R.drawable.theater);
		if (savedSpinnerValue == 1) violin_back.setBackgroundResource(R.drawable.stadium);
		if (savedSpinnerValue == 2) violin_back.setBackgroundResource(R.drawable.beach);
		if (savedSpinnerValue == 3) violin_back.setBackgroundResource(R.drawable.meadow);
		
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		//determination de la position des cordes en fonction de la taille de l'écran
		button1Image = (ImageView) findViewById(R.id.button1);
		button1Image.setBackgroundResource(R.drawable.corde);
		button1Image = (ImageView)findViewById(R.id.button1);
		// Example on a 1280x720 display: height 1024, width 360, x 183 (720 * 0.255 = 183.6,
		// truncated by the int cast) and y 64.
		button1Image.getLayoutParams().height = (int) (display.getHeight() * 0.8);
		button1Image.getLayoutParams().width = (int) (display.getWidth() * 0.5);		
		button1Image.setX((int) (display.getWidth() * 0.255));
		button1Image.setY((int) (display.getHeight() * 0.05));
		
			
		
		// chargement des sons
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	 
		// Load a sound from a resource.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// Called once per finished load. The flag it sets does not track which sample finished.
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				loaded = true;
			}
		});
	 
		// Load the sound
		soundViolin_1 = soundPool.load(this, R.raw.violin_a, 1);
		soundViolin_2 = soundPool.load(this, R.raw.violin_b, 1);
		soundViolin_3 = soundPool.load(this, R.raw.violin_c, 1);
		soundViolin_4 = soundPool.load(this, R.raw.violin_d, 1);
		
		
		//gestion de la détection de la couleur
		ImageView iv = (ImageView)findViewById(R.id.image);
		// Only this view gets the listener, so without it onTouch is never called.
		if (iv != null)
			iv.setOnTouchListener(this);
	}
	
	/**
	 * Returns true for DOWN and MOVE so the view keeps receiving the rest of the gesture. Returns
	 * false for UP and for any other action.
	 */
	public boolean onTouch(View v, MotionEvent ev)
	{
		final int action = ev.getAction();
		final int evX = (int) ev.getX();
		final int evY = (int) ev.getY();
		// View.findViewById returns the view itself when its own id matches, so this is null only
		// when the touched view is neither R.id.image nor contains it.
		ImageView imageView = (ImageView)v.findViewById(R.id.image);
		
		//la première fois, imageView est null
		if (imageView == null) 
		{
		return false;
		} 
		animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
		
		
		// determination couleur aléatoire de la note
		
		Random r = new Random();  
		
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage_violin);
		txtMessage.setX(evX);
		txtMessage.setY(evY);
		
		// Math.random gives a value in [0, 1), split into four equal ranges; for example, 0.6
		// selects ♫.
		double note = Math.random();
		if(note < 0.25) {txtMessage.setText("♩");}
		else if(note < 0.50) {txtMessage.setText("♪");}
		else if(note < 0.75) {txtMessage.setText("♫");}
		else {txtMessage.setText("♬");}
		
		
		// nextInt(256) returns 0 to 255, so each channel covers the full colour range.
		txtMessage.setTextColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));  
		
		
		//lecture de la couleur à la position du touché
		Integer tagNum = (Integer) imageView.getTag();
		if (tagNum != null) 
		{
			tagNum.intValue();
		}
		ImageView button1_Image = (ImageView) findViewById(R.id.button1);
		
		ColorTool ct = new ColorTool();
		// Passed unchanged to ColorTool.closeMatch with each target colour; ColorTool decides how
		// it is applied.
		int tolerance = 25;
		// Reads from image_areas at the coordinates of the touch on image. It returns 0 when that
		// view or its bitmap is missing, or when the point lies outside the bitmap.
		final int touchColor = getHotspotColor (R.id.image_areas, evX, evY);
		
		// déclenchement des notes si la couleur testée est celle de l'instrument
		switch (action) 
		{ 
			// The four colour checks are separate ifs, not else-ifs, so each one is tested on
			// every DOWN event.
			case MotionEvent.ACTION_DOWN: 
				
				if (ct.closeMatch(Color.RED, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Float division gives a 0 to 1 gain; for example, index 7 of max 15 gives
					// about 0.467 for both channels.
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_1, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					// The note is shown and animated on any colour hit, even when loaded is still
					// false and no sound plays.
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				
				if (ct.closeMatch (Color.GREEN, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_2, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				
				if (ct.closeMatch(Color.YELLOW, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_3, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				
				if (ct.closeMatch(Color.BLUE, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_4, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				
				// Consuming DOWN is what makes the later MOVE events reach this listener.
				return true;
				
			// Each MOVE event over a coloured pixel starts a new stream of that sample, so
			// dragging can layer sounds up to the pool's 10-stream limit.
			case MotionEvent.ACTION_MOVE: 
				if (ct.closeMatch(Color.RED, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_1, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				
				if (ct.closeMatch(Color.GREEN, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_2, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				
				if (ct.closeMatch(Color.YELLOW, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_3, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				
				if (ct.closeMatch(Color.BLUE, touchColor,tolerance) == true)
				{
					AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
					float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				 	float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;
					if (loaded)
					{soundPool.play(soundViolin_4, volume, volume, 1, 0, 1f);
					Log.e("Test", "Played sound");}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				
				}
				return true;
				
			// Restores the string image, then breaks out and returns false.
			case MotionEvent.ACTION_UP: 
				button1_Image.setBackgroundResource(R.drawable.corde);
				break;
			}
		
		return false;
	}
	
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release, the pool and its sample IDs can no longer be used.
		soundPool.release();
	}

	protected void onResume() {
		super.onResume();
	}
	/**
	* Return the color found at the x,y location in the image specified by resourceId
	*/
	public int getHotspotColor (int hotspotResourceId, int x, int y)
	{
		// Returns 0 for a missing view, a missing bitmap or out-of-range coordinates; otherwise it
		// returns the ARGB pixel value.
		ImageView img = (ImageView) findViewById(hotspotResourceId);
		if (img == null) 
		{
			Log.d("ImageAreasActivity", "Hot spot image not found");
			return 0;
		}
		else 
		{
			// Enabling the drawing cache makes the view render into a bitmap, which createBitmap
			// then copies.
			img.setDrawingCacheEnabled(true);
			Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
			if (hotspots == null) {
				Log.d("ImageAreasActivity", "Hot spot bitmap was not created");
				return 0;
			}
			else 
			{
				// The cache is turned off only on this successful path, after the copy has been
				// made.
				img.setDrawingCacheEnabled(false);
				// a touch dragged outside the image has no hotspot color
				if (x < 0 || y < 0 || x >= hotspots.getWidth() || y >= hotspots.getHeight())
					return 0;
				// Coordinates are in the bitmap's own pixels, so they match the touch only when
				// both views have the same size and origin.
				return hotspots.getPixel(x, y);
			}
		}
	}

}
