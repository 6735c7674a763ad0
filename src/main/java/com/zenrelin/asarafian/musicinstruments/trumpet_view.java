/*
 * Runs a trumpet screen with three valve buttons drawn over a trumpet image; each valve plays its
 * own sample when pressed, optionally only when the microphone level passes a saved threshold. A
 * touch on the trumpet image is mapped to a valve by reading the pixel at the same coordinates
 * from a hotspot image, where black, red and green regions stand for the first, second and third
 * valve. A press moves the matched valve down, swaps its drawable, animates a randomly coloured
 * music symbol at the finger and plays the sample; a release puts the valve back. Saved
 * preferences pick the background scene, turn wind detection on or off and set its threshold,
 * which is re-read on every touch. The sound meter runs from onResume to onStop, and the sound
 * pool is released in onDestroy.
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

public class trumpet_view extends Activity implements android.view.View.OnTouchListener
{
    /**
     * Reloaded from resources on every touch event, and started on the message text only for
     * presses that actually play or show a note.
     */
    Animation animMove;

    /**
     * Microphone level source; start() and stop() bracket its use, and its amplitude is read once
     * per press.
     */
    private SoundMeter mSensor;
    private SoundPool soundPool;
    /**
     * Sample IDs returned by SoundPool.load, used as the first argument to play for the black, red
     * and green valves in that order.
     */
    private int soundTrumpet_a, soundTrumpet_b, soundTrumpet_c;

    /**
     * Each of these refers to the same view as the matching buttonN_Image lookups in onCreate and
     * onTouch, because they come from the same IDs, so position and background changes land on one
     * view.
     */
    ImageView button1Image;
    ImageView button2Image;
    ImageView button3Image;

    /**
     * Guards onResume so the meter is started only once per visible period; stop() clears it, so
     * the next onResume starts it again.
     */
    private boolean mRunning = false;

    /**
     * Delay in milliseconds before the poll task runs after start().
     */
    private static final int POLL_INTERVAL = 1000;
    private Handler mHandler = new Handler();
    /**
     * Level the amplitude must strictly exceed; recomputed on each touch as mThreshold plus
     * threshold_add, for example 1 + 10 = 11.
     */
    private int wind_threshold;
    /**
     * Copy of the saved WIND_THRESHOLD seekbar value, 0 when never saved.
     */
    private int threshold_add;
    private Runnable mPollTask = new Runnable()
    {
        @Override
        public void run()
        {
        }
    };

    private TextView mStatusView;
    /**
     * Base of the wind threshold; set to 1 in onResume before any touch can read it.
     */
    private int mThreshold;

    /**
     * Becomes true on the first load-complete callback from the pool, and play calls are skipped
     * while it is false.
     */
    boolean loaded = false;

    /**
     * Stops the meter when the screen is no longer visible, pairing with the start in onResume.
     */
    public void onStop()
    {
        super.onStop();
        stop();
    }

    /**
     * Turns the meter on and schedules mPollTask once, POLL_INTERVAL ms later, on the main-thread
     * handler.
     */
    private void start()
    {
        mSensor.start();
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Resetting mRunning here is what lets onResume call start() again after the activity returns.
     */
    private void stop()
    {
        mSensor.stop();
        mRunning = false;
    }

    /**
     * Called from every onResume, so mThreshold goes back to 1 each time the screen is shown.
     */
    private void initializeApplicationConstants()
    {

        mThreshold = 1;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trumpet);
        mSensor = new SoundMeter();

        RelativeLayout trumpet_back = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // PLACE picks the backdrop, 0 theater through 3 meadow; any other value leaves the
        // layout's own background in place.
        int savedSpinnerValue = mySharedPreferences.getInt("PLACE", 0);

        if (savedSpinnerValue == 0)
            trumpet_back.setBackgroundResource(R.drawable.theater);
        if (savedSpinnerValue == 1)
            trumpet_back.setBackgroundResource(R.drawable.stadium);
        if (savedSpinnerValue == 2)
            trumpet_back.setBackgroundResource(R.drawable.beach);
        if (savedSpinnerValue == 3)
            trumpet_back.setBackgroundResource(R.drawable.meadow);

        // When wind detection is on, an info dialog opens over the screen; its OK button only
        // dismisses it.
        final boolean checkBox_wind_detection_Value = mySharedPreferences.getBoolean("WIND_ENABLE", false);

        if (checkBox_wind_detection_Value)
        {

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.info);
            dialog.setTitle("Informations");

            Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);

            // if button is clicked, close the custom dialog
            dialogButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        // Valve positions are fractions of the display size, so they scale with the screen. For
        // example, on a 1080 by 1920 display valve one rests at 0.415 × 1080 = 448 and 0.255 ×
        // 1920 = 489 after truncation.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

        // Each valve starts with the resting drawable trumpet_button1; onTouch swaps it to
        // trumpet_button2 while that valve is pressed.
        ImageView button1_Image_background = (ImageView) findViewById(R.id.button1);
        button1_Image_background.setBackgroundResource(R.drawable.trumpet_button1);
        button1Image = (ImageView) findViewById(R.id.button1);
        button1Image.setX((int) (display.getWidth() * 0.415));
        button1Image.setY((int) (display.getHeight() * 0.255));
        button1Image.setVisibility(View.VISIBLE);

        ImageView button2_Image_background = (ImageView) findViewById(R.id.button2);
        button2_Image_background.setBackgroundResource(R.drawable.trumpet_button1);
        button2Image = (ImageView) findViewById(R.id.button2);
        button2Image.setX((int) (display.getWidth() * 0.45));
        button2Image.setY((int) (display.getHeight() * 0.295));
        button2Image.setVisibility(View.VISIBLE);

        ImageView button3_Image_background = (ImageView) findViewById(R.id.button3);
        button3_Image_background.setBackgroundResource(R.drawable.trumpet_button1);
        button3Image = (ImageView) findViewById(R.id.button3);
        button3Image.setX((int) (display.getWidth() * 0.49));
        button3Image.setY((int) (display.getHeight() * 0.34));
        button3Image.setVisibility(View.VISIBLE);

        // Set the hardware buttons to control the music
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Load the sound
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // Up to 10 streams may sound at once, so quick repeated presses can overlap.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
        {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
            {

                // The sampleId and status arguments are not inspected; any single completion sets
                // the flag.
                loaded = true;
            }
        });
        // Loads run in the background; the IDs are valid at once, but a sample can only play after
        // loading finishes.
        soundTrumpet_a = soundPool.load(this, R.raw.trumpet_a, 1);
        soundTrumpet_b = soundPool.load(this, R.raw.trumpet_b, 1);
        soundTrumpet_c = soundPool.load(this, R.raw.trumpet_c, 1);
        // Setup the touch listener for the trumpet image
        final ImageView iv = (ImageView) findViewById(R.id.image);
        // Only the trumpet image receives touches; the hotspot image is read for colour and never
        // touched directly.
        if (iv != null)
            iv.setOnTouchListener(this);

    }

    /**
     * The event coordinates are relative to the touched view and are looked up unchanged in the
     * hotspot bitmap. The two images must share size and placement; a point outside the bitmap
     * reads as 0.
     */
    public boolean onTouch(View v, MotionEvent ev)
    {

        // Display size is re-read on each event, so pressed and resting positions follow the
        // current screen dimensions.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        ImageView button1_Image = (ImageView) findViewById(R.id.button1);
        ImageView button2_Image = (ImageView) findViewById(R.id.button2);
        ImageView button3_Image = (ImageView) findViewById(R.id.button3);

        boolean handledHere = false;



        final int action = ev.getAction();


        // Coordinates are relative to the touched view and truncated to whole pixels before the
        // hotspot lookup.
        final int evX = (int) ev.getX();
        final int evY = (int) ev.getY();


        // Every event, including moves and releases, moves the message text to the finger and
        // redraws its symbol and colour; only a press makes it visible and animates it.
        animMove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        Random r = new Random();

        TextView txtMessage = (TextView) findViewById(R.id.txtMessage_trumpet);
        txtMessage.setX(evX);
        txtMessage.setY(evY);
        // One draw picks one of the four symbols, each a quarter of the time.
        double note = Math.random();
        if (note < 0.25)
        {
            txtMessage.setText("\u2669"); // QuarterNote
        }
        else if (note < 0.5)
        {
            txtMessage.setText("\u266A"); // EightNote
        }
        else if (note < 0.75)
        {
            txtMessage.setText("\u266B"); // BeamedEightNotes
        }
        else
        {
            txtMessage.setText("\u266C"); // BeamedSixteenNotes
        }

        // Each channel is drawn from 0 to 255, so any opaque colour can appear.
        txtMessage.setTextColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));

        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Both settings are read fresh on every event, so changes take effect without restarting
        // the screen.
        boolean checkBox_wind_detection_Value = mySharedPreferences.getBoolean("WIND_ENABLE", false);
        int savedSeekbarProgress = mySharedPreferences.getInt("WIND_THRESHOLD", 0);
        threshold_add = savedSeekbarProgress;

        wind_threshold = mThreshold + threshold_add;

        ColorTool ct = new ColorTool();

        final int tolerance = 25; // tolerance can be adjusted to suit your needs to account for any variation that may occur if the image has gradients

        // 0 comes back when the touch is outside the hotspot bitmap or the view is missing, and is
        // then compared like any other colour.
        int touchColor = getHotspotColor(R.id.image_areas, evX, evY);

        switch (action)
        {
            // The three colour checks below are separate ifs rather than else-ifs, so a colour
            // close to more than one target acts on each.
            case MotionEvent.ACTION_DOWN:

                // Sampled once per press and shared by all three valves, so the meter level at the
                // moment of touch-down decides whether a note plays.
                final double amp = mSensor.getAmplitude();

                if (ct.closeMatch(Color.BLACK, touchColor, tolerance))
                {
                    {
                        // Pressed position for valve one. On a 1080 by 1920 display this is 426,
                        // 643: 22 px left of and 154 px below its resting 448, 489.
                        button1Image.setX((int) (display.getWidth() * 0.395));
                        button1Image.setY((int) (display.getHeight() * 0.335));

                        button1_Image.setBackgroundResource(R.drawable.trumpet_button2);

                        // With wind detection on, the valve still moves but the note and symbol
                        // appear only when amp > wind_threshold. For example, with threshold 11,
                        // an amplitude of 11 stays silent and 12 plays.
                        if (checkBox_wind_detection_Value)
                        {
                            if (amp > wind_threshold)
                            {
                                txtMessage.setVisibility(View.VISIBLE);
                                txtMessage.startAnimation(animMove);

                                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                float actualVolume1 = (float) audioManager1.getStreamVolume(AudioManager.STREAM_MUSIC);
                                float maxVolume1 = (float) audioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                // Playback follows the music stream level. For example, a stream
                                // volume of 7 out of a maximum of 15 gives 7 / 15 ≈ 0.47 for both
                                // channels.
                                float volume1 = actualVolume1 / maxVolume1;

                                if (loaded)
                                {
                                    soundPool.play(soundTrumpet_a, volume1, volume1, 1, 0, 1.0f);
                                    Log.e("Test", "Played sound");
                                }
                            }
                        }
                        // Without wind detection every press on this valve shows the symbol and
                        // plays, once the pool has loaded.
                        if (!checkBox_wind_detection_Value)
                        {
                            txtMessage.setVisibility(View.VISIBLE);
                            txtMessage.startAnimation(animMove);

                            AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            float actualVolume1 = (float) audioManager1.getStreamVolume(AudioManager.STREAM_MUSIC);
                            float maxVolume1 = (float) audioManager1.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            float volume1 = actualVolume1 / maxVolume1;

                            if (loaded)
                            {
                                soundPool.play(soundTrumpet_a, volume1, volume1, 1, 0, 1.0f);
                                Log.e("Test", "Played sound");
                            }

                        }
                    }
                }

                // Red marks the second valve, whose pressed position is 0.44 and 0.365 of the
                // display width and height.
                if (ct.closeMatch(Color.RED, touchColor, tolerance))
                {
                    {
                        button2Image.setX((int) (display.getWidth() * 0.44));
                        button2Image.setY((int) (display.getHeight() * 0.365));

                        button2_Image.setBackgroundResource(R.drawable.trumpet_button2);

                        // For this valve the symbol is shown and animated before the wind check,
                        // so it appears even when the amplitude is too low to play.
                        txtMessage.setVisibility(View.VISIBLE);
                        txtMessage.startAnimation(animMove);
                        {
                            if (checkBox_wind_detection_Value)
                            {
                                if (amp > wind_threshold)
                                {
                                    txtMessage.setVisibility(View.VISIBLE);
                                    txtMessage.startAnimation(animMove);

                                    AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                    float actualVolume2 = (float) audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC);
                                    float maxVolume2 = (float) audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                    float volume2 = actualVolume2 / maxVolume2;

                                    if (loaded)
                                    {
                                        soundPool.play(soundTrumpet_b, volume2, volume2, 1, 0, 1.0f);
                                        Log.e("Test", "Played sound");
                                    }
                                }
                            }
                            if (!checkBox_wind_detection_Value)
                            {
                                txtMessage.setVisibility(View.VISIBLE);
                                txtMessage.startAnimation(animMove);

                                AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                                float actualVolume2 = (float) audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC);
                                float maxVolume2 = (float) audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                float volume2 = actualVolume2 / maxVolume2;

                                if (loaded)
                                {
                                    soundPool.play(soundTrumpet_b, volume2, volume2, 1, 0, 1.0f);
                                    Log.e("Test", "Played sound");
                                }
                            }

                        }

                    }
                }

                // Green marks the third valve, which presses to 0.475 and 0.4 of the display width
                // and height.
                if (ct.closeMatch(Color.GREEN, touchColor, tolerance))
                {

                    button3Image.setX((int) (display.getWidth() * 0.475));
                    button3Image.setY((int) (display.getHeight() * 0.4));

                    button3_Image.setBackgroundResource(R.drawable.trumpet_button2);


                    if (checkBox_wind_detection_Value)
                    {

                        if (amp > wind_threshold)
                        {
                            txtMessage.setVisibility(View.VISIBLE);
                            txtMessage.startAnimation(animMove);

                            AudioManager audioManager3 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                            float actualVolume3 = (float) audioManager3.getStreamVolume(AudioManager.STREAM_MUSIC);
                            float maxVolume3 = (float) audioManager3.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                            float volume3 = actualVolume3 / maxVolume3;

                            if (loaded)
                            {
                                soundPool.play(soundTrumpet_c, volume3, volume3, 1, 0, 1.0f);
                                Log.e("Test", "Played sound");
                            }

                        }
                    }

                    if (!checkBox_wind_detection_Value)
                    {
                        txtMessage.setVisibility(View.VISIBLE);
                        txtMessage.startAnimation(animMove);

                        AudioManager audioManager3 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        float actualVolume3 = (float) audioManager3.getStreamVolume(AudioManager.STREAM_MUSIC);
                        float maxVolume3 = (float) audioManager3.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        float volume3 = actualVolume3 / maxVolume3;

                        if (loaded)
                        {
                            soundPool.play(soundTrumpet_c, volume3, volume3, 1, 0, 1.0f);
                            Log.e("Test", "Played sound");
                        }
                    }

                }
                // Claiming the press keeps later moves and the release coming to this listener,
                // which the ACTION_UP branch needs to reset the valve.
                handledHere = true;
                break;

            case MotionEvent.ACTION_UP: // put the released button back into its resting position
                // The release is matched by the colour under the finger at lift-off; each valve is
                // restored to its onCreate position and resting drawable.
                if (ct.closeMatch(Color.BLACK, touchColor, tolerance))
                {

                    button1Image.setX((int) (display.getWidth() * 0.415));
                    button1Image.setY((int) (display.getHeight() * 0.255));

                    button1_Image.setBackgroundResource(R.drawable.trumpet_button1);
                }
                if (ct.closeMatch(Color.RED, touchColor, tolerance))
                {

                    button2Image.setX((int) (display.getWidth() * 0.45));
                    button2Image.setY((int) (display.getHeight() * 0.295));

                    button2_Image.setBackgroundResource(R.drawable.trumpet_button1);
                }
                if (ct.closeMatch(Color.GREEN, touchColor, tolerance))
                {

                    button3Image.setX((int) (display.getWidth() * 0.49));
                    button3Image.setY((int) (display.getHeight() * 0.34));

                    button3_Image.setBackgroundResource(R.drawable.trumpet_button1);
                }
                break;
        }

        // True only for ACTION_DOWN; moves, releases and other actions return false.
        return handledHere;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees the loaded samples when the activity is destroyed; the pool is not used after
        // this.
        soundPool.release();
    }

    protected void onResume()
    {

        super.onResume();

        // Runs before the meter starts, so mThreshold is 1 by the time any touch computes
        // wind_threshold.
        initializeApplicationConstants();

        // Skips the start when the meter is already marked running, so repeated resumes without a
        // stop do not start it twice.
        if (!mRunning)
        {
            mRunning = true;
            start();
        }

    }

    // For the image as button approach
    public int getHotspotColor(int hotspotId, int x, int y)
    {
        // Returns the ARGB pixel of the given view at (x, y), or 0 when the view is missing or the
        // point lies outside it.
        ImageView img = (ImageView) findViewById(hotspotId);
        // Default result, kept when the view or bitmap is missing or the point lies outside it.
        int color = 0;
        if (img == null)
        {
            Log.d("ImageAreasActivity", "Hot spot image not found");
        }
        else
        {
            // The drawing cache is switched on only long enough to copy the view's rendered pixels
            // into a separate bitmap.
            img.setDrawingCacheEnabled(true);
            Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
            if (hotspots == null)
            {
                Log.d("ImageAreasActivity", "Hot spot bitmap was not created");
            }
            else
            {
                // Cache is turned off after the copy; the pixel is then read from the copy.
                img.setDrawingCacheEnabled(false);
                // a touch dragged outside the image has no hotspot color
                if (x >= 0 && y >= 0 && x < hotspots.getWidth() && y < hotspots.getHeight())
                    color = hotspots.getPixel(x, y);

            }
        }
        // The result is a full ARGB int, which the callers compare against the colour constants
        // with ColorTool.closeMatch and a tolerance of 25.
        return color;
    }
}
