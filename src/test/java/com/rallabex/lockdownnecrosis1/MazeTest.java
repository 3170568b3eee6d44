/*
 * Robolectric tests that drive the whole game by taps and updates and check its globals and
 * pixels. Helpers walk the menus to a new game's intro or to a continued game built from a saved
 * state, skip the intro, find units by team number, place the player on a map cell and finish a
 * level by touching the civilian and then standing on the door. The tests cover the intro and
 * level one's contents, mazes that repeat for the same level and difficulty, restoring a save, the
 * terminal's shop, weapon swapping, bonus rounds, the level-twenty boss with the outro, and the
 * maze clock running out.
 */
package com.rallabex.lockdownnecrosis1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MazeTest{
	// PLAY, MAZE, NEW, then EASY, MEDIUM or HARD at x: the intro of level 1.
	static Phone newGame(Phone phone,int x){
		// The difficulty taps use x 100, 300 and 500; level1 passes 300 for MEDIUM.
		phone.hold(200,240,1);
		phone.hold(100,240,1);
		phone.hold(200,240,1);
		phone.hold(x,240,1);
		return phone;
	}

	// The intro's SKIP takes effect on release.
	static void skip(Phone phone){
		// SKIP acts on release, so the tap is followed by one update to let the game react.
		phone.hold(730,430,1);
		phone.update(1);
	}

	// From a new game's intro into play, Back to the maze screen, then NEW and the difficulty at x.
	static void newGameAgain(Phone phone,int x){
		skip(phone);
		// Back during play returns to the maze screen; one update lets that happen before NEW is
		// tapped.
		phone.back();
		phone.update(1);
		phone.hold(200,240,1);
		phone.hold(x,240,1);
		// Three updates give the new level time to be built before its maze is read.
		phone.update(3);
	}

	// PLAY, MAZE, CONTINUE with this saved state.
	static Phone continueGame(String state){
		Phone phone=Games.inMenu();
		// Saved before CONTINUE is tapped, so the continue reads this state.
		bb_app.bb_SaveState(state);
		phone.hold(200,240,1);
		phone.hold(100,240,1);
		phone.hold(400,240,1);
		// the world is built again behind the loading picture, after the doors picture
		while(Games.app(phone).bb_loadinglevel || Games.app(phone).bb_doorsdisplay>0) phone.update(1);
		return phone;
	}

	static String saved(int level){
		// Three number lines, then fields after "|": the level comes first, so a save at level 2
		// contains "\n|2|". The continue test reads ammo 700, cash 1234, suit levels 1, 2, 3,
		// weapon ranks 1,-1,1,-1,0,-1, score 50000 and difficulty 2 from it.
		return "10000\n10000\n10000\n|"+level+"|700|1234|1|2|3|1|1|1|0|1|0|2|3|2|1|-1|1|-1|0|-1|50000|2|40";
	}

	static bb__Unit unit(int team){
		// First unit of the team in array order, or null when the team has none.
		for(bb__Unit u:bb_.bb_unitArray) if(u.bb_team==team) return u;
		return null;
	}

	static int count(int team){
		int n=0;
		for(bb__Unit u:bb_.bb_unitArray) if(u.bb_team==team) n++;
		return n;
	}

	// Puts the player on the centre of a map cell.
	static void putPlayer(int cell){
		// Column is cell%tilex and row is cell/tilex; adding 64 reaches a cell's middle when
		// tilesize is 128.
		bb_.bb_unitArray[0].bb_x=(cell%bb_.bb_tilex)*bb_.bb_tilesize+64;
		bb_.bb_unitArray[0].bb_y=(cell/bb_.bb_tilex)*bb_.bb_tilesize+64;
		bb_.bb_unitArray[0].bb_tx=bb_.bb_unitArray[0].bb_x;
		bb_.bb_unitArray[0].bb_ty=bb_.bb_unitArray[0].bb_y;
	}

	static int door(){
		// The first cell whose value is above 1 is taken as the door; -1 means the maze has none,
		// as on the boss level.
		for(int i=0;i<bb_.bb_mazemapArray.length;i++) if(bb_.bb_mazemapArray[i]>1) return i;
		return -1;
	}

	// Touches the civilian, then stands on the door.
	static void completeLevel(Phone phone){
		// Team 25 is the civilian, as level one's unit list shows.
		bb__Unit civilian=unit(25);
		bb_.bb_unitArray[0].bb_x=civilian.bb_x;
		bb_.bb_unitArray[0].bb_y=civilian.bb_y;
		phone.update(1);
		assertTrue(bb_.bb_civilianfound);
		phone.update(1);
		// One more update shows the rescue banner, checked by its magenta pixel.
		assertTrue(Games.shows(phone,110,360,0xE020E0));
		putPlayer(door());
		phone.update(1);
	}

	@Test
	public void newGameShowsTheIntroThenBuildsLevelOneAndCompletesIt(){
		Phone phone=newGame(Games.inMenu(),100);
		bb__MyApp app=Games.app(phone);
		assertEquals(7,app.bb_menumode);
		assertEquals(-1,bb_.bb_difficultysetting);
		phone.update(100);
		assertNotNull(bb_.bb_introimage);
		// The intro line moves down the 480-pixel screen as introtime runs to 300: at introtime
		// 150 the line is at y 240, so y 120 must show the intro's blue and y 300 must still be
		// black.
		int line=480*bb_.bb_introtime/300;
		assertTrue(Games.shows(phone,400,line/2,0x203050));
		assertTrue(Games.shows(phone,400,line+60,0x000000));
		// Pressing alone does not skip; menumode stays 7 until the release.
		phone.touch(android.view.MotionEvent.ACTION_DOWN,730,430);
		phone.update(2);
		assertEquals(7,app.bb_menumode);
		phone.touch(android.view.MotionEvent.ACTION_UP,730,430);
		phone.update(1);
		assertFalse(app.bb_inmenu);
		// level 1: terminal beside the player, civilian, pickups, tutorial
		assertEquals(1,app.bb_level);
		assertTrue(app.bb_mazetimer>2600);
		bb__Unit player=bb_.bb_unitArray[0];
		assertEquals(15,bb_.bb_unitArray[1].bb_team);
		// Unit 1, the terminal (team 15), stands 48 units right of the player.
		assertEquals(player.bb_x+48,bb_.bb_unitArray[1].bb_x,0);
		assertEquals(25,bb_.bb_unitArray[2].bb_team);
		// Eight pickups, split between teams 14 and 16.
		assertEquals(8,count(14)+count(16));
		assertEquals(1,app.bb_tutorialmode);
		int[] maze=bb_.bb_mazemapArray.clone();
		phone.update(1);
		assertTrue(Games.shows(phone,400,300,0x2080C0));
		assertTrue(Games.shows(phone,470,30,0x4080E0));
		assertTrue(Games.shows(phone,704+4,140+4,0x20FFFF));
		// enemies spawn around the player
		for(int i=0;i<300 && count(1)+count(2)+count(3)+count(5)==0;i++) phone.update(1);
		assertTrue(count(1)+count(2)+count(3)+count(5)>0);
		// the civilian and the rescue banner, then the door
		completeLevel(phone);
		assertEquals(2,app.bb_level);
		// Finishing the level saves at once, so the state already names level 2.
		assertTrue(bb_app.bb_LoadState().contains("\n|2|"));
		phone.update(1);
		assertTrue(Games.shows(phone,100,100,0x505860));
		assertTrue(Games.shows(phone,400,200,0x20A040));
		phone.update(80);
		assertEquals(2,app.bb_level);
		// Level 2's maze differs from level 1's copy taken earlier.
		assertFalse(java.util.Arrays.equals(maze,bb_.bb_mazemapArray));
	}

	@Test
	public void theSameLevelAndDifficultyGiveTheSameMaze(){
		Phone phone=newGame(Games.inMenu(),300);
		phone.update(3);
		int[] medium=bb_.bb_mazemapArray.clone();
		newGameAgain(phone,300);
		assertArrayEquals(medium,bb_.bb_mazemapArray);
		// a turn goes either way on the other axis, so the maze also grows right of the start
		int right=0;
		// Offset of a cell's column from the map's middle column; the widest offset must pass 4.
		for(int i=0;i<medium.length;i++) if(medium[i]!=0) right=Math.max(right,i%bb_.bb_tilex-bb_.bb_tilex/2);
		assertTrue(right>4);
		// HARD at the same level gives a different maze.
		newGameAgain(phone,500);
		assertFalse(java.util.Arrays.equals(medium,bb_.bb_mazemapArray));
	}

	@Test
	public void continueStartsAtTheSavedLevelWithTheSavedPlayer(){
		Phone phone=continueGame(saved(6));
		bb__MyApp app=Games.app(phone);
		assertFalse(app.bb_inmenu);
		assertEquals(6,app.bb_level);
		bb__Unit player=bb_.bb_unitArray[0];
		assertEquals(1234,player.bb_cash);
		assertEquals(700,player.bb_gunammo);
		assertEquals(1,player.bb_bluesuitlevel);
		assertEquals(2,player.bb_greensuitlevel);
		assertEquals(3,player.bb_redsuitlevel);
		assertEquals(1,player.bb_scattergun);
		assertEquals(1,player.bb_machinegun);
		assertEquals(0,player.bb_flamer);
		assertEquals(1,player.bb_laser);
		assertEquals(3,player.bb_weaponequipped);
		assertEquals(2,player.bb_rank);
		assertArrayEquals(new int[]{1,-1,1,-1,0,-1},player.bb_weaponrank);
		assertEquals(50000,player.bb_score);
		assertEquals(2,bb_.bb_difficultysetting);
		assertEquals(20+2*4,player.bb_maxhitpoints);
	}

	// Into level 1 at MEDIUM, past the intro.
	static Phone level1(){
		Phone phone=newGame(Games.inMenu(),300);
		// One update after the skip puts the game in play, with the player beside the terminal.
		skip(phone);
		phone.update(1);
		return phone;
	}

	@Test
	public void terminalShopPagesThroughThePricesAndBuysWithinTheCaps(){
		Phone phone=level1();
		bb__MyApp app=Games.app(phone);
		bb__Unit player=bb_.bb_unitArray[0];
		assertTrue(player.bb_nearterminal);
		// The tap at (100,400) uses the terminal; the maze clock stands still while it is in use.
		phone.hold(100,400,1);
		assertTrue(player.bb_useterminal);
		int clock=app.bb_mazetimer;
		phone.update(10);
		assertEquals(clock,app.bb_mazetimer);
		// Cash of 3250 makes each purchase's change exact: 3250-100=3150, then -1000=2150, then
		// -2000=150.
		player.bb_cash=3250;
		int ammo=player.bb_gunammo;
		// ammo: 100 for 100 rounds
		phone.hold(500,400,1);
		phone.update(1);
		assertEquals(100,app.bb_terminalcash);
		phone.hold(700,100,1);
		assertEquals(3150,player.bb_cash);
		assertEquals(ammo+100,player.bb_gunammo);
		// red suit: (level+1)*1000, up to level 5
		phone.hold(500,400,1);
		phone.update(1);
		assertEquals(1000,app.bb_terminalcash);
		phone.hold(700,100,1);
		assertEquals(1,player.bb_redsuitlevel);
		assertEquals(2150,player.bb_cash);
		phone.hold(700,100,1);
		assertEquals(2000,app.bb_terminalcash);
		phone.hold(700,100,1);
		assertEquals(2,player.bb_redsuitlevel);
		assertEquals(150,player.bb_cash);
		// the rifle: no dearer than the player's rank allows
		for(int i=0;i<3;i++) phone.hold(500,400,1);
		phone.update(1);
		assertEquals(5,app.bb_terminalstate);
		assertEquals(0,app.bb_terminalcash);
		player.bb_rank=1;
		player.bb_cash=1000;
		phone.update(1);
		assertEquals(500,app.bb_terminalcash);
		phone.hold(700,100,1);
		assertEquals(1,player.bb_weaponrank[0]);
		assertEquals(500,player.bb_cash);
		// the flamer, not owned yet: 750
		phone.hold(500,400,1);
		player.bb_cash=1500;
		phone.update(1);
		assertEquals(750,app.bb_terminalcash);
		phone.hold(700,100,1);
		assertEquals(1,player.bb_flamer);
		assertEquals(0,player.bb_weaponrank[1]);
		assertEquals(750,player.bb_cash);
		// BACK, MAP, OK
		phone.hold(300,400,1);
		assertEquals(5,app.bb_terminalstate);
		phone.hold(700,400,1);
		assertEquals(0,app.bb_terminalstate);
		phone.hold(100,400,1);
		assertFalse(player.bb_useterminal);
		phone.update(1);
		// Once the terminal is closed the clock runs again and is 2 lower.
		assertEquals(clock-2,app.bb_mazetimer);
	}

	@Test
	public void swapStepsThroughTheWeaponsThePlayerOwns(){
		Phone phone=level1();
		bb__Unit player=bb_.bb_unitArray[0];
		// With the flamer and laser owned, each tap on (100,200) moves to the next owned weapon:
		// 2, 6, 1, then back.
		player.bb_flamer=1;
		player.bb_laser=1;
		phone.update(1);
		// The swap button and the next-weapon icon at (172,272) show their weapons' colours; a
		// full cycle swaps the two colours.
		assertTrue(Games.shows(phone,100,200,0xC0C0C0));
		assertTrue(Games.shows(phone,172,272,0xFF6000));
		int[] equipped={2,6,1};
		for(int weapon:equipped){
			phone.hold(100,200,1);
			assertEquals(weapon,player.bb_weaponequipped);
		}
		phone.hold(100,200,1);
		phone.update(1);
		assertTrue(Games.shows(phone,100,200,0xFF6000));
		assertTrue(Games.shows(phone,172,272,0x20E0E0));
	}

	@Test
	public void everyFourthLevelIsABonusRoundThatEndsAtItsTop(){
		// Completing level 3 leads to level 4's bonus round: a 16 by 256 map with a clock of 1200.
		Phone phone=continueGame(saved(3));
		bb__MyApp app=Games.app(phone);
		completeLevel(phone);
		assertEquals(4,app.bb_level);
		assertEquals(1,bb_.bb_bonusmode);
		assertEquals(16,bb_.bb_tilex);
		assertEquals(256,bb_.bb_tiley);
		assertEquals(1200,app.bb_mazetimer);
		bb__Unit tank=bb_.bb_unitArray[0];
		// After 80 updates the tank climbs: 10 updates later it is more than 50 units higher.
		phone.update(80);
		float y=tank.bb_y;
		phone.update(10);
		assertTrue(tank.bb_y<y-50);
		// y 245 is at the top: the round ends, level 4 starts in a 32-wide maze and is saved.
		tank.bb_y=245;
		phone.update(1);
		assertEquals(0,bb_.bb_bonusmode);
		assertEquals(4,app.bb_level);
		assertEquals(32,bb_.bb_tilex);
		assertTrue(bb_app.bb_LoadState().contains("\n|4|"));
	}

	@Test
	public void levelTwentyHasTheBossThenTheStatPageAndTheOutro(){
		Phone phone=continueGame(saved(19));
		bb__MyApp app=Games.app(phone);
		completeLevel(phone);
		// 20 is a fourth level: its bonus round comes first
		phone.update(80);
		bb_.bb_unitArray[0].bb_y=245;
		phone.update(80);
		assertEquals(20,app.bb_level);
		assertEquals(0,bb_.bb_bonusmode);
		bb__Unit boss=unit(26);
		assertNotNull(boss);
		// No door exists while the boss lives.
		assertEquals(-1,door());
		// At 0 hitpoints the boss still stands for 10 updates with gold at the centre, is then
		// removed, and menumode becomes 8.
		boss.bb_hitpoints=0;
		phone.update(10);
		assertTrue(unit(26)!=null);
		assertTrue(Games.shows(phone,400,240,0xE0C020));
		while(unit(26)!=null) phone.update(1);
		phone.update(1);
		assertEquals(8,app.bb_menumode);
		// the clock running out now leaves no units at all; play goes on to the stat page
		app.bb_mazetimer=2;
		phone.update(3);
		assertEquals(0,bb_.bb_unitArray.length);
		while(!app.bb_statpage) phone.update(1);
		// The tap at (100,400) on the stat page leads to the menu's mode 8; 100 updates later
		// green shows at the top.
		phone.hold(100,400,1);
		phone.update(1);
		assertTrue(app.bb_inmenu);
		assertEquals(8,app.bb_menumode);
		phone.update(100);
		assertTrue(Games.shows(phone,400,40,0x305020));
	}

	@Test
	public void whenTheMazeTimerRunsOutThePlayerIsGone(){
		Phone phone=level1();
		bb__MyApp app=Games.app(phone);
		// With the clock at 2, three updates run it out and the player's avatar flag is cleared.
		app.bb_mazetimer=2;
		phone.update(3);
		assertFalse(bb_.bb_unitArray[0].bb_avatar);
		while(!app.bb_statpage) phone.update(1);
		phone.hold(100,400,1);
		phone.update(1);
		assertTrue(app.bb_inmenu);
	}
}
