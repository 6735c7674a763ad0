package com.zenrelin.asarafian.musicinstruments;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Screen with one vuvuzela sample. When wind detection is on, a touch plays only if the microphone
 * amplitude beats a threshold.
 */
public class vuvuzela_view extends Activity implements OnTouchListener
{
	Animation animMove;
	
	/**
	 * start() posts mPollTask once, one second after the meter starts. run() does not post itself
	 * again.
	 */
	private static final int POLL_INTERVAL = 1000;
	private boolean mRunning = false;
	private int mThreshold;
	private SoundMeter mSensor;

	private TextView mStatusView; 
	
	
	/**
	 * The seekbar value from "WIND_THRESHOLD" is added to mThreshold.
	 */
	private int threshold_add; //decalage int du threshold
	private int wind_threshold;
	
	
	
	private SoundPool soundPool; // déclaration soundPool
	private int soundVuvuzela; // déclaration sons de la vuvuzela 

	boolean loaded = false;	

	private Handler mHandler = new Handler(); 
	private Runnable mPollTask = new Runnable(){
		
	 public void run()
	 {
	 } 
	};
	
	
	@Override
	public void onStop() 
	{
	super.onStop();
	// The meter stops whenever the activity leaves the screen. Clearing mRunning lets onResume
	// start it again.
	stop();
	}
	private void start() 
	{
		mSensor.start();
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}
	private void stop() 
	{
		mSensor.stop();
		mRunning = false;
	}
	
