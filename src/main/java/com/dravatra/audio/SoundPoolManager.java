package com.dravatra.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.dravatra.R;

/**
 * Plays the short scan sounds: R.raw.success_beep for a good scan, R.raw.failure_beep for a bad
 * one. One instance for the app; both sounds are loaded when it is made.
 */
public class SoundPoolManager {

    private static SoundPoolManager instance;

    private final SoundPool soundPool;
    private final int successSoundId;
    private final int failureSoundId;

    private SoundPoolManager(Context context) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(attributes)
                .build();
        successSoundId = soundPool.load(context, R.raw.success_beep, 1);
        failureSoundId = soundPool.load(context, R.raw.failure_beep, 1);
    }

    public static synchronized SoundPoolManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Plays the success sound when success is true, else the failure sound. A sound still loading
     * is not played.
     */
    public void playRinging(boolean success) {
        soundPool.play(success ? successSoundId : failureSoundId, 1f, 1f, 1, 0, 1f);
    }
}
