/*
 * Turns touches on a gong picture into sounds. onCreate picks a backdrop from the saved PLACE
 * preference, sizes and places the gong image from the display size, loads five samples into a
 * SoundPool and registers the activity as the touch listener of the image view. On each press,
 * onTouch reads the color under the finger from a separate hotspot image through getHotspotColor.
 * Each color that closeMatch accepts plays its sample, may swap the gong picture, and animates a
 * random note symbol at the touch point. Release restores the resting picture, and onDestroy frees
 * the pool.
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

public class gong_view extends Activity implements OnTouchListener {

	/**
	 * Holds the five loaded samples; it is created in onCreate and released in onDestroy, so it
	 * cannot play after the activity is destroyed.
	 */
	private SoundPool soundPool;
	/**
	 * Sample IDs returned by SoundPool.load, numbered in load order; onTouch passes them to play
	 * according to the color touched.
	 */
	private  int soundGong_1, soundGong_2, soundGong_3, soundGong_4, soundGong_5;
	/**
	 * Set by the load-complete callback; until then onTouch skips playback but still shows and
	 * animates the note.
	 */
	boolean loaded = false;
	ImageView button1Image;
	Animation animMove;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gong);
		RelativeLayout gong_back;
		gong_back = (RelativeLayout) findViewById(R.id.RelativeLayout1);
		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to 0, so with nothing saved the theater backdrop is used; a value outside 0 to
		// 3 matches no branch and leaves the layout's own background.
		int savedSpinnerValue = SP.getInt("PLACE", 0);

		if (savedSpinnerValue == 0)
		{
			gong_back.setBackgroundResource(R.drawable.theater);
		}
		if (savedSpinnerValue == 1)
		{
			gong_back.setBackgroundResource(R.drawable.stadium);
		}
		if (savedSpinnerValue == 2)
		{
			gong_back.setBackgroundResource(R.drawable.beach);
		}
		if (savedSpinnerValue == 3)
		{
			gong_back.setBackgroundResource(R.drawable.meadow);
		}

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		ImageView button_Image;
		button_Image = (ImageView)findViewById(R.id.button1);
		button_Image.setBackgroundResource(R.drawable.gong_basic);

		button1Image = (ImageView)findViewById(R.id.button1);
		// Size and offsets scale with the display: on a 1280 by 720 display the image is 576 high
		// and 640 wide, placed at x 326 (1280 × 0.255 = 326.4, truncated) and y 21 (720 × 0.03 =
		// 21.6).
		button1Image.getLayoutParams().height = (int) (display.getHeight() * 0.8);
		button1Image.getLayoutParams().width = (int) (display.getWidth() * 0.5);

		button1Image.setX((int) (display.getWidth() * 0.255));
		button1Image.setY((int) (display.getHeight() * 0.03));
		button1Image.setVisibility(View.VISIBLE);

		// Set the hardware buttons to control the music
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Up to 10 streams can sound at once, so quick repeated strikes overlap instead of cutting
		// each other off; the last argument is the sample-rate quality, 0 being the default.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

		// Load the sound
		soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Runs once per sample, so whichever of the five finishes first sets the flag; the
				// status argument is not read.
				loaded = true;
			}
		});
		soundGong_1 = soundPool.load(this, R.raw.gong_sounds_1, 1);
		soundGong_2 = soundPool.load(this, R.raw.gong_sounds_2, 1);
		soundGong_3 = soundPool.load(this, R.raw.gong_sounds_3, 1);
		soundGong_4 = soundPool.load(this, R.raw.gong_sounds_4, 1);
		soundGong_5 = soundPool.load(this, R.raw.gong_sounds_5, 1);


		// Get the ImageView and set the touch listener
		ImageView iv = (ImageView) findViewById(R.id.image);
		// Without this registration onTouch is never called.
		if (iv != null) {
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
		// v is the view the listener is attached to, and findViewById also matches the view
		// itself, so this returns v when v is the image and null otherwise.
		if (iv == null)
			return false;

		// Reloaded on every touch and kept in the field so each color block below can start the
		// same animation.
		animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);

		Random r = new Random();
		// Display a message
		final TextView txtMessage = (TextView) findViewById(R.id.txtMessage_gong);

		// Relocate the message
		txtMessage.setX(evX);
		txtMessage.setY(evY);
		// Math.random() lies in [0, 1), and the three cut points split it into four equal bands,
		// one per symbol; for example, 0.6 fails the first two tests and shows ♫.
		double note = Math.random();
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
				// Lifting the finger restores the resting gong picture; returning false leaves the
				// event to the view's own handling.
				button1_Image.setBackgroundResource(R.drawable.gong_basic);
				return false;

			case MotionEvent.ACTION_DOWN:

				// Get the color underneath the touch
				int touchColor = getHotspotColor(R.id.image_areas, evX, evY);
				ColorTool ct = new ColorTool();
				// The checks below are separate ifs with the same tolerance, so a pixel accepted
				// by more than one color would trigger each matching block.
				int tolerance = 25;

				// Do something if the example button is touched
				if (ct.closeMatch(Color.BLACK, touchColor, tolerance))
				{
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// Both values are floats, so the division is not integer division; a level of
					// 7 out of 15 gives about 0.47, which is used for both channels.
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						// Priority 1, loop 0 so the sample plays once, and rate 1f for normal
						// speed.
						soundPool.play(soundGong_1, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					// The note shows and animates even when playback was skipped because loading
					// had not finished.
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				if (ct.closeMatch(Color.GREEN, touchColor, tolerance))
				{
					// Green and blue both show the bottom-struck picture but play different
					// samples, while black above plays a sample without changing the picture.
					button1_Image.setBackgroundResource(R.drawable.gong_bottom);
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						soundPool.play(soundGong_2, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				if (ct.closeMatch(Color.BLUE, touchColor, tolerance))
				{
					button1_Image.setBackgroundResource(R.drawable.gong_bottom);
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						soundPool.play(soundGong_3, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				if (ct.closeMatch(Color.YELLOW, touchColor, tolerance))
				{
					// Yellow and red swap in the left and right pictures; ACTION_UP puts the
					// resting picture back.
					button1_Image.setBackgroundResource(R.drawable.gong_left);
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						soundPool.play(soundGong_4, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				if (ct.closeMatch(Color.RED, touchColor, tolerance))
				{
					button1_Image.setBackgroundResource(R.drawable.gong_right);
					AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

					float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
					float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = streamVolumeCurrent / streamVolumeMax;

					if (loaded ) {
						soundPool.play(soundGong_5, volume, volume, 1, 0, 1f);
						Log.e("Test", "Played sound");
					}
					txtMessage.setVisibility(View.VISIBLE);
					txtMessage.startAnimation(animMove);
				}
				break;
			default:
				// Moves and other actions are not consumed.
				return false;
		}
		// Only ACTION_DOWN reaches this point; returning true claims the gesture, so the matching
		// ACTION_UP is delivered here and resets the picture.
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool's resources; the sample IDs cannot be played afterwards.
		soundPool.release();
	}

	@Override
	protected void onResume() {
		// Always call the superclass method first
		super.onResume();
	}
	
	/**
	 * Reads the hidden color map: the hotspot view is drawn into its drawing cache, that cache is
	 * copied into a new bitmap, and the pixel at (x, y) comes back as an ARGB int. The coordinates
	 * come from the touched view and are used unchanged, so the hotspot image must share its
	 * position and size, and they must lie inside the bitmap because getPixel throws otherwise. A
	 * missing view gives 0.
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
				// The cache is switched off only after the copy exists, and the pixel is read from
				// the copy.
				img.setDrawingCacheEnabled(false);
				return hotspots.getPixel(x, y);
			}
		}
	}

}