	private void initializeApplicationConstants()
	{
	 // Reset to 1 on every resume, so wind_threshold is always 1 plus the saved seekbar value.
	 mThreshold = 1;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) //l'OnCreat()
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vuvuzela);
		
		//publicité
		AdView mAdView = (AdView) findViewById(R.id.banner);
		AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        
        //initialisation micro
        mSensor = new SoundMeter();
		
        
        //interaction avec les préférences
        RelativeLayout vuvuzela_back = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		int savedSpinnerValue = sharedPref.getInt("PLACE", 0); // Place des fonds d'écran
		
		
		if (savedSpinnerValue == 0) vuvuzela_back.setBackgroundResource(R.drawable.theater);
		if (savedSpinnerValue == 1) vuvuzela_back.setBackgroundResource(R.drawable.stadium);
		if (savedSpinnerValue == 2) vuvuzela_back.setBackgroundResource(R.drawable.beach);
		if (savedSpinnerValue == 3) vuvuzela_back.setBackgroundResource(R.drawable.meadow);
		
		//affichage info sensors
		if(sharedPref.getBoolean("WIND_ENABLE", false) == true)
		{
		final Dialog dialog = new Dialog(vuvuzela_view.this);
				dialog.setContentView(R.layout.info);
				dialog.setTitle("Informations");
				
				Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
				// if button is clicked, close the custom dialog
				dialogButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					dialog.dismiss();
				}
				});
			dialog.show();
		}
		
		
		
		// chargement sons Pool
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Load a sound from a resource.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// This flag turns true on the first completed load, and status is not checked.
				loaded = true;
			}
		});
	 
		// Load the sound
		soundVuvuzela = soundPool.load(this, R.raw.vuvuzela, 1);
		
		// gestion de la détection de la couleur
		
		ImageView iv = (ImageView) findViewById(R.id.image);
		if (iv != null)
			iv.setOnTouchListener(this);
	}	
	
	public boolean onTouch(View v, MotionEvent ev) //test couleur
	{		
		final int action = ev.getAction();
		final int evX = (int) ev.getX();
		final int evY = (int) ev.getY();
		ImageView imageView = (ImageView) v.findViewById(R.id.image);
		
		
		//la première fois, imageView est null
		if (imageView == null) 
		{
			return false;
		}
		// animation test
		animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
		
		// determination couleur aléatoire de la note
		
		Random r = new Random();  
				
		TextView txtMessage = (TextView) findViewById(R.id.txtMessage_vuvuzela); // recup du Textview
		txtMessage.setX(evX);
		txtMessage.setY(evY);
		
		double note = Math.random();
		if(note < 0.25) {txtMessage.setText("♩");}
		else if(note < 0.50) {txtMessage.setText("♪");}
		else if(note < 0.75) {txtMessage.setText("♫");}
		else {txtMessage.setText("♬");}
		
		
		txtMessage.setTextColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));  
		
		
		
		// Preferences are read again on each touch event, so changed settings apply without
		// restarting the screen.
		final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
		final boolean checkBox_wind_detection_Value = sharedPref.getBoolean("WIND_ENABLE", false);
		final int savedSeekbarProgress = sharedPref.getInt("WIND_THRESHOLD", 0);
		
		threshold_add = savedSeekbarProgress;
		
		// For a seekbar value of 30 the threshold is 31. The amplitude must be strictly greater
		// than this.
		wind_threshold = mThreshold + threshold_add;
		
		
		final Integer tagNum = (Integer) imageView.getTag();
		// Without a tag this falls back to the vuvuzela drawable. Only ACTION_UP reads it.
		int currentResource = (tagNum == null) ? R.drawable.vuvuzela : tagNum.intValue();
		ColorTool ct = new ColorTool();
		
		int tolerance = 25; // 25 de tolérance
		// The hotspot map must match the touched image in size and position.
		int touchColor = getHotspotColor (R.id.image_areas, evX, evY);
		
		// déclenchement son si la couleur testée est celle de la vuvuzela
		switch (action) 
		{ 
			case MotionEvent.ACTION_DOWN: 
				 
				// Amplitude is sampled on every press, even when the touch misses the instrument.
				double amp = mSensor.getAmplitude();
				// Black pixels in the hotspot map mark the vuvuzela.
				if (ct.closeMatch(Color.BLACK, touchColor,tolerance))
				{
					
					 // The enabled and disabled branches cannot both run, since they test the same
					 // boolean.
					 if (checkBox_wind_detection_Value == true) // si la détection de vent est activé
					 	{
						 	if(amp>wind_threshold)	 	
							 {
								 // animation text
								txtMessage.setVisibility(View.VISIBLE);
								// The note animation runs only on the wind path. With detection
								// off, the sound plays without it.
								txtMessage.startAnimation(animMove);
								
				                 AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
								// Current volumn Index of particular stream type.
								float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
							 
								// Get the maximum volume index for a particular stream type.
								float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
							 
								// Volumn (0 --> 1)
								float volume = streamVolumeCurrent / streamVolumeMax;
								
								if (loaded)
								{soundPool.play(soundVuvuzela, volume, volume, 1, 0, 1f); // Début du son vuvuzela
								Log.e("Test", "Played sound");}
								
								
							 }
					 	}
					
					 if (checkBox_wind_detection_Value == false) // si la détection de vent est desactivé
					 {
					 AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
						// Current volumn Index of particular stream type.
						float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					 
						// Get the maximum volume index for a particular stream type.
						float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					 
						// Volumn (0 --> 1)
						float volume = streamVolumeCurrent / streamVolumeMax;
						
						if (loaded)
						{soundPool.play(soundVuvuzela, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");}
						
					  
					 	}	
				}
			
				// Consuming the press keeps the later events of the gesture coming here.
				return true;
				
				
			case MotionEvent.ACTION_MOVE:
				double amp2 = mSensor.getAmplitude();	
				if (ct.closeMatch(Color.BLACK, touchColor,tolerance))
				{
					if (checkBox_wind_detection_Value == true) // si la détection de vent est activé
				 	{
						// On moves, the amplitude is checked again, so blowing while the finger
						// rests on the instrument can trigger the sound.
						if (amp2>wind_threshold)
						{
							AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
							// Current volumn Index of particular stream type.
							float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						 
							// Get the maximum volume index for a particular stream type.
							float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						 
							// Volumn (0 --> 1)
							float volume = streamVolumeCurrent / streamVolumeMax;
							
							
							if (loaded)
							{soundPool.play(soundVuvuzela, volume, volume, 1, 0, 1f);			
							Log.e("Test", "Played sound");}
							
						}
				 	}
					if (checkBox_wind_detection_Value == false) // si la détection de vent est desactivé
					 {
						AudioManager audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);
						// Current volumn Index of particular stream type.
						float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
					 
						// Get the maximum volume index for a particular stream type.
						float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					 
						// Volumn (0 --> 1)
						float volume = streamVolumeCurrent / streamVolumeMax;
			 
						if (loaded)
						{soundPool.play(soundVuvuzela, volume, volume, 1, 0, 1f);			
						Log.e("Test", "Played sound");}
						
					 }
					
					
			
				}
			
			return false;
			
			// Returns true on release only when the tag names a different drawable than the
			// vuvuzela.
			case MotionEvent.ACTION_UP: 
				
				if (currentResource != R.drawable.vuvuzela) {				
					return true;
				}
				break;
		}
		return false;
		
	}	
	
		
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPool.release();
	}

	protected void onResume() 
	{
		super.onResume();
		
		initializeApplicationConstants();
 		// mRunning keeps repeated resumes from starting the meter twice. onStop clears it, so the
 		// next resume restarts the meter.
 		if (!mRunning) 
 		{
		 mRunning = true;
		 start();
 		}
		
	}

	/**
	* Return the color found at the x,y location in the image specified by resourceId
	*/
	public int getHotspotColor (int hotspotResourceId, int x, int y)
	{
		// Returns 0 when the view is missing or the point lies outside its bitmap.
		ImageView img = (ImageView) findViewById(hotspotResourceId);
		if (img == null) 
		{
			Log.d("ImageAreasActivity", "Hot spot image not found");
			return 0;
		}
		else 
		{
			// The drawing cache is turned on only long enough to get a bitmap, and this runs on
			// every touch event.
			img.setDrawingCacheEnabled(true);
			Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
			if (hotspots == null) {
				Log.d("ImageAreasActivity", "Hot spot bitmap was not created");
				return 0;
			}
			else 
			{
				img.setDrawingCacheEnabled(false);
				// a touch dragged outside the image has no hotspot color
				if (x < 0 || y < 0 || x >= hotspots.getWidth() || y >= hotspots.getHeight())
					return 0;
				return hotspots.getPixel(x, y);
			}
		}
	}	
	

}
