/*
 * Plays short samples through one 32-stream SoundPool and music through one MediaPlayer. Each
 * numbered channel remembers its last stream, volume and rate, so a new sound on a channel stops
 * the old one and a volume change reaches a sound already playing. Only one music track exists at
 * a time; the music volume is stored so the next track starts at it. A failed load gives a null
 * sound, and failed music leaves none playing.
 */
package com.rallabex.lockdownnecrosis1;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import java.io.IOException;

/**
 * Samples play on 32 channels of a SoundPool; music is one MediaPlayer track at a time.
 */
class bb_audio{
	static SoundPool bb_pool=new SoundPool.Builder().setMaxStreams(32).build();
	static gxtkChannel[] bb_channels=new gxtkChannel[32];
	static MediaPlayer bb_music;
	static float bb_musicvolume=1;

	static{
		// Every channel 0 to 31 is filled here, so a valid channel number never finds null; any
		// other number throws.
		for(int i=0;i<32;i++) bb_channels[i]=new gxtkChannel();
	}

	static bb_audio_Sound bb_LoadSound(String path){
		try(AssetFileDescriptor fd=MonkeyGame.activity.getAssets().openFd(path)){
			return new bb_audio_Sound(bb_pool.load(fd,1));
		}catch(IOException e){
			return null;
		}
	}
	// Flag 1 loops the sound; what the channel played before stops.
	static void bb_PlaySound(bb_audio_Sound sound,int channel,int flags){
		gxtkChannel chan=bb_channels[channel];
		// Stream 0 means nothing is playing, which is also what SoundPool.play returns when it
		// fails.
		if(chan.stream!=0) bb_pool.stop(chan.stream);
		// A loop count of -1 repeats forever and 0 plays once.
		chan.stream=bb_pool.play(sound.bb_sample,chan.volume,chan.volume,0,(flags&1)!=0 ? -1 : 0,chan.rate);
	}
	static void bb_SetChannelVolume(int channel,float volume){
		gxtkChannel chan=bb_channels[channel];
		chan.volume=volume;
		if(chan.stream!=0) bb_pool.setVolume(chan.stream,volume,volume);
	}
	// Flag 1 loops the track; the track playing before stops.
	static void bb_PlayMusic(String path,int flags){
		// Stopped first, so even a track that fails to open leaves silence.
		bb_StopMusic();
		try(AssetFileDescriptor fd=MonkeyGame.activity.getAssets().openFd(path)){
			MediaPlayer music=new MediaPlayer();
			music.setDataSource(fd.getFileDescriptor(),fd.getStartOffset(),fd.getLength());
			music.setLooping((flags&1)!=0);
			music.setVolume(bb_musicvolume,bb_musicvolume);
			music.prepare();
			music.start();
			// Set only after start succeeds, so on failure bb_music stays null.
			bb_music=music;
		}catch(IOException e){
		}
	}
	static void bb_StopMusic(){
		if(bb_music==null) return;
		bb_music.stop();
		bb_music.release();
		bb_music=null;
	}
	static void bb_SetMusicVolume(float volume){
		bb_musicvolume=volume;
		if(bb_music!=null) bb_music.setVolume(volume,volume);
	}
}
