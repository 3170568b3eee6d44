package com.rallabex.lockdownnecrosis1;

/**
 * A sample loaded into the sound pool.
 */
class bb_audio_Sound{
	/**
	 * The id that SoundPool.load returned; play takes it.
	 */
	int bb_sample;

	bb_audio_Sound(int sample){
		bb_sample=sample;
	}
}
