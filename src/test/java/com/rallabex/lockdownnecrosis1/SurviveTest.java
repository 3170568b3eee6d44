/*
 * Plays the Survive and Time Challenge modes from the menu and checks movement, waves, kills,
 * bullet damage and the clock. Both play tests then follow game over through the stat page back to
 * the menu and to the saved high score.
 */
package com.rallabex.lockdownnecrosis1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SurviveTest{
	// From the main menu, PLAY then the mode at x on the mode screen, past the loading picture.
	static Phone play(int x){
		Phone phone=Games.inMenu();
		phone.hold(200,240,1);
		phone.hold(x,240,1);
		phone.update(2);
		return phone;
	}

	// Plays until the player is gone, then checks the game over, the stat page, OK and the high
	// score, which a score shown above it replaces.
	static void gameOverLeadsBackToTheMenu(Phone phone){
		bb__MyApp app=Games.app(phone);
		// At most 5000 updates, about 167 seconds at 30 a second, for game over to begin; the
		// score is read before the stat page.
		for(int i=0;i<5000 && app.bb_gameovertime==0;i++) phone.update(1);
		int shown=app.bb_score;
		phone.update(2);
		assertTrue(Games.shows(phone,400,240,0xC02020));
		while(!app.bb_statpage) phone.update(1);
		phone.update(1);
		assertTrue(Games.shows(phone,60,400,0x20A040));
		for(bb__Team team:bb_.bb_teamArray){
			if(team.bb_playerkills>0){
				// The first team with kills shows its first unit picture's centre pixel at 36,50,
				// masked to RGB.
				assertTrue(Games.shows(phone,36,50,team.bb_unitimage[0].bb_bitmap.getPixel(32,32)&0xFFFFFF));
				break;
			}
		}
		phone.hold(100,400,1);
		phone.update(1);
		assertTrue(app.bb_inmenu);
		assertEquals(1,app.bb_menumode);
		// The mode's high score stays at 10000 unless beaten: a shown 8000 leaves 10000, while
		// 25000 replaces it.
		assertEquals(Math.max(10000,shown),app.bb_highscore[bb_.bb_gamemode]);
		assertTrue(bb_app.bb_LoadState().startsWith(String.valueOf(app.bb_highscore[0])));
	}

	@Test
	public void survivePlayerSteersFightsTheWavesAndDies(){
		Phone phone=play(300);
		bb__MyApp app=Games.app(phone);
		assertEquals(0,bb_.bb_gamemode);
		bb__Unit player=bb_.bb_unitArray[0];
		assertEquals(400.0f,player.bb_x,0);
		assertEquals(240.0f,player.bb_y,0);
		phone.hold(760,304,10);
		assertTrue(player.bb_x>440);
		// the first wave comes in from the edges
		phone.update(90);
		assertTrue(bb_.bb_unitArray.length>10);
		int kills=0;
		// Up to 600 updates for a first kill, stopping early if the player dies.
		for(int i=0;i<600 && kills==0 && player.bb_hitpoints>0;i++){
			phone.update(1);
			for(bb__Team team:bb_.bb_teamArray) kills+=team.bb_playerkills;
		}
		assertTrue(kills>0);
		assertTrue(player.bb_score>=100+app.bb_wave);
		gameOverLeadsBackToTheMenu(phone);
	}

	@Test
	public void aBulletHitsNoMoreUnitsThanItsDamage(){
		Phone phone=play(300);
		bb__MyApp app=Games.app(phone);
		for(int i=0;i<3;i++) app.bbm_AddUnit(0,600.0f,100.0f,1);
		int n=bb_.bb_unitArray.length;
		int hitpoints=bb_.bb_unitArray[n-1].bb_hitpoints;
		// Three units sit on one spot, and the bullet is made at that spot with no speed.
		bb__Bullet bullet=new bb__Bullet().bb_Bullet_new(600.0f,100.0f,0.0f,0.0f,0,0);
		bullet.bbm_Update();
		int lost=0;
		for(int i=n-3;i<n;i++) lost+=hitpoints-bb_.bb_unitArray[i].bb_hitpoints;
		// One hitpoint is lost across all three, all of it by the first of them.
		assertEquals(1,lost);
		assertEquals(hitpoints-1,bb_.bb_unitArray[n-3].bb_hitpoints);
		assertTrue(bullet.bb_remove);
	}

	@Test
	public void timeChallengeEndsWhenTheClockRunsOut(){
		Phone phone=play(500);
		bb__MyApp app=Games.app(phone);
		assertEquals(2,bb_.bb_gamemode);
		int clock=app.bb_mazetimer;
		phone.update(90);
		// The clock drops by one each update.
		assertEquals(clock-90,app.bb_mazetimer);
		assertTrue(bb_.bb_unitArray.length>10);
		bb__Unit player=bb_.bb_unitArray[0];
		// With this many hitpoints only the clock can end the run; once it runs out, the player is
		// no longer unitArray[0].
		player.bb_hitpoints=1000000;
		app.bb_mazetimer=3;
		phone.update(3);
		assertFalse(bb_.bb_unitArray[0]==player);
		gameOverLeadsBackToTheMenu(phone);
	}
}
