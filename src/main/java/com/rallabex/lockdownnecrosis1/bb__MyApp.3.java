package com.rallabex.lockdownnecrosis1;

// Game application: on startup it loads images, sounds and teams, restores high scores and builds the world.
class bb__MyApp extends bb_app_App{
	bb_rallabex_Rallabex bb_rallabex = null;
	boolean bb_firstload = false;
	bb_graphics_Image bb_exiticon = null;
	bb_graphics_Image bb_pdaicon = null;
	bb_graphics_Image bb_rescueicon = null;
	bb_gui_GuiButton bb_exitbutton = null;
	bb_gui_GuiButton bb_togglecontrol = null;
	bb_gui_GuiButton bb_soundoffbutton = null;
	bb_gui_GuiButton bb_soundonbutton = null;
	bb_gui_GuiButton bb_musicoffbutton = null;
	bb_gui_GuiButton bb_musiconbutton = null;
	bb_gui_GuiButton bb_playlevel = null;
	bb_gui_GuiButton bb_playmaze = null;
	bb_gui_GuiButton bb_newbutton = null;
	bb_gui_GuiButton bb_continuebutton = null;
	bb_gui_GuiButton bb_backmenubutton = null;
	bb_gui_GuiButton bb_playsurvive = null;
	bb_gui_GuiButton bb_playtime = null;
	bb_gui_GuiButton bb_optionsbutton = null;
	bb_gui_GuiButton bb_creditsbutton = null;
	bb_gui_GuiButton[] bb_difficultybutton = new bb_gui_GuiButton[4];
	bb_gui_GuiButton bb_skipintrobutton = null;
	bb_graphics_Image bb_makersimage = null;
	int bb_menumode = 0;
	bb_graphics_Image[] bb_rankupgradeimage = new bb_graphics_Image[5];
	bb_graphics_Image bb_gameoverimage = null;
	bb_graphics_Image bb_victoryimage = null;
	bb_gui_GuiButton bb_buybutton = null;
	bb_gui_GuiButton bb_mapbutton = null;
	bb_gui_GuiButton bb_fwdbutton = null;
	bb_gui_GuiButton bb_backbutton = null;
	bb_graphics_Image bb_maxammoimage = null;
	bb_graphics_Image bb_fontimage = null;
	bb_graphics_Image bb_buttonringimage = null;
	bb_graphics_Image bb_floortileimage = null;
	bb_graphics_Image bb_lightimage = null;
	bb_graphics_Image[] bb_walltileimage = new bb_graphics_Image[5];
	bb_graphics_Image[] bb_doortileimage = new bb_graphics_Image[2];
	bb_graphics_Image[] bb_cluttertileimage = new bb_graphics_Image[5];
	bb_graphics_Image bb_levelsleftimage = null;
	bb_graphics_Image bb_levelcompleteimage = null;
	bb_graphics_Image bb_doorsimage = null;
	bb_graphics_Image bb_titleimage = null;
	float bb_titlealpha = (float)0;
	int bb_titletime = 0;
	bb_graphics_Image bb_loadingimage = null;
	bb_graphics_Image[] bb_backdropimage = new bb_graphics_Image[0];
	bb_graphics_Image[] bb_backglowimage = new bb_graphics_Image[2];
	bb_graphics_Image[] bb_tutorialimage = new bb_graphics_Image[10];
	bb_graphics_Image[] bb_terminalstateimage = new bb_graphics_Image[11];
	boolean bb_inmenu = false;
	bb__SavedGame bb_savegame = null;
	int[] bb_highscore = new int[3];
	
