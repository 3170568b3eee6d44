/*
 * Holds the game's shared state as statics: the live units, bullets, explosions and teams; the
 * maze grid and its clutter layer; the camera, zoom and design-screen scale; the mode flags,
 * timers and combo counters; and the images, buttons and sounds loaded once and used everywhere.
 * The object arrays start empty, and the sound arrays start full of nulls. Nothing here resets
 * itself, so state outlives a level and even the activity within one process, which is why the
 * tests set some modes back before each start.
 */
package com.rallabex.lockdownnecrosis1;

/**
 * The game's globals.
 */
class bb_{
	// units, shots and explosions in play
	static bb__Unit[] bb_unitArray=new bb__Unit[0];
	static bb__Bullet[] bb_bulletArray=new bb__Bullet[0];
	static bb__Explosion[] bb_explodeArray=new bb__Explosion[0];
	static bb__Team[] bb_teamArray=new bb__Team[0];
	/**
	 * An upper bound on teams; the tests find units of teams up to 26.
	 */
	static int bb_maxteams=27;
	// the maze: one cell a tile, tilex*y+x
	static int[] bb_mazemapArray=new int[0];
	static int[] bb_mazemapclutterArray=new int[0];
	/**
	 * World units per maze cell: cell c's corner lies at x (c%tilex)*tilesize and y
	 * (c/tilex)*tilesize.
	 */
	static int bb_tilesize=0;
	static int bb_tilex=0;
	static int bb_tiley=0;
	// the camera and the design screen's scale
	static float bb_mazecentrex=0.0f;
	static float bb_mazecentrey=0.0f;
	static float bb_zoom=1.0f;
	/**
	 * GuiButton divides touch positions by these to reach the 800x480 design screen: with gscalex
	 * 2, a touch at x 900 lands on design x 450.
	 */
	static float bb_gscalex=1.0f;
	static float bb_gscaley=1.0f;
	// modes
	static int bb_gamemode=0;
	/**
	 * 1 during a bonus round and back to 0 when it ends, as the bonus-round test checks.
	 */
	static int bb_bonusmode=0;
	static int bb_difficultysetting=0;
	static int bb_soundmode=0;
	static int bb_musicmode=0;
	// timers and counters
	static boolean bb_civilianfound=false;
	static int bb_civilianfoundtime=0;
	static int bb_combotime=0;
	static int bb_comboended=0;
	static int bb_combocount=0;
	static int bb_combodisplaytime=0;
	static int bb_hitpointflashtime=0;
	static int bb_rankupgradetime=0;
	static float bb_rankupgradepercent=0.0f;
	static int bb_introtime=0;
	// shared images and buttons
	static bb_graphics_Image[] bb_explosionimage=new bb_graphics_Image[0];
	static bb_graphics_Image[] bb_bulletimage=new bb_graphics_Image[0];
	static bb_graphics_Image bb_comboimage=null;
	static bb_graphics_Image bb_civilianfoundimage=null;
	static bb_graphics_Image bb_starrankimage=null;
	static bb_graphics_Image bb_terminalimage=null;
	static bb_graphics_Image bb_shieldimage=null;
	static bb_graphics_Image bb_introimage=null;
	static bb_gui_GuiButton bb_okbutton=null;
	static bb_gui_GuiButton bb_usebutton=null;
	static bb_gui_GuiButton bb_swapbutton=null;
	// sounds
	static bb_audio_Sound[] bb_phaseriflesound=new bb_audio_Sound[4];
	static bb_audio_Sound[] bb_playergruntsound=new bb_audio_Sound[4];
	static bb_audio_Sound[] bb_zombiesquishsound=new bb_audio_Sound[2];
	static bb_audio_Sound[] bb_zombiegruntsound=new bb_audio_Sound[5];
	static bb_audio_Sound bb_shotgunsound=null;
	static bb_audio_Sound bb_scattersound=null;
	static bb_audio_Sound bb_rocketsound=null;
	static bb_audio_Sound bb_buysound=null;
	static bb_audio_Sound bb_introbeepsound=null;
	static bb_audio_Sound bb_footstepsound=null;
	static bb_audio_Sound bb_dooropensound=null;
	static bb_audio_Sound bb_computeronsound=null;
	static bb_audio_Sound bb_clicksound=null;
}
