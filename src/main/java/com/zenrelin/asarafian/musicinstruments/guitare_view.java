/*
 * Plays guitar samples from touches. onCreate sets the backdrop chosen by the saved PLACE
 * preference, sizes the string picture to the display, loads four samples into a SoundPool and
 * attaches the activity as the touch listener of the image view. On a press, onTouch looks up the
 * color under the finger in a separate hotspot image through getHotspotColor. Red, green, yellow
 * and blue each play their own sample and animate a random note symbol at the touch point. Release
 * resets the string picture, and onDestroy frees the pool.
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

public class guitare_view extends Activity implements OnTouchListener {

	private SoundPool soundPool;
	/**
	 * IDs from SoundPool.load; the red, green, yellow and blue hotspots play them in that order.
	 */
	private  int soundGuitare_1, soundGuitare_2, soundGuitare_3, soundGuitare_4;
	/**
	 * Turns true on the first load-complete callback; until then touches animate the note but play
	 * nothing.
	 */
	boolean loaded = false;
	ImageView button1Image;
	Animation animMove;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.guitare);
		RelativeLayout guitare_back;
		guitare_back = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing preference reads as 0, the theater; values other than 0 to 3 keep the layout's
		// own background.
		int savedSpinnerValue = SP.getInt("PLACE", 0);

		if (savedSpinnerValue == 0)
		{
			guitare_back.setBackgroundResource(R.drawable.theater);
		}
		if (savedSpinnerValue == 1)
		{
			guitare_back.setBackgroundResource(R.drawable.stadium);
		}
		if (savedSpinnerValue == 2)
		{
			guitare_back.setBackgroundResource(R.drawable.beach);
		}
		if (savedSpinnerValue == 3)
		{
			guitare_back.setBackgroundResource(R.drawable.meadow);
		}

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		ImageView button_Image;
		button_Image = (ImageView)findViewById(R.id.button1);
		button_Image.setBackgroundResource(R.drawable.corde);

		button1Image = (ImageView)findViewById(R.id.button1);
		// Scaled from the display: at 1280 by 720 the picture is 576 high and 640 wide, placed at
		// x 326 and y 36 (720 × 0.05).
		button1Image.getLayoutParams().height = (int) (display.getHeight() * 0.8);
		button1Image.getLayoutParams().width = (int) (display.getWidth() * 0.5);

		button1Image.setX((int) (display.getWidth() * 0.255));
		button1Image.setY((int) (display.getHeight() * 0.05));

		// Set the hardware buttons to control the music
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Set the number of simultaneous sounds
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// Load the sound
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Whichever sample finishes loading first sets the flag, and status is ignored.
				loaded = true;
			}
		});
		// Load the sounds Sound ID, Context, Sound, Priority
		soundGuitare_1 = soundPool.load(this, R.raw.guitar_sounds_1, 1);
		soundGuitare_2 = soundPool.load(this, R.raw.guitar_sounds_2, 1);
		soundGuitare_3 = soundPool.load(this, R.raw.guitar_sounds_3, 1);
		soundGuitare_4 = soundPool.load(this, R.raw.guitar_sounds_4, 1);

		// Get the ImageView and set the touch listener
		ImageView iv = (ImageView) findViewById(R.id.image);
		if (iv != null) {
			// Only touches on this view reach onTouch.
			iv.setOnTouchListener(this);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {

		int action = ev.getAction();
		int evX = (int) ev.getX();
		int evY = (int) ev.getY();

		// Track image size tag value in drag view
		Integer sizeTag = 0;

		// Get drag view
		ImageView iv = (ImageView) v.findViewById(R.id.image);
		// findViewById on v also matches v itself, so only touches on the image view go further.
		if (iv == null)
			return false;

		// Reloaded per touch into the field that every color block starts.
		animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);

		Random r = new Random();
		// Display a message
		final TextView txtMessage = (TextView) findViewById(R.id.txtMessage_guitar);

		// Relocate the message
		txtMessage.setX(evX);
		txtMessage.setY(evY);
		double note = Math.random();
		// Four equal bands of [0, 1): 0.1 gives ♩, 0.3 gives ♪, 0.6 gives ♫ and 0.9 gives ♬.
		if(note < 0.25)
		{
			txtMessage.setText("♩");
		}
		else if(note < 0.5){
			txtMessage.setText("♪");
		}
		else if(note < 0.75){
			txtMessage.setText("♫");
		}
		else{
			txtMessage.setText("♬");
		}
		// Random text color
		txtMessage.setTextColor(Color.rgb(r.nextInt(256), r.nextInt(256),r.nextInt(256)));
		// Check tag value of image - May be null
		sizeTag = (Integer)iv.getTag();
		if (sizeTag == null) {
			sizeTag = 0;
		}
		ImageView button1_Image;
		button1_Image = (ImageView)findViewById(R.id.button1);


		// Track output
		switch (action) {
			case MotionEvent.ACTION_UP:
				// Release restores the plain strings picture; returning false leaves the event to
				// the view.
				button1_Image.setBackgroundResource(R.drawable.corde);
				return false;

			case MotionEvent.ACTION_DOWN:
				// Get the color underneath the touch
				int touchColor = getHotspotColor(R.id.image_areas, evX, evY);

				ColorTool ct = new ColorTool();
				// The four checks are independent ifs with one tolerance, so a color accepted by
				// several would play several samples; no picture swap happens on press.
				int tolerance = 25;

				if (ct.closeMatch(Color.RED, touchColor, tolerance))
				{
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Float division of the current music volume by its maximum: 10 out of 15
					// gives about 0.67, used for both channels.
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						// Plays once (loop 0) at normal rate with priority 1, and is skipped while
						// loaded is false.
						soundPool.play(soundGuitare_1, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				if (ct.closeMatch(Color.GREEN, touchColor, tolerance))
				{
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						soundPool.play(soundGuitare_2, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				if (ct.closeMatch(Color.YELLOW, touchColor, tolerance))
				{
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						soundPool.play(soundGuitare_3, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				if (ct.closeMatch(Color.BLUE, touchColor, tolerance))
				{
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						soundPool.play(soundGuitare_4, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				break;

			default:
				// Moves and other actions go unconsumed.
				return false;
		}
		// Returning true for ACTION_DOWN keeps the gesture coming to this listener, so ACTION_UP
		// can reset the picture.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release, the pool and its sample IDs can no longer be played.
		soundPool.release();
	}

	@Override
	protected void onResume() {
		// Always call the superclass method first
		super.onResume();
	}
	
	/**
	 * Copies the hotspot view's drawing cache into a new bitmap and returns the ARGB pixel at (x,
	 * y), or 0 when the view is missing. Touch coordinates are used unchanged, so the hotspot
	 * image has to line up with the touched image, and the point must fall inside the bitmap for
	 * getPixel to succeed.
	 */
	public int getHotspotColor (int hotspotId, int x, int y) {
		ImageView img = (ImageView) findViewById (hotspotId);
		if (img == null) {
			Log.d("ImageAreasActivity", "Hot spot image not found");
			return 0;
		} else {
			img.setDrawingCacheEnabled(true);
			Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
			if (hotspots == null) {
				Log.d("ImageAreasActivity", "Hot spot bitmap was not created");
				return 0;
			} else {
				// The cache is disabled only once the copy exists, and the read uses the copy.
				img.setDrawingCacheEnabled(false);
				return hotspots.getPixel(x, y);
			}
		}
	}

}