	@Override
	public int bbm_OnCreate(){
		// Music volume is set before PlayMusic starts the in-game track with loop flag 1, so
		// playback begins at 0.45.
		bb_audio.bb_SetMusicVolume((float)0.45);
		bb_firstload=false;
		// The helper object must exist before its text and button positions are assigned on the
		// following lines.
		bb_rallabex=(new bb_rallabex_Rallabex()).bb_Rallabex_new();
		bb_rallabex.bb_visitsitetext="http://www.greyfield.example/";
		bb_rallabex.bb_shareappsubject="Hey - try out this new game - 'Lockdown:Necrosis' by Greyfield Games!";
		bb_rallabex.bb_shareapptext="Lockdown:Necrosis - a great new game by Greyfield Games - get it here: market://details?id=com.rallabex.lockdownnecrosis1";
		bb_rallabex.bb_viewotherapptext="market://search?q=pub:%22GREYFIELD%20GAMES%22";
		bb_rallabex.bb_rateapptext="market://details?id=com.rallabex.lockdownnecrosis1";
		bb_rallabex.bb_gotopanel.bb_x=100.0f;
		bb_rallabex.bb_backtomenu.bb_x=100.0f;
		bb_exiticon=bb_graphics.bb_LoadImage("exiticon.png",1,1);
		bb_pdaicon=bb_graphics.bb_LoadImage("pdaicon.png",1,1);
		bb_rescueicon=bb_graphics.bb_LoadImage("rescueicon.png",1,1);
		bb_audio.bb_PlayMusic("ingame.m4a",1);
		// Sound and music modes both start at 1 on every launch. They are not read from the saved
		// state here.
		bb_.bb_soundmode=1;
		bb_.bb_musicmode=1;
		bb_exitbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("exit.png","","",32.0f,32.0f);
		bb_togglecontrol=(new bb_gui_GuiButton()).bb_GuiButton_new("swapcontrol1.png","","",100.0f,240.0f);
		// Each on/off pair sits at the same spot: sound at 300 and music at 500. Only one button
		// of each pair should be drawn for the current mode.
		bb_soundoffbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("soundoff1.png","","",300.0f,240.0f);
		bb_soundonbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("soundon1.png","","",300.0f,240.0f);
		bb_musicoffbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("musicoff1.png","","",500.0f,240.0f);
		bb_musiconbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("musicon1.png","","",500.0f,240.0f);
		bb_playlevel=(new bb_gui_GuiButton()).bb_GuiButton_new("play1.png","","",200.0f,240.0f);
		bb_playmaze=(new bb_gui_GuiButton()).bb_GuiButton_new("maze1.png","","",100.0f,240.0f);
		bb_newbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("new1.png","","",200.0f,240.0f);
		bb_continuebutton=(new bb_gui_GuiButton()).bb_GuiButton_new("continue1.png","","",400.0f,240.0f);
		// The back-to-menu button and the in-game back button share the image back1.png but have
		// different positions.
		bb_backmenubutton=(new bb_gui_GuiButton()).bb_GuiButton_new("back1.png","","",700.0f,240.0f);
		bb_playsurvive=(new bb_gui_GuiButton()).bb_GuiButton_new("survive1.png","","",300.0f,240.0f);
		bb_playtime=(new bb_gui_GuiButton()).bb_GuiButton_new("timechallenge1.png","","",500.0f,240.0f);
		bb_optionsbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("options1.png","","",400.0f,240.0f);
		bb_creditsbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("credits1.png","","",600.0f,240.0f);
		// The difficulty array has four slots, but only indices 0 to 2 get buttons here. These
		// match the three high score slots.
		bb_difficultybutton[0]=(new bb_gui_GuiButton()).bb_GuiButton_new("easy1.png","","",100.0f,240.0f);
		bb_difficultybutton[1]=(new bb_gui_GuiButton()).bb_GuiButton_new("medium1.png","","",300.0f,240.0f);
		bb_difficultybutton[2]=(new bb_gui_GuiButton()).bb_GuiButton_new("hard1.png","","",500.0f,240.0f);
		bb_skipintrobutton=(new bb_gui_GuiButton()).bb_GuiButton_new("skipintro1.png","","",730.0f,430.0f);
		bb_makersimage=bb_graphics.bb_LoadImage("whomadeit.png",1,1);
		bb_menumode=0;
		// The ok and use buttons share a position, so they are presumably never shown at the same
		// time.
		bb_.bb_okbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("ok1.png","","",100.0f,400.0f);
		bb_.bb_usebutton=(new bb_gui_GuiButton()).bb_GuiButton_new("use1.png","","",100.0f,400.0f);
		bb_.bb_swapbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("swap1.png","","",100.0f,200.0f);
		bb_rankupgradeimage[0]=bb_graphics.bb_LoadImage("captain1.png",1,1);
		bb_rankupgradeimage[1]=bb_graphics.bb_LoadImage("major1.png",1,1);
		bb_rankupgradeimage[2]=bb_graphics.bb_LoadImage("colonel1.png",1,1);
		bb_rankupgradeimage[3]=bb_graphics.bb_LoadImage("majorgeneral1.png",1,1);
		bb_rankupgradeimage[4]=bb_graphics.bb_LoadImage("general1.png",1,1);
		bb_gameoverimage=bb_graphics.bb_LoadImage("gameover.png",1,1);
		bb_victoryimage=bb_graphics.bb_LoadImage("victory.png",1,1);
		bb_buybutton=(new bb_gui_GuiButton()).bb_GuiButton_new("buyview1.png","","",700.0f,100.0f);
		bb_mapbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("mapview1.png","","",700.0f,400.0f);
		bb_fwdbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("fwd1.png","","",500.0f,400.0f);
		bb_backbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("back1.png","","",300.0f,400.0f);
		bb_maxammoimage=bb_graphics.bb_LoadImage("maxammocarried.png",1,1);
		bb_fontimage=bb_graphics.bb_LoadImage2("font1.png",32,64,10,1);
		bb_buttonringimage=bb_graphics.bb_LoadImage("buttonring1.png",1,1);
		bb_floortileimage=bb_graphics.bb_LoadImage("floortile1.jpg",1,1);
		bb_lightimage=bb_graphics.bb_LoadImage("light1.png",1,1);
		bb_walltileimage[0]=bb_graphics.bb_LoadImage("walluptile.png",1,1);
		bb_walltileimage[1]=bb_graphics.bb_LoadImage("cornertile.png",1,1);
		bb_walltileimage[2]=bb_graphics.bb_LoadImage("t3tile.png",1,1);
		bb_walltileimage[3]=bb_graphics.bb_LoadImage("t4tile.png",1,1);
		bb_walltileimage[4]=bb_graphics.bb_LoadImage("t2tile.png",1,1);
		bb_doortileimage[0]=bb_graphics.bb_LoadImage("doortile1.png",1,1);
		bb_doortileimage[1]=bb_graphics.bb_LoadImage("doortile1a.png",1,1);
		int bbt_cindex=0;
		while(bbt_cindex<=4){
			// Clutter files clutter0 to clutter4 map directly to slots 0 to 4 with no offset,
			// unlike the sound loops below.
			bb_cluttertileimage[bbt_cindex]=bb_graphics.bb_LoadImage("clutter"+String.valueOf(bbt_cindex)+".png",1,1);
			bbt_cindex=bbt_cindex+1;
		}
		// These images load with the default flags, unlike most others here, which pass the
		// literal 1.
		bb_.bb_comboimage=bb_graphics.bb_LoadImage("killercombo1.png",1,bb_graphics_Image.bb_DefaultFlags);
		bb_.bb_civilianfoundimage=bb_graphics.bb_LoadImage("rescuemsg1.png",1,bb_graphics_Image.bb_DefaultFlags);
		bb_levelsleftimage=bb_graphics.bb_LoadImage("levelsleft1.png",1,bb_graphics_Image.bb_DefaultFlags);
		bb_levelcompleteimage=bb_graphics.bb_LoadImage("levelcomplete.png",1,1);
		// The tile size comes from the floor tile's pixel width. The floor image must have loaded
		// by now, or this call fails on a null reference.
		bb_.bb_tilesize=bb_floortileimage.bbm_Width();
		bb_.bb_tilex=32;
		bb_.bb_tiley=32;
		// The font is installed only when its image loaded. Text drawing after a failed load keeps
		// whatever font was set before.
		if(bb_fontimage!=null){
			bb_graphics.bb_SetFont(bb_fontimage,48);
		}
		bb_.bb_starrankimage=bb_graphics.bb_LoadImage("starrank1.png",1,1);
		bb_.bb_terminalimage=bb_graphics.bb_LoadImage("monitorwall.png",1,1);
		bb_doorsimage=bb_graphics.bb_LoadImage("doors.jpg",1,1);
		bb_.bb_shieldimage=bb_graphics.bb_LoadImage("shield1.png",1,1);
		bb_titleimage=bb_graphics.bb_LoadImage("title1.jpg",1,1);
		// The title fade starts fully transparent, with its timer at zero.
		bb_titlealpha=(float)0;
		bb_titletime=0;
		bb_loadingimage=bb_graphics.bb_LoadImage("loading.png",1,1);
		// The backdrop array is declared with length 0, so it must be grown to one slot before
		// index 0 is written.
		bb_backdropimage=(bb_graphics_Image[])bb_std_lang.resizeArray(bb_backdropimage,1);
		bb_backdropimage[0]=bb_graphics.bb_LoadImage("backdrop1.png",1,1);
		bb_backglowimage[0]=bb_graphics.bb_LoadImage("backglow1.png",1,1);
		bb_backglowimage[1]=bb_graphics.bb_LoadImage("backglow2.png",1,1);
		// The shared explosion array is resized first, and the local alias is taken after that.
		// Taking the alias before the resize would make it point at the old array.
		bb_.bb_explosionimage=(bb_graphics_Image[])bb_std_lang.resizeArray(bb_.bb_explosionimage,1);
		bb_graphics_Image[] bb_explosionimage=bb_.bb_explosionimage;
		int bb_t1=1;
		bb_explosionimage[0]=bb_graphics.bb_LoadImage2("explosion25.png",64,64,25,bb_t1);
		bb_.bb_bulletimage=(bb_graphics_Image[])bb_std_lang.resizeArray(bb_.bb_bulletimage,1);
		bb_.bb_bulletimage[0]=bb_graphics.bb_LoadImage("bullet1.png",1,1);
		// Only the first three of the ten tutorial slots are filled, and slots 3 to 9 stay null.
		bb_tutorialimage[0]=bb_graphics.bb_LoadImage("tutorial1.png",1,1);
		bb_tutorialimage[1]=bb_graphics.bb_LoadImage("tutorial2.png",1,1);
		bb_tutorialimage[2]=bb_graphics.bb_LoadImage("tutorial3.png",1,1);
		// Index 0 of the terminal state images is never loaded and stays null. Only indices 1 to
		// 10 hold icons, so a state value of 0 has no image.
		bb_terminalstateimage[1]=bb_graphics.bb_LoadImage("ammoicon1.png",1,1);
		bb_terminalstateimage[2]=bb_graphics.bb_LoadImage("bootsicon1.png",1,1);
		bb_terminalstateimage[3]=bb_graphics.bb_LoadImage("medicicon1.png",1,1);
		bb_terminalstateimage[4]=bb_graphics.bb_LoadImage("armouricon1.png",1,1);
		bb_terminalstateimage[5]=bb_graphics.bb_LoadImage("rifleicon1.png",1,1);
		bb_terminalstateimage[6]=bb_graphics.bb_LoadImage("flamericon1.png",1,1);
		bb_terminalstateimage[7]=bb_graphics.bb_LoadImage("mgunicon1.png",1,1);
		bb_terminalstateimage[8]=bb_graphics.bb_LoadImage("sgunicon1.png",1,1);
		bb_terminalstateimage[9]=bb_graphics.bb_LoadImage("rocketicon1.png",1,1);
		bb_terminalstateimage[10]=bb_graphics.bb_LoadImage("lasericon1.png",1,1);
		// Startup lands in the menu with menumode 0 set earlier, not in a level.
		bb_inmenu=true;
		int bbt_index=1;
		// File numbers run 1 to 4, while the array slots run 0 to 3, hence the index-1. The rifle
		// and grunt arrays need at least four slots.
		while(bbt_index<=4){
			bb_.bb_phaseriflesound[bbt_index-1]=bb_audio.bb_LoadSound("phase_rifle_0"+String.valueOf(bbt_index)+".mp3");
			bb_.bb_playergruntsound[bbt_index-1]=bb_audio.bb_LoadSound("playergrunt"+String.valueOf(bbt_index)+".mp3");
			// Only squish1 and squish2 exist in this loop, so zombiesquishsound gets slots 0 and
			// 1.
			if(bbt_index<3){
				bb_.bb_zombiesquishsound[bbt_index-1]=bb_audio.bb_LoadSound("squish"+String.valueOf(bbt_index)+".mp3");
			}
			bbt_index=bbt_index+1;
		}
		int bbt_index2=1;
		// Zombie grunt files zom1 to zom5 fill slots 0 to 4.
		while(bbt_index2<=5){
			bb_.bb_zombiegruntsound[bbt_index2-1]=bb_audio.bb_LoadSound("zom"+String.valueOf(bbt_index2)+".mp3");
			bbt_index2=bbt_index2+1;
		}
		bb_.bb_shotgunsound=bb_audio.bb_LoadSound("shotgun.mp3");
		bb_.bb_scattersound=bb_audio.bb_LoadSound("scatter.mp3");
		bb_.bb_rocketsound=bb_audio.bb_LoadSound("rocketandflamer.mp3");
		bb_.bb_buysound=bb_audio.bb_LoadSound("buy.mp3");
		bb_.bb_introbeepsound=bb_audio.bb_LoadSound("beeps.mp3");
		bb_.bb_footstepsound=bb_audio.bb_LoadSound("footstep.mp3");
		// Channel 31 is muted both before and after the footstep starts, so this play is silent.
		// Code that later raises channel 31's volume makes it audible.
		bb_audio.bb_SetChannelVolume(31,(float)0);
		bb_audio.bb_PlaySound(bb_.bb_footstepsound,31,1);
		bb_audio.bb_SetChannelVolume(31,(float)0);
		bb_.bb_dooropensound=bb_audio.bb_LoadSound("dooropen.mp3");
		bb_.bb_computeronsound=bb_audio.bb_LoadSound("computeron.mp3");
		bb_.bb_clicksound=bb_audio.bb_LoadSound("click.mp3");
		// Scale factors relative to an 800x480 design layout, such as the button coordinates
		// above. A 1600x960 device gives 2.0 on both axes, and 1280x720 gives 1.6 and 1.5.
		bb_.bb_gscalex=(float)bb_graphics.bb_DeviceWidth()/800.0f;
		bb_.bb_gscaley=(float)bb_graphics.bb_DeviceHeight()/480.0f;
		// The 30 updates per second set here is the rate that per-update timers such as titletime
		// advance at.
		bb_app.bb_SetUpdateRate(30);
		// The team array is resized to exactly 27, matching indices 0 to 26 filled below. A new
		// team needs both a larger size and its own index.
		bb_.bb_teamArray=(bb__Team[])bb_std_lang.resizeArray(bb_.bb_teamArray,27);
		bb_.bb_teamArray[0]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[0].bb_teamname="player";
		// The player team is the only one given a second unit image, in slot 1.
		bb_.bb_teamArray[0].bb_unitimage[0]=bb_graphics.bb_LoadImage2("playeranims.png",64,64,1,1);
		bb_.bb_teamArray[0].bb_unitimage[1]=bb_graphics.bb_LoadImage("tank.png",1,1);
		bb_.bb_teamArray[1]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[1].bb_teamname="colliders";
		bb_.bb_teamArray[1].bb_unitimage[0]=bb_graphics.bb_LoadImage2("collideranims.png",64,64,1,1);
		bb_.bb_teamArray[2]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[2].bb_teamname="boomers";
		bb_.bb_teamArray[2].bb_unitimage[0]=bb_graphics.bb_LoadImage2("boomeranims.png",64,64,1,1);
		bb_.bb_teamArray[3]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[3].bb_teamname="toughs";
		bb_.bb_teamArray[3].bb_unitimage[0]=bb_graphics.bb_LoadImage2("toughanims.png",64,64,1,1);
		bb_.bb_teamArray[4]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[4].bb_teamname="zappers";
		bb_.bb_teamArray[4].bb_unitimage[0]=bb_graphics.bb_LoadImage2("zappers.png",64,64,1,1);
		bb_.bb_teamArray[5]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[5].bb_teamname="burneys";
		bb_.bb_teamArray[5].bb_unitimage[0]=bb_graphics.bb_LoadImage2("flamers.png",64,64,1,1);
		bb_.bb_teamArray[6]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[6].bb_teamname="rocketzom";
		bb_.bb_teamArray[6].bb_unitimage[0]=bb_graphics.bb_LoadImage2("rocketzom.png",64,64,1,1);
		bb_.bb_teamArray[7]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[7].bb_teamname="trackzom";
		bb_.bb_teamArray[7].bb_unitimage[0]=bb_graphics.bb_LoadImage2("trackzom.png",64,64,1,1);
		bb_.bb_teamArray[8]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[8].bb_teamname="multiarmzom";
		bb_.bb_teamArray[8].bb_unitimage[0]=bb_graphics.bb_LoadImage2("multiarmzom.png",64,64,1,1);
		bb_.bb_teamArray[9]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[9].bb_teamname="gunplatform";
		bb_.bb_teamArray[9].bb_unitimage[0]=bb_graphics.bb_LoadImage2("gunplatform.png",64,64,1,1);
		bb_.bb_teamArray[10]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[10].bb_teamname="clawzom";
		bb_.bb_teamArray[10].bb_unitimage[0]=bb_graphics.bb_LoadImage2("clawzom.png",64,64,1,1);
		bb_.bb_teamArray[11]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[11].bb_teamname="gunarmorzom";
		bb_.bb_teamArray[11].bb_unitimage[0]=bb_graphics.bb_LoadImage2("armorzom.png",64,64,1,1);
		bb_.bb_teamArray[12]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[12].bb_teamname="dualgunzom";
		bb_.bb_teamArray[12].bb_unitimage[0]=bb_graphics.bb_LoadImage2("dualgunzom.png",64,64,1,1);
		bb_.bb_teamArray[13]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[13].bb_teamname="chainsawzom";
		bb_.bb_teamArray[13].bb_unitimage[0]=bb_graphics.bb_LoadImage2("chainsawzom.png",64,64,1,1);
		bb_.bb_teamArray[14]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[14].bb_teamname="credits";
		bb_.bb_teamArray[14].bb_unitimage[0]=bb_graphics.bb_LoadImage("credits.png",1,1);
		bb_.bb_teamArray[15]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[15].bb_teamname="terminal";
		bb_.bb_teamArray[15].bb_unitimage[0]=bb_graphics.bb_LoadImage("terminal.png",1,1);
		bb_.bb_teamArray[16]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[16].bb_teamname="ammo";
		bb_.bb_teamArray[16].bb_unitimage[0]=bb_graphics.bb_LoadImage("ammo.png",1,1);
		bb_.bb_teamArray[17]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[17].bb_teamname="mgunzomb";
		bb_.bb_teamArray[17].bb_unitimage[0]=bb_graphics.bb_LoadImage("machinegunzombie.png",1,1);
		bb_.bb_teamArray[18]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[18].bb_teamname="dualflamer";
		bb_.bb_teamArray[18].bb_unitimage[0]=bb_graphics.bb_LoadImage("dualflamerzombie.png",1,1);
		bb_.bb_teamArray[19]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[19].bb_teamname="rocketturret";
		bb_.bb_teamArray[19].bb_unitimage[0]=bb_graphics.bb_LoadImage("rocketturret.png",1,1);
		bb_.bb_teamArray[20]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[20].bb_teamname="fireturret";
		bb_.bb_teamArray[20].bb_unitimage[0]=bb_graphics.bb_LoadImage("fireturret.png",1,1);
		bb_.bb_teamArray[21]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[21].bb_teamname="gaswalker";
		bb_.bb_teamArray[21].bb_unitimage[0]=bb_graphics.bb_LoadImage("gaswalker.png",1,1);
		bb_.bb_teamArray[22]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[22].bb_teamname="mine";
		bb_.bb_teamArray[22].bb_unitimage[0]=bb_graphics.bb_LoadImage("mine.png",1,1);
		bb_.bb_teamArray[23]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[23].bb_teamname="gexplode";
		bb_.bb_teamArray[23].bb_unitimage[0]=bb_graphics.bb_LoadImage("exploder.png",1,1);
		bb_.bb_teamArray[24]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[24].bb_teamname="gasgunzombie";
		bb_.bb_teamArray[24].bb_unitimage[0]=bb_graphics.bb_LoadImage("gasgunzombie.png",1,1);
		bb_.bb_teamArray[25]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[25].bb_teamname="civilian";
		bb_.bb_teamArray[25].bb_unitimage[0]=bb_graphics.bb_LoadImage("rescuecivilian.png",1,1);
		bb_.bb_teamArray[26]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[26].bb_teamname="boss";
		bb_.bb_teamArray[26].bb_unitimage[0]=bb_graphics.bb_LoadImage("headboss1.png",1,1);
		bb_savegame=(new bb__SavedGame()).bb_SavedGame_new();
		// The saved state starts with the three high scores, one per line. The same whole string
		// is then passed to the saved-game parser, which must skip or tolerate those leading
		// lines.
		String bbt_state=bb_app.bb_LoadState();
		if(bbt_state.length()!=0){
			String[] bbt_hsstring=bb_std_lang.split(bbt_state,"\n");
			if(bb_std_lang.arrayLength(bbt_hsstring)>0){
				// This walks every line, but the bound check below keeps writes inside the
				// three-slot highscore array.
				for(int bbt_index3=0;bbt_index3<=bb_std_lang.arrayLength(bbt_hsstring)-1;bbt_index3=bbt_index3+1){
					if(bbt_index3<3){
						// Integer.parseInt throws NumberFormatException if one of the first three
						// lines is not an integer after trimming, so a corrupted state aborts
						// startup here. Lines from the fourth onward are ignored by this loop.
						bb_highscore[bbt_index3]=Integer.parseInt(bbt_hsstring[bbt_index3].trim());
					}
				}
			}
			bb_savegame.bbm_ParseString(bbt_state);
		}else{
			// First run, with no stored state. Every difficulty starts at a score of 10000, and
			// that default is saved at once so the next launch takes the parse branch.
			bb_highscore[0]=10000;
			bb_highscore[1]=10000;
			bb_highscore[2]=10000;
			// No newline is added after the third score, so any separator must come from the start
			// of CreateString's output. Otherwise the third score and the saved-game text run
			// together on one line and parseInt fails on reload.
			bb_app.bb_SaveState(String.valueOf(bb_highscore[0])+"\n"+String.valueOf(bb_highscore[1])+"\n"+String.valueOf(bb_highscore[2])+bb_savegame.bbm_CreateString());
		}
		// The world is built last because it relies on the teams, tile sizes, images and loaded
		// state set up above.
		bbm_CreateWorld();
		return 0;
	}
	
}
