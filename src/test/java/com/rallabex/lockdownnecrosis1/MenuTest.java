/*
 * Drives the menus through Phone and checks each screen by its menumode, by the click heard on
 * audio channel 4 and by drawn pixels. The tests cover moving between screens, the options
 * toggles, the ways out of play and out of the game, and how high scores and the saved game return
 * through bb_app's LoadState and SaveState on a new start. Each test begins at Games.inMenu and
 * taps along the row at y 240.
 */
package com.rallabex.lockdownnecrosis1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest{
	/**
	 * The saved state before any play; the last test first checks for it, then checks that play
	 * and SaveState change it.
	 */
	static final String FRESH="10000\n10000\n10000\n|1|400|0|0|0|0|1|0|0|0|0|0|0|1|0|0|-1|-1|-1|-1|-1|0|0|0";

	// Taps a button on the menus' row and tells whether it clicked (the click plays on channel 4).
	static boolean tapClicks(Phone phone,int x){
		// Clearing the stream first keeps a click left over from an earlier tap from counting as
		// this tap's.
		bb_audio.bb_channels[4].stream=0;
		phone.hold(x,240,1);
		return bb_audio.bb_channels[4].stream!=0;
	}

	@Test
	public void eachMenuScreenLeadsOnAndBackWithAClick(){
		Phone phone=Games.inMenu();
		bb__MyApp app=Games.app(phone);
		// PLAY, MAZE, NEW, then BACK three times; CREDITS and its BACK
		int[][] taps={{200,1},{100,2},{200,6},{700,2},{700,1},{700,0},{600,5}};
		for(int[] tap:taps){
			assertTrue(tapClicks(phone,tap[0]));
			assertEquals(tap[1],app.bb_menumode);
		}
		// One update lets the screen reached by the last tap draw before its pixels are read.
		phone.update(1);
		assertTrue(Games.shows(phone,100,100,0x402060));
		assertTrue(Games.shows(phone,400,350,0x8080C0));
		assertTrue(tapClicks(phone,700));
		assertEquals(0,app.bb_menumode);
	}

	@Test
	public void optionsSwitchSoundAndMusicAndMoveTheControls(){
		Phone phone=Games.inMenu();
		bb__MyApp app=Games.app(phone);
		tapClicks(phone,400);
		assertEquals(4,app.bb_menumode);
		// This tap switches sound off, and no click is heard from it.
		assertFalse(tapClicks(phone,300));
		assertEquals(0,bb_.bb_soundmode);
		assertFalse(tapClicks(phone,500));
		assertEquals(0,bb_.bb_musicmode);
		assertNull(bb_audio.bb_music);
		// A second tap on the same button brings music back with a new, playing player.
		tapClicks(phone,500);
		assertTrue(bb_audio.bb_music.isPlaying());
		assertTrue(tapClicks(phone,300));
		assertEquals(1,bb_.bb_soundmode);
		// The tap at 100 moves both buttons to x 700.
		tapClicks(phone,100);
		assertEquals(700.0f,bb_.bb_usebutton.bb_x,0);
		assertEquals(700.0f,bb_.bb_swapbutton.bb_x,0);
		phone.update(1);
		assertTrue(Games.shows(phone,14,304,0x606060));
		// in play the touch pad is now on the left: it steers there, not on the right
		tapClicks(phone,700);
		tapClicks(phone,200);
		tapClicks(phone,300);
		// Holding at x 700, where the pad was before, leaves the player at its start x of 400.
		phone.hold(700,304,10);
		assertEquals(400.0f,bb_.bb_unitArray[0].bb_x,0);
		phone.hold(40,304,10);
		assertTrue(bb_.bb_unitArray[0].bb_x<350);
	}

	@Test
	public void backAndExitLeavePlayForTheMenuAndTheMenuForGood(){
		Phone phone=Games.inMenu();
		bb__MyApp app=Games.app(phone);
		// not during the intro
		tapClicks(phone,200);
		tapClicks(phone,100);
		tapClicks(phone,200);
		tapClicks(phone,100);
		assertEquals(7,app.bb_menumode);
		phone.back();
		phone.update(1);
		assertEquals(7,app.bb_menumode);
		phone.hold(730,430,1);
		phone.update(1);
		assertFalse(app.bb_inmenu);
		// in play, Back and EXIT return to the menu and restart the music
		for(int exit=0;exit<2;exit++){
			MediaPlayer music=bb_audio.bb_music;
			// The first pass uses the Back key, the second the button at 32,32.
			if(exit==0) phone.back(); else phone.hold(32,32,1);
			phone.update(1);
			assertTrue(app.bb_inmenu);
			assertNotSame(music,bb_audio.bb_music);
			assertTrue(bb_audio.bb_music.isPlaying());
			tapClicks(phone,400);
			assertFalse(app.bb_inmenu);
		}
		// in the menu, the logo fades in and out, then the game finishes
		phone.back();
		phone.hold(400,400,1);
		tapClicks(phone,700);
		phone.back();
		phone.update(35);
		assertTrue(Games.shows(phone,400,240,0xE0E0E0));
		assertFalse(phone.game.isFinishing());
		phone.update(45);
		assertTrue(phone.game.isFinishing());
	}

	@Test
	public void highScoresAndTheSavedGameAreKeptBetweenStarts(){
		Phone phone=Games.inMenu();
		assertEquals(FRESH,bb_app.bb_LoadState());
		tapClicks(phone,200);
		tapClicks(phone,300);
		bb_.bb_unitArray[0].bb_score=20000;
		phone.update(1);
		phone.back();
		phone.update(2);
		// Only the first line, the mode 0 high score, has changed from FRESH.
		assertTrue(bb_app.bb_LoadState().startsWith("20000\n10000\n10000\n|1|400|"));
		bb_app.bb_SaveState("20000\n10000\n12345\n|7|900|2500|1|2|3|1|0|1|0|0|0|0|3|2|0|-1|1|-1|-1|-1|40000|2|0");
		phone.home();
		// The state saved by SaveState carries over into this new start, so the next asserts read
		// its high scores and saved game.
		phone=Games.start();
		bb__MyApp app=Games.app(phone);
		assertEquals(20000,app.bb_highscore[0]);
		assertEquals(12345,app.bb_highscore[2]);
		assertEquals(7,app.bb_savegame.bb_levelnumber);
		assertEquals(2500,app.bb_savegame.bb_cash);
		assertEquals(40000,app.bb_savegame.bb_score);
		assertNotEquals(FRESH,bb_app.bb_LoadState());
	}
}
