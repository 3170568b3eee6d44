/*
 * Runs a touch-steered top-down shooter with three modes kept in bb_.bb_gamemode: 0 is an
 * open-screen survival run, 2 is a timed run on the same screen, and 1 is a chain of generated
 * maze levels with a shop terminal, a civilian to find and an exit door. bbm_CreateWorld empties
 * the shared unit, bullet and explosion arrays held in bb_ and refills them for the current mode
 * and level, adding the player first so it lands at slot 0. OnUpdate runs 30 times a second and
 * either steps the menu state machine kept in bb_menumode or plays one tick: terminal purchases,
 * level exit and saving, wave spawning, steering and auto-aim, then updates of bullets, units and
 * explosions. Flagged entries leave those arrays by being swapped with the last element. OnRender
 * reads the same fields to draw the map, units, HUD, terminal pages and menus on an 800 by 480
 * canvas scaled to the device, and bb_savegame carries progress between levels and sessions inside
 * one saved state string.
 */
package com.rallabex.lockdownnecrosis1;

// Game application: on startup it loads images, sounds and teams, restores high scores and builds the world.
class bb__MyApp extends bb_app_App{

	/**
	 * Holds the splash, menu and exit screen state. Its bb_mode string ("startup", "menu", "exit",
	 * "control panel") decides in OnUpdate and OnRender whether the game's own menus run, and its
	 * bb_appsuspended flag tells OnSuspend whether leaving the app was expected.
	 */
	bb_rallabex_Rallabex bb_rallabex=null;
	boolean bb_firstload=false;
	bb_graphics_Image bb_exiticon=null;
	bb_graphics_Image bb_pdaicon=null;
	bb_graphics_Image bb_rescueicon=null;
	bb_gui_GuiButton bb_exitbutton=null;
	bb_gui_GuiButton bb_togglecontrol=null;
	bb_gui_GuiButton bb_soundoffbutton=null;
	bb_gui_GuiButton bb_soundonbutton=null;
	bb_gui_GuiButton bb_musicoffbutton=null;
	bb_gui_GuiButton bb_musiconbutton=null;
	bb_gui_GuiButton bb_playlevel=null;
	bb_gui_GuiButton bb_playmaze=null;
	bb_gui_GuiButton bb_newbutton=null;
	bb_gui_GuiButton bb_continuebutton=null;
	bb_gui_GuiButton bb_backmenubutton=null;
	bb_gui_GuiButton bb_playsurvive=null;
	bb_gui_GuiButton bb_playtime=null;
	bb_gui_GuiButton bb_optionsbutton=null;
	bb_gui_GuiButton bb_creditsbutton=null;
	/**
	 * Only slots 0 to 2 are created. In menu screen 6 they set bb_.bb_difficultysetting to -1, 0
	 * and 2 in that order.
	 */
	bb_gui_GuiButton[] bb_difficultybutton=new bb_gui_GuiButton[4];
	bb_gui_GuiButton bb_skipintrobutton=null;
	bb_graphics_Image bb_makersimage=null;
	/**
	 * Menu screen selector read by OnUpdate and OnRender: 0 main, 1 mode choice, 2 new or continue
	 * for maze play, 4 options, 5 credits, 6 difficulty, 7 intro sequence, and 8 closing sequence
	 * after the final boss. No code path handles a screen 3.
	 */
	int bb_menumode=0;
	/**
	 * Rank badges for ranks 1 to 5. A reached rank shows image rank-1, while the HUD progress bar
	 * shows image rank, which is the next rank up.
	 */
	bb_graphics_Image[] bb_rankupgradeimage=new bb_graphics_Image[5];
	bb_graphics_Image bb_gameoverimage=null;
	bb_graphics_Image bb_victoryimage=null;
	bb_gui_GuiButton bb_buybutton=null;
	bb_gui_GuiButton bb_mapbutton=null;
	bb_gui_GuiButton bb_fwdbutton=null;
	bb_gui_GuiButton bb_backbutton=null;
	bb_graphics_Image bb_maxammoimage=null;
	bb_graphics_Image bb_fontimage=null;
	bb_graphics_Image bb_buttonringimage=null;
	bb_graphics_Image bb_floortileimage=null;
	bb_graphics_Image bb_lightimage=null;
	/**
	 * Wall pieces that OnRender picks by how many side neighbours are open: 0 for one, 1 for two
	 * that meet at a corner, 4 for two opposite, 2 for three and 3 for four.
	 */
	bb_graphics_Image[] bb_walltileimage=new bb_graphics_Image[5];
	/**
	 * Exit door tile: image 0 while the civilian is still missing, image 1 once
	 * bb_.bb_civilianfound is set.
	 */
	bb_graphics_Image[] bb_doortileimage=new bb_graphics_Image[2];
	/**
	 * Clutter overlays. A value v from 1 to 5 in bb_.bb_mazemapclutterArray draws image v-1 on
	 * that floor tile.
	 */
	bb_graphics_Image[] bb_cluttertileimage=new bb_graphics_Image[5];
	bb_graphics_Image bb_levelsleftimage=null;
	bb_graphics_Image bb_levelcompleteimage=null;
	bb_graphics_Image bb_doorsimage=null;
	bb_graphics_Image bb_titleimage=null;
	/**
	 * Title fade state. bb_titletime counts update ticks up to 150. bb_titlealpha rises by 0.05
	 * per tick before tick 75 and falls by 0.015 per tick after it, clamped to 0..1.
	 */
	float bb_titlealpha=.0f;
	int bb_titletime=0;
	bb_graphics_Image bb_loadingimage=null;
	/**
	 * Starts empty and is resized to one entry in OnCreate before its slot is filled.
	 */
	bb_graphics_Image[] bb_backdropimage=new bb_graphics_Image[0];
	bb_graphics_Image[] bb_backglowimage=new bb_graphics_Image[2];
	/**
	 * Has ten slots, but only three images are loaded. OnRender shows slot bb_tutorialmode-1 while
	 * bb_tutorialtime is positive.
	 */
	bb_graphics_Image[] bb_tutorialimage=new bb_graphics_Image[10];
	/**
	 * Icons indexed by terminal page 1 to 10; slot 0 stays empty because page 0 is the map. A
	 * weapon number w from 1 to 6 shows icon w+4, so weapon 1 maps to the rifle icon at 5 and
	 * weapon 6 to the laser icon at 10.
	 */
	bb_graphics_Image[] bb_terminalstateimage=new bb_graphics_Image[11];
	/**
	 * True while menus run instead of play. OnUpdate then takes the menu branch, and OnRender
	 * draws bb_rallabex plus the buttons for bb_menumode.
	 */
	boolean bb_inmenu=false;
	/**
	 * Progress carried between maze levels and sessions. bbm_CreateWorld copies it into the player
	 * on each maze level, and the level exit copies the player back into it before saving.
	 */
	bb__SavedGame bb_savegame=null;
	/**
	 * Best score for each bb_.bb_gamemode value 0, 1 and 2. These are stored as the first three
	 * lines of the saved state.
	 */
	int[] bb_highscore=new int[3];
	/**
	 * Kill tally screen, shown once a game over has counted 90 ticks. While it is set, OnUpdate
	 * waits only for the OK button and bbm_CreateWorld does nothing.
	 */
	boolean bb_statpage=false;
	/**
	 * Tutorial step on maze level 1: 1 at the start, 2 once the terminal map is open, 3 when
	 * standing at the terminal. bb_tutorialtime is the number of ticks the current hint stays
	 * visible.
	 */
	int bb_tutorialmode=0;
	/**
	 * Ticks left for the level complete image. It is set to 75 when a level or bonus stage is
	 * finished and counted down at the start of each update.
	 */
	int bb_levelcompletetime=0;
	/**
	 * Current level. It also seeds the map generator, so a given level number and difficulty
	 * rebuild the same maze layout.
	 */
	int bb_level=0;
	/**
	 * Countdown in update ticks: 2700 for a maze level, 1200 for a bonus stage, 1800 in the timed
	 * mode, and -1 in survival so no timer is drawn. At 0, modes 1 and 2 flag the player for
	 * removal.
	 */
	int bb_mazetimer=0;
	/**
	 * State of the linear congruential generator in bbm_RandomNumber; bbm_SeedRandomGenerator
	 * resets it to bb_level.
	 */
	int bb_seed=0;
	/**
	 * While this is positive, OnUpdate only counts it down and OnRender shows the doors image, so
	 * a new level is held back for 75 ticks.
	 */
	int bb_doorsdisplay=0;
	int bb_tutorialtime=0;
	/**
	 * Survival wave number, capped at 10. Each wave shortens the gap to the next one by 5 ticks.
	 */
	int bb_wave=0;
	/**
	 * Ticks until the next wave or maze spawn. In survival it can go negative while it waits for
	 * the unit count to drop.
	 */
	int bb_timetowave=0;
	/**
	 * Game over clock. 0 means no game over; otherwise it counts up each tick. At 90 the kill
	 * tally appears, pressing OK jumps it to 200, and above 150 with no tally showing the game
	 * returns to the menu.
	 */
	int bb_gameovertime=0;
	/**
	 * Two sweep positions, each cycling from 0 to 199, that slide the glow images across the menu
	 * background.
	 */
	int[] bb_backglowframe=new int[2];
	/**
	 * Copy of the player's score taken each play tick. Back in the menu it replaces the mode's
	 * high score if it is larger.
	 */
	int bb_score=0;
	/**
	 * Loading handshake with OnRender. With bb_loading false, the next frame only draws the
	 * loading image and sets the flag. With bb_loadinglevel true, the frame after that calls
	 * bbm_CreateWorld.
	 */
	boolean bb_loading=false;
	boolean bb_loadinglevel=false;
	/**
	 * Control side. 0 puts the steering ring on the right at x 704 and the use and swap buttons at
	 * x 100; 1 mirrors both.
	 */
	int bb_togglecontrols=0;
	/**
	 * Terminal page 0 to 10: 0 is the level map, 1 is ammo, 2 to 4 are the three suits and 5 to 10
	 * the six weapons. bb_terminallevel and bb_terminalcash are the level and price that page
	 * displays.
	 */
	int bb_terminalstate=0;
	int bb_terminallevel=0;
	int bb_terminalcash=0;
	/**
	 * Last touch on the steering ring in canvas units. OnRender draws it as a circle and then
	 * resets it to 0,0, so 0,0 means there is no touch to show.
	 */
	float bb_keypressx=.0f;
	float bb_keypressy=.0f;
	/**
	 * Set after OnRender has drawn every team, bullet and explosion frame once.
	 */
	boolean bb_prerendered=false;
	/**
	 * Runs the base class setup and returns this, so creation reads as new
	 * bb__MyApp().bb_MyApp_new().
	 */
	public bb__MyApp bb_MyApp_new(){
		super.bb_App_new();
		return this;
	}
	/**
	 * Called when the app comes back to the foreground. It clears the suspended flag, puts
	 * bb_rallabex back into its startup mode, and restarts the music when music is enabled.
	 */
	@Override
	public int bbm_OnResume(){
		bb_rallabex.bb_appsuspended=false;
		bb_rallabex.bbm_ChooseMode("startup");
		if(bb_.bb_musicmode==1){
			bb_audio.bb_PlayMusic("ingame.m4a",1);
		}
		return 0;
	}
	/**
	 * Called when the app goes to the background. The music stops, and unless the browser link set
	 * bb_appsuspended first, the app exits instead of staying suspended.
	 */
	@Override
	public int bbm_OnSuspend(){
		bb_audio.bb_StopMusic();
		if(!bb_rallabex.bb_appsuspended){
			MonkeyTools.ExitApp();
		}
		return 0;
	}
	/**
	 * Creates a unit, appends it to bb_.bb_unitArray and fills in the stats for its team number.
	 * The array grows by one per call, and the unit records its own slot in bb_index, which the
	 * remove methods use to swap it out. Because bbm_CreateWorld empties the array and adds the
	 * player first, the player lands at slot 0. The target fields start at the spawn point.
	 */
	public void bbm_AddUnit(int type,float x,float y,int team){
		bb__Unit unit=(new bb__Unit()).bb_Unit_new();
		bb_.bb_unitArray=(bb__Unit[])bb_std_lang.resizeArray(bb_.bb_unitArray,bb_std_lang.arrayLength(bb_.bb_unitArray)+1);
		unit.bb_index=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;
		bb_.bb_unitArray[unit.bb_index]=unit;
		unit.bb_x=x;
		unit.bb_y=y;
		unit.bb_tx=x;
		unit.bb_ty=y;
		unit.bb_tmptx=x;
		unit.bb_tmpty=y;
		unit.bb_team=team;
		unit.bb_radius=8.0f;
		// Team 0 is the player: 20 hit points, plus the avatar flag that OnUpdate and OnRender
		// check at slot 0.
		if(team==0){
			unit.bb_hitpoints=20;
			unit.bb_speed=5.85f;
			unit.bb_damageoutput=1;
			unit.bb_avatar=true;
			unit.bb_score=0;
			// On a bonus stage the player gets a 110-px radius and speed 10.
			if(bb_.bb_bonusmode!=0){
				unit.bb_radius=110.0f;
				unit.bb_speed=10.0f;
			}
		}else{
			// Enemy stats by team. The hit points set here come before the difficulty shift
			// applied after this chain.
			if(team==1){
				unit.bb_hitpoints=1;
				unit.bb_speed=3.0f;
				unit.bb_damageoutput=1;
				unit.bb_score=100;
			}else{
				if(team==2){
					unit.bb_hitpoints=4;
					unit.bb_speed=1.0f;
					unit.bb_damageoutput=1;
					unit.bb_score=265;
				}else{
					if(team==3){
						unit.bb_hitpoints=8;
						unit.bb_speed=2.0f;
						unit.bb_damageoutput=1;
						unit.bb_score=325;
					}else{
						if(team==4){
							unit.bb_hitpoints=2;
							unit.bb_speed=1.0f;
							unit.bb_damageoutput=10;
							unit.bb_score=475;
						}else{
							if(team==5){
								unit.bb_hitpoints=3;
								unit.bb_speed=2.5f;
								unit.bb_damageoutput=3;
								unit.bb_score=235;
							}else{
								if(team==6){
									unit.bb_hitpoints=2;
									unit.bb_speed=1.0f;
									unit.bb_damageoutput=1;
									unit.bb_score=205;
								}else{
									if(team==7){
										unit.bb_hitpoints=6;
										unit.bb_speed=1.5f;
										unit.bb_damageoutput=2;
										unit.bb_score=405;
									}else{
										if(team==8){
											unit.bb_hitpoints=3;
											unit.bb_speed=5.0f;
											unit.bb_damageoutput=2;
											unit.bb_score=415;
										}else{
											if(team==9){
												unit.bb_hitpoints=12;
												unit.bb_speed=0.0f;
												unit.bb_damageoutput=1;
												unit.bb_score=375;
											}else{
												if(team==10){
													unit.bb_hitpoints=2;
													unit.bb_speed=4.0f;
													unit.bb_damageoutput=2;
													unit.bb_score=395;
												}else{
													if(team==11){
														unit.bb_hitpoints=2;
														unit.bb_speed=2.0f;
														unit.bb_damageoutput=1;
														unit.bb_score=515;
													}else{
														if(team==12){
															unit.bb_hitpoints=1;
															unit.bb_speed=2.5f;
															unit.bb_damageoutput=1;
															unit.bb_score=305;
														}else{
															if(team==13){
																unit.bb_hitpoints=1;
																unit.bb_speed=3.9f;
																unit.bb_damageoutput=1;
																unit.bb_score=265;
															}else{
																// Team 15 is the terminal. Its 150-px radius sets
																// how close the player must stand for OnUpdate to
																// offer the use button: 8 + 150 = 158 px of
																// Manhattan distance.
																if(team==15){
																	unit.bb_hitpoints=100000;
																	unit.bb_score=0;
																	unit.bb_speed=0.0f;
																	unit.bb_damageoutput=0;
																	unit.bb_radius=150.0f;
																}else{
																	// Teams 14 and 16 are the two pickup kinds.
																	// bbm_CreateWorld places them and bbm_RemoveUnit
																	// leaves them behind; both get a 32-px radius.
																	if(team==14){
																		unit.bb_hitpoints=100000;
																		unit.bb_score=0;
																		unit.bb_speed=0.0f;
																		unit.bb_damageoutput=0;
																		unit.bb_radius=32.0f;
																	}else{
																		if(team==16){
																			unit.bb_hitpoints=100000;
																			unit.bb_score=0;
																			unit.bb_speed=0.0f;
																			unit.bb_damageoutput=0;
																			unit.bb_radius=32.0f;
																		}else{
																			if(team==17){
																				unit.bb_hitpoints=2;
																				unit.bb_speed=2.5f;
																				unit.bb_damageoutput=1;
																				unit.bb_score=335;
																			}else{
																				if(team==18){
																					unit.bb_hitpoints=3;
																					unit.bb_speed=3.0f;
																					unit.bb_damageoutput=0;
																					unit.bb_score=425;
																				}else{
																					if(team==19){
																						unit.bb_hitpoints=10;
																						unit.bb_speed=0.0f;
																						unit.bb_damageoutput=0;
																						unit.bb_score=605;
																					}else{
																						if(team==20){
																							unit.bb_hitpoints=10;
																							unit.bb_speed=0.0f;
																							unit.bb_damageoutput=0;
																							unit.bb_score=475;
																						}else{
																							if(team==21){
																								unit.bb_hitpoints=5;
																								unit.bb_speed=1.5f;
																								unit.bb_damageoutput=1;
																								unit.bb_score=155;
																							}else{
																								if(team==22){
																									unit.bb_hitpoints=12;
																									unit.bb_speed=0.0f;
																									unit.bb_damageoutput=4;
																									unit.bb_score=100;
																								}else{
																									if(team==23){
																										unit.bb_hitpoints=8;
																										unit.bb_speed=5.75f;
																										unit.bb_damageoutput=1;
																										unit.bb_score=365;
																									}else{
																										if(team==24){
																											unit.bb_hitpoints=6;
																											unit.bb_speed=3.0f;
																											unit.bb_damageoutput=0;
																											unit.bb_score=435;
																										}else{
																											// Team 25 is the civilian that bbm_CreateWorld
																											// places at a map corner. It is excluded from the
																											// difficulty shift below.
																											if(team==25){
																												unit.bb_hitpoints=9999999;
																												unit.bb_speed=0.0f;
																												unit.bb_damageoutput=0;
																												unit.bb_score=500;
																												unit.bb_radius=64.0f;
																											}else{
																												// Team 26 is the level 20 boss. Its bb_bluesuitlevel
																												// grows with difficulty: -1 gives 8, 0 gives 10 and
																												// 2 gives 14. bb_bosstime 150 is the number of
																												// further removal calls bbm_RemoveUnit spends on its
																												// death blasts before it leaves the array.
																												if(team==26){
																													unit.bb_hitpoints=80;
																													unit.bb_speed=6.0f;
																													unit.bb_damageoutput=1;
																													unit.bb_score=100000;
																													unit.bb_radius=110.0f;
																													unit.bb_bluesuitlevel=bb_.bb_difficultysetting*2+10;
																													unit.bb_bosstime=150;
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Difficulty adjusts every enemy, including the boss but not the player, pickups, terminal
		// or civilian. Hit points shift by the setting and never fall below 1, and the easy
		// setting also cuts speed to 80 percent. Example: team 1 on easy goes from 1 to 0 hit
		// points, is clamped back to 1, and its speed drops from 3.0 to 2.4. Team 3 on hard goes
		// from 8 to 10 hit points.
		if(unit.bb_team>0 && unit.bb_team!=14 && unit.bb_team!=15 && unit.bb_team!=16 && unit.bb_team!=25 && bb_.bb_difficultysetting!=0){
			unit.bb_hitpoints=unit.bb_hitpoints+bb_.bb_difficultysetting;
			if(unit.bb_hitpoints<1){
				unit.bb_hitpoints=1;
			}
			if(bb_.bb_difficultysetting<0){
				unit.bb_speed=unit.bb_speed*.8f;
			}
		}
		// The value after the difficulty shift becomes the cap. For the player, bbm_CreateWorld
		// later adds 4 per rank on top.
		unit.bb_maxhitpoints=unit.bb_hitpoints;
	}
	/**
	 * Restarts the map generator from the level number. Building the same level twice at the same
	 * difficulty therefore gives the same maze, door choice and pickup positions.
	 */
	public void bbm_SeedRandomGenerator(){
		bb_seed=bb_level;
	}
	/**
	 * Returns a whole number from num1 to num2 inclusive, with the bounds in either order, using a
	 * linear congruential step whose state is bb_seed. Equal bounds return that value without
	 * advancing the state. Because the state stays below 1023, only offsets 0 to 1022 above the
	 * lower bound can come out. Example with bb_seed 1 and bounds 1..100: the state becomes
	 * (1*123+321)%1023 = 444, and the result is 1 + 444%100 = 45.
	 */
	public int bbm_RandomNumber(int num1,int num2){
		int cnt=0;
		if(num2!=num1){
			// Swapping through cnt puts the smaller bound first.
			if(num2<num1){
				cnt=num2;
				num2=num1;
				num1=cnt;
			}
			// cnt now holds the size of the inclusive range.
			cnt=num2+1-num1;
			int modulus=1023;
			int increment=321;
			int multiplier=123;
			// linear congruential step on the level-seeded state
			bb_seed=(bb_seed*multiplier+increment)%modulus;
			cnt=num1+(bb_seed%cnt);
			// These clamps keep the result inside the bounds if bb_seed is ever negative, because
			// Java's % then gives a negative remainder.
			if(cnt<num1){
				cnt=num1;
			}
			if(cnt>num2){
				cnt=num2;
			}
			return cnt;
		}
		return num2;
	}
	/**
	 * Carves corridors into bb_.bb_mazemapArray by a random walk from tile mx,my, branching
	 * recursively; num is the depth budget. Each call takes 10 to 30 steps, switches axis every
	 * turns steps, and starts a branch one level shallower every intersections steps. Called with
	 * 3, the main walk branches into walks that branch again, and those innermost walks mark their
	 * last tile as a door. All random numbers come from bbm_RandomNumber, so the result depends
	 * only on the seed.
	 */
	public void bbm_GenerateMap(int mx,int my,int num){
		// Decrementing first means a call with 1 still walks, but its branches return at once.
		num=num-1;
		if(num<0){
			return;
		}
		int len=bbm_RandomNumber(10,30);
		int intersections=bbm_RandomNumber(2,5);
		int turns=bbm_RandomNumber(2,5);
		int dir=bbm_RandomNumber(0,3);
		for(int i=1;i<=len;i+=1){
			// A step outside the grid writes nothing. Because the move happens inside this test,
			// the walk never comes back in and its remaining steps do nothing.
			if(mx>=0 && my>=0 && mx<bb_.bb_tilex && my<bb_.bb_tiley){
				bb_.bb_mazemapArray[my*bb_.bb_tilex+mx]=1;
				// On the last step of a depth-0 walk the cell stores its own index instead of 1,
				// and any value above 1 is read as a door elsewhere. For example, tile 20,9 on a
				// 32-wide grid stores 9*32+20 = 308. Cells 0 and 1 would store 0 and 1, so they
				// give no door.
				if(i==len && num==0){
					bb_.bb_mazemapArray[my*bb_.bb_tilex+mx]=my*bb_.bb_tilex+mx;
				}
				// Every turns steps the walk switches axis: from horizontal 0 or 1 it draws
				// vertical 2 or 3, and the other way round.
				if(i%turns==0){
					if(dir<2){
						dir=bbm_RandomNumber(2,3);
					}else{
						dir=bbm_RandomNumber(0,1);
					}
				}
				// The branch starts here with num already reduced, so it is one level shallower
				// than this walk.
				if(i%intersections==0){
					bbm_GenerateMap(mx,my,num);
				}
				if(dir==0){
					mx+=1;
				}else{
					if(dir==1){
						mx-=1;
					}else{
						if(dir==2){
							my+=1;
						}else{
							if(dir==3){
								my-=1;
							}
						}
					}
				}
			}
		}
	}
	//Method Definitions
    public void bbm_CreateWorld(){
        // Nothing is rebuilt while the kill tally shows, so the counts it draws from
        // bb_.bb_teamArray are not reset under it.
        if(!this.bb_statpage){
            this.bb_tutorialmode=0;
            // Emptying the shared arrays first is what puts the player, added next, at slot 0 and
            // the maze terminal at slot 1.
            bb_.bb_unitArray=(bb__Unit[])bb_std_lang.resizeArray(bb_.bb_unitArray,0);
            bb_.bb_bulletArray=(bb__Bullet[])bb_std_lang.resizeArray(bb_.bb_bulletArray,0);
            bb_.bb_explodeArray=(bb__Explosion[])bb_std_lang.resizeArray(bb_.bb_explodeArray,0);
            bb_.bb_mazemapArray=(int[])bb_std_lang.resizeArray(bb_.bb_mazemapArray,0);
            bb_.bb_mazemapclutterArray=(int[])bb_std_lang.resizeArray(bb_.bb_mazemapclutterArray,0);
            bb_.bb_civilianfound=false;
            bb_.bb_civilianfoundtime=0;
            bb_.bb_combotime=0;
            bb_.bb_comboended=0;
            bb_.bb_combocount=0;
            bb_.bb_combodisplaytime=0;
            bb_.bb_hitpointflashtime=0;
            // In maze play the level complete banner set by the caller is kept.
            if(bb_.bb_gamemode!=1){
                this.bb_levelcompletetime=0;
            }
            // Kill counts are per level. bb_.bb_teamArray must already exist, which OnCreate
            // ensures before its first call here.
            for(int bb_index=0;bb_index<=bb_std_lang.arrayLength(bb_.bb_teamArray)-1;bb_index=bb_index+1){
                bb_.bb_teamArray[bb_index].bb_playerkills=0;
                bb_.bb_teamArray[bb_index].bb_displayedkills=0;
            }
            bb_.bb_rankupgradetime=0;
            // A bonus stage only survives on levels that are multiples of 4: level 8 keeps bonus
            // mode, level 9 clears it.
            if(this.bb_level % 4!=0){
                bb_.bb_bonusmode=0;
            }
            // A bonus stage is a strip 16 tiles wide and 256 tall; normal maps are 32 by 32.
            if(bb_.bb_bonusmode==0){
                bb_.bb_tilex=32;
                bb_.bb_tiley=32;
            }else{
                bb_.bb_tilex=16;
                bb_.bb_tiley=256;
            }
            // Outside maze play the grid is always 32 by 32.
            if(bb_.bb_gamemode!=1){
                bb_.bb_tilex=32;
                bb_.bb_tiley=32;
            }
            bb_.bb_mazemapArray=(int[])bb_std_lang.resizeArray(bb_.bb_mazemapArray,bb_.bb_tilex*bb_.bb_tiley);
            bb_.bb_mazemapclutterArray=(int[])bb_std_lang.resizeArray(bb_.bb_mazemapclutterArray,bb_.bb_tilex*bb_.bb_tiley);
            // Survival: an all-floor grid, the player at the screen centre, and a timer of -1 so
            // no countdown runs.
            if(bb_.bb_gamemode==0){
                for(int bb_index2=0;bb_index2<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index2=bb_index2+1){
                    bb_.bb_mazemapArray[bb_index2]=1;
                }
                this.bbm_AddUnit(0,400.0f,240.0f,0);
                bb_.bb_mazecentrex=0.0f;
                bb_.bb_mazecentrey=0.0f;
                this.bb_mazetimer=-1;
            }else{
                // Timed mode: the same open grid with 1800 ticks, which is 60 seconds at the
                // update rate of 30 set in OnCreate.
                if(bb_.bb_gamemode==2){
                    for(int bb_index3=0;bb_index3<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index3=bb_index3+1){
                        bb_.bb_mazemapArray[bb_index3]=1;
                    }
                    this.bbm_AddUnit(0,400.0f,240.0f,0);
                    bb_.bb_mazecentrex=0.0f;
                    bb_.bb_mazecentrey=0.0f;
                    this.bb_mazetimer=1800;
                    this.bb_level=1;
                    this.bbm_SeedRandomGenerator();
                }else{
                    // Maze play: 2700 ticks (90 seconds) per level, or 1200 ticks (40 seconds) on
                    // a bonus stage.
                    if(bb_.bb_gamemode==1){
                        this.bb_mazetimer=2700;
                        if(bb_.bb_bonusmode!=0){
                            this.bb_mazetimer=1200;
                        }
                        // Past level 1 the doors image shows for 75 ticks first; level 1 starts
                        // from a fresh save record.
                        if(this.bb_level>1){
                            this.bb_doorsdisplay=75;
                        }else{
                            this.bb_savegame=(new bb__SavedGame()).bb_SavedGame_new();
                        }
                        this.bbm_SeedRandomGenerator();
                        // Level 20 without bonus is the boss arena: an open block of 13 by 9 tiles
                        // around the centre, covering columns 10 to 22 and rows 12 to 20 of the 32
                        // by 32 grid.
                        if(this.bb_level==20 && bb_.bb_bonusmode==0){
                            for(int bb_x=bb_.bb_tilex/2-6;bb_x<=bb_.bb_tilex/2+6;bb_x=bb_x+1){
                                for(int bb_y=bb_.bb_tiley/2-4;bb_y<=bb_.bb_tiley/2+4;bb_y=bb_y+1){
                                    bb_.bb_mazemapArray[bb_.bb_tilex*bb_y+bb_x]=1;
                                }
                            }
                        }else{
                            // advance the generator so each difficulty gets a different map
                            if(bb_.bb_difficultysetting==0){
                                // Easy draws no extra number, medium one and hard two.
                                this.bbm_RandomNumber(1,100);
                            }else{
                                if(bb_.bb_difficultysetting==2){
                                    this.bbm_RandomNumber(1,100);
                                    this.bbm_RandomNumber(1,100);
                                }
                            }
                            if(bb_.bb_bonusmode==0){
                                // Three levels of recursion starting from the centre tile.
                                this.bbm_GenerateMap(bb_.bb_tilex/2,bb_.bb_tiley/2,3);
                                // Maze level 1 starts tutorial hint 1 for 300 ticks.
                                if(this.bb_level==1){
                                    this.bb_tutorialmode=1;
                                    this.bb_tutorialtime=300;
                                }
                            }else{
                                // A bonus stage has no walls at all.
                                for(int bb_x2=0;bb_x2<=bb_.bb_tilex-1;bb_x2=bb_x2+1){
                                    for(int bb_y2=0;bb_y2<=bb_.bb_tiley-1;bb_y2=bb_y2+1){
                                        bb_.bb_mazemapArray[bb_.bb_tilex*bb_y2+bb_x2]=1;
                                    }
                                }
                            }
                        }
                        // Clutter uses bb_random rather than the level-seeded generator, so it
                        // varies between builds of the same level. Values 0 to 19 are drawn, and 6
                        // to 10 become clutter 1 to 5, which puts clutter on about one floor tile
                        // in four.
                        for(int bb_x3=0;bb_x3<=bb_.bb_tilex-1;bb_x3=bb_x3+1){
                            for(int bb_y3=0;bb_y3<=bb_.bb_tiley-1;bb_y3=bb_y3+1){
                                if(bb_.bb_mazemapArray[bb_.bb_tilex*bb_y3+bb_x3]==1){
                                    int bb_chance3=(int)bb_random.bb_Rnd3(100.0f) % 20;
                                    if(bb_chance3>5 && bb_chance3-5<6){
                                        bb_.bb_mazemapclutterArray[bb_.bb_tilex*bb_y3+bb_x3]=bb_chance3-5;
                                    }
                                }
                            }
                        }
                        // The player starts at the bottom centre of a bonus strip and at the map
                        // centre otherwise. Positions are tile counts times bb_.bb_tilesize.
                        if(bb_.bb_bonusmode!=0){
                            this.bbm_AddUnit(0,bb_.bb_tilex/2*bb_.bb_tilesize,(bb_.bb_tiley-1)*bb_.bb_tilesize,0);
                        }else{
                            this.bbm_AddUnit(0,bb_.bb_tilex/2*bb_.bb_tilesize,bb_.bb_tiley/2*bb_.bb_tilesize,0);
                        }
                        // Carries the saved progress into the new player; the rifle is always
                        // owned.
                        bb_.bb_unitArray[0].bb_cash=this.bb_savegame.bb_cash;
                        if(this.bb_level==1){
                            // Level 1 starts with 300 rounds.
                            this.bb_savegame.bb_ammunition=300;
                        }
                        bb_.bb_unitArray[0].bb_gunammo=this.bb_savegame.bb_ammunition;
                        bb_.bb_unitArray[0].bb_bluesuitlevel=this.bb_savegame.bb_bluesuitlevel;
                        bb_.bb_unitArray[0].bb_greensuitlevel=this.bb_savegame.bb_greensuitlevel;
                        bb_.bb_unitArray[0].bb_redsuitlevel=this.bb_savegame.bb_redsuitlevel;
                        bb_.bb_unitArray[0].bb_rifle=1;
                        bb_.bb_unitArray[0].bb_scattergun=this.bb_savegame.bb_scattergun;
                        bb_.bb_unitArray[0].bb_machinegun=this.bb_savegame.bb_machinegun;
                        bb_.bb_unitArray[0].bb_flamer=this.bb_savegame.bb_flamer;
                        bb_.bb_unitArray[0].bb_laser=this.bb_savegame.bb_laser;
                        bb_.bb_unitArray[0].bb_rocketlauncher=this.bb_savegame.bb_rocketlauncher;
                        bb_.bb_unitArray[0].bb_weaponequipped=this.bb_savegame.bb_weaponequipped;
                        bb_.bb_unitArray[0].bb_suitequipped=this.bb_savegame.bb_suitequipped;
                        bb_.bb_unitArray[0].bb_rank=this.bb_savegame.bb_rank;
                        // Each rank adds 4 to the hit point cap: rank 2 gives 20 + 8 = 28.
                        bb_.bb_unitArray[0].bb_maxhitpoints=bb_.bb_unitArray[0].bb_maxhitpoints+bb_.bb_unitArray[0].bb_rank*4;
                        // The ammo cap is (rank*3+6)*100: 600 at rank 0 and 1200 at rank 2.
                        bb_.bb_unitArray[0].bb_maxammo=(bb_.bb_unitArray[0].bb_rank*3+6)*100;
                        bb_.bb_unitArray[0].bb_score=this.bb_savegame.bb_score;
                        // The global difficulty, which later AddUnit calls read, is taken from the
                        // save record.
                        bb_.bb_difficultysetting=this.bb_savegame.bb_difficulty;
                        for(int bb_windex=0;bb_windex<=5;bb_windex=bb_windex+1){
                            bb_.bb_unitArray[0].bb_weaponrank[bb_windex]=this.bb_savegame.bb_weaponrank[bb_windex];
                        }
                        // The camera centre starts on the player.
                        bb_.bb_mazecentrex=bb_.bb_unitArray[0].bb_x;
                        bb_.bb_mazecentrey=bb_.bb_unitArray[0].bb_y;
                        if(bb_.bb_bonusmode==0){
                            // The terminal goes 48 px right of the player at unit slot 1, which
                            // OnUpdate checks when offering the use button.
                            this.bbm_AddUnit(0,bb_.bb_tilex/2*bb_.bb_tilesize+48,bb_.bb_tiley/2*bb_.bb_tilesize,15);
                            if(this.bb_level!=20){
                                // keep exactly one door tile: pick one at random, or make one if none exist
                                int bb_doorcount=0;
                                for(int bb_index4=0;bb_index4<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index4=bb_index4+1){
                                    if(bb_.bb_mazemapArray[bb_index4]>1){
                                        bb_doorcount+=1;
                                    }
                                }
                                // If the generator made no door, the first floor cell in index
                                // order becomes one, with value 2.
                                if(bb_doorcount<=0){
                                    for(int bb_index6=0;bb_index6<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index6=bb_index6+1){
                                        if(bb_.bb_mazemapArray[bb_index6]==1){
                                            bb_.bb_mazemapArray[bb_index6]=2;
                                            break;
                                        }
                                    }
                                }else{
                                    // With several doors, the one picked by the seeded generator
                                    // stays and the others revert to floor. Example: with 3 doors
                                    // and a draw of 2, the second door in index order is kept.
                                    int bb_doorindex=this.bbm_RandomNumber(1,bb_doorcount);
                                    bb_doorcount=0;
                                    for(int bb_index5=0;bb_index5<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index5=bb_index5+1){
                                        if(bb_.bb_mazemapArray[bb_index5]>1){
                                            bb_doorcount+=1;
                                            if(bb_doorcount!=bb_doorindex){
                                                bb_.bb_mazemapArray[bb_index5]=1;
                                            }
                                        }
                                    }
                                }
                                // Looks for two far corners for the civilian, scanning column by
                                // column. The min corner only moves to a floor tile strictly left
                                // of and above the current pick, and the max corner only to one
                                // strictly right of and below it.
                                int bb_doorx=-1;
                                int bb_doory=-1;
                                int bb_minx=bb_.bb_tilex;
                                int bb_miny=bb_.bb_tiley;
                                int bb_maxx=-1;
                                int bb_maxy=-1;
                                for(int bb_x4=0;bb_x4<=bb_.bb_tilex-1;bb_x4=bb_x4+1){
                                    for(int bb_y4=0;bb_y4<=bb_.bb_tiley-1;bb_y4=bb_y4+1){
                                        if(bb_.bb_mazemapArray[bb_.bb_tilex*bb_y4+bb_x4]==1){
                                            if(bb_x4<bb_minx && bb_y4<bb_miny){
                                                bb_minx=bb_x4;
                                                bb_miny=bb_y4;
                                            }
                                            if(bb_x4>bb_maxx && bb_y4>bb_maxy){
                                                bb_maxx=bb_x4;
                                                bb_maxy=bb_y4;
                                            }
                                        }
                                    }
                                }
                                // Finds the single remaining door by scanning column by column,
                                // leaving both loops at the first hit.
                                for(int bb_x5=0;bb_x5<=bb_.bb_tilex-1;bb_x5=bb_x5+1){
                                    for(int bb_y5=0;bb_y5<=bb_.bb_tiley-1;bb_y5=bb_y5+1){
                                        if(bb_.bb_mazemapArray[bb_.bb_tilex*bb_y5+bb_x5]>1){
                                            bb_doorx=bb_x5;
                                            bb_doory=bb_y5;
                                            break;
                                        }
                                    }
                                    if(bb_doorx>-1){
                                        break;
                                    }
                                }
                                // place unit 25 at whichever corner tile lies farther from the door
                                if(bb_doorx!=-1 && bb_doory!=-1 && bb_minx!=bb_.bb_tilex && bb_miny!=bb_.bb_tiley && bb_maxx!=-1 && bb_maxy!=-1){
                                    // Manhattan tile distances decide which corner is used.
                                    // Example: door at 20,5 and corners at 3,4 and 28,27 give 17+1
                                    // = 18 to the min corner and 8+22 = 30 to the max, so the
                                    // civilian goes to 28,27. As the third unit added, it sits at
                                    // slot 2, which OnUpdate and OnRender read.
                                    if(bb_math.bb_Abs(bb_doorx-bb_minx)+bb_math.bb_Abs(bb_doory-bb_miny)<bb_math.bb_Abs(bb_doorx-bb_maxx)+bb_math.bb_Abs(bb_doory-bb_maxy)){
                                        this.bbm_AddUnit(0,bb_.bb_tilesize*bb_maxx+40,bb_.bb_tilesize*bb_maxy+40,25);
                                    }else{
                                        this.bbm_AddUnit(0,bb_.bb_tilesize*bb_minx+40,bb_.bb_tilesize*bb_miny+40,25);
                                    }
                                }
                                // Places eight pickups on random floor tiles: the first four are
                                // team 14, the rest team 16. The map is not changed, so one tile
                                // can receive more than one pickup.
                                for(int bb_powerupcount=1;bb_powerupcount<=8;bb_powerupcount=bb_powerupcount+1){
                                    bb_doorcount=0;
                                    for(int bb_index7=0;bb_index7<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index7=bb_index7+1){
                                        if(bb_.bb_mazemapArray[bb_index7]==1){
                                            bb_doorcount+=1;
                                        }
                                    }
                                    if(bb_doorcount>0){
                                        int bb_doorindex2=this.bbm_RandomNumber(1,bb_doorcount);
                                        bb_doorcount=0;
                                        for(int bb_index8=0;bb_index8<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index8=bb_index8+1){
                                            if(bb_.bb_mazemapArray[bb_index8]==1){
                                                bb_doorcount+=1;
                                                if(bb_doorcount==bb_doorindex2){
                                                    // Converts the tile index to a pixel position 40 px
                                                    // into the tile. For example, index 100 on the
                                                    // 32-wide grid is column 4 and row (100-4)/32 = 3.
                                                    int bb_x6=(bb_index8 % bb_.bb_tilex)*bb_.bb_tilesize+40;
                                                    int bb_y6=((bb_index8-bb_index8 % bb_.bb_tilex)/bb_.bb_tiley)*bb_.bb_tilesize+40;
                                                    if(bb_powerupcount<5){
                                                        this.bbm_AddUnit(0,bb_x6,bb_y6,14);
                                                    }else{
                                                        this.bbm_AddUnit(0,bb_x6,bb_y6,16);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                // On level 20 the boss takes the place of the door, the civilian
                                // and the pickups.
                                this.bbm_AddUnit(0,(bb_.bb_tilex/2-4)*bb_.bb_tilesize+64,(bb_.bb_tiley/2-3)*bb_.bb_tilesize,26);
                            }
                        }else{
                            if(bb_.bb_bonusmode==1){
                            }
                        }
                    }
                }
            }
            // The first wave comes after 90 ticks, which is three seconds.
            this.bb_wave=0;
            this.bb_timetowave=90;
            this.bb_gameovertime=0;
            // Bonus stages are drawn zoomed out to 0.8.
            if(bb_.bb_bonusmode==1){
                bb_.bb_zoom=0.8f;
            }else{
                bb_.bb_zoom=1.0f;
            }
        }
    }
	/**
	 * Runs once at start. It loads the images and sounds into fields of this class and the shared
	 * bb_ holder, creates the buttons at fixed positions on the 800 by 480 canvas, builds one team
	 * record per unit type, restores or seeds the saved state, and builds a first world. The order
	 * matters: the teams must exist before bbm_CreateWorld resets their kill counts, and the floor
	 * tile image must be loaded before its width sets the tile size.
	 */
	@Override
	public int bbm_OnCreate(){
		bb_audio.bb_SetMusicVolume(0.45f);
		bb_firstload=false;
		// Gives bb_rallabex the text and link strings its sharing and rating actions use, and
		// moves two of its panels to x 100.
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
		// Music and sound both start enabled.
		bb_audio.bb_PlayMusic("ingame.m4a",1);
		bb_.bb_soundmode=1;
		bb_.bb_musicmode=1;
		// Each button takes an image and a centre on the 800 by 480 canvas; OnRender scales the
		// canvas to the device.
		bb_exitbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("exit.png","","",32.0f,32.0f);
		bb_togglecontrol=(new bb_gui_GuiButton()).bb_GuiButton_new("swapcontrol1.png","","",100.0f,240.0f);
		bb_soundoffbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("soundoff1.png","","",300.0f,240.0f);
		bb_soundonbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("soundon1.png","","",300.0f,240.0f);
		bb_musicoffbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("musicoff1.png","","",500.0f,240.0f);
		bb_musiconbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("musicon1.png","","",500.0f,240.0f);
		bb_playlevel=(new bb_gui_GuiButton()).bb_GuiButton_new("play1.png","","",200.0f,240.0f);
		bb_playmaze=(new bb_gui_GuiButton()).bb_GuiButton_new("maze1.png","","",100.0f,240.0f);
		bb_newbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("new1.png","","",200.0f,240.0f);
		bb_continuebutton=(new bb_gui_GuiButton()).bb_GuiButton_new("continue1.png","","",400.0f,240.0f);
		bb_backmenubutton=(new bb_gui_GuiButton()).bb_GuiButton_new("back1.png","","",700.0f,240.0f);
		bb_playsurvive=(new bb_gui_GuiButton()).bb_GuiButton_new("survive1.png","","",300.0f,240.0f);
		bb_playtime=(new bb_gui_GuiButton()).bb_GuiButton_new("timechallenge1.png","","",500.0f,240.0f);
		bb_optionsbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("options1.png","","",400.0f,240.0f);
		bb_creditsbutton=(new bb_gui_GuiButton()).bb_GuiButton_new("credits1.png","","",600.0f,240.0f);
		bb_difficultybutton[0]=(new bb_gui_GuiButton()).bb_GuiButton_new("easy1.png","","",100.0f,240.0f);
		bb_difficultybutton[1]=(new bb_gui_GuiButton()).bb_GuiButton_new("medium1.png","","",300.0f,240.0f);
		bb_difficultybutton[2]=(new bb_gui_GuiButton()).bb_GuiButton_new("hard1.png","","",500.0f,240.0f);
		bb_skipintrobutton=(new bb_gui_GuiButton()).bb_GuiButton_new("skipintro1.png","","",730.0f,430.0f);
		bb_makersimage=bb_graphics.bb_LoadImage("whomadeit.png",1,1);
		bb_menumode=0;
		// The OK, use and swap buttons live in the shared bb_ holder. The use and swap buttons
		// move between x 100 and x 700 with the control side.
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
		// Font sheet of 10 frames, each 32 by 64. With a first character of 48 set below, it
		// covers the digits 0 to 9, which is all this class prints.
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
			// Images clutter0 to clutter4 fill slots 0 to 4.
			bb_cluttertileimage[bbt_cindex]=bb_graphics.bb_LoadImage("clutter"+String.valueOf(bbt_cindex)+".png",1,1);
			bbt_cindex=bbt_cindex+1;
		}
		bb_.bb_comboimage=bb_graphics.bb_LoadImage("killercombo1.png",1,bb_graphics_Image.bb_DefaultFlags);
		bb_.bb_civilianfoundimage=bb_graphics.bb_LoadImage("rescuemsg1.png",1,bb_graphics_Image.bb_DefaultFlags);
		bb_levelsleftimage=bb_graphics.bb_LoadImage("levelsleft1.png",1,bb_graphics_Image.bb_DefaultFlags);
		bb_levelcompleteimage=bb_graphics.bb_LoadImage("levelcomplete.png",1,1);
		// The floor tile's pixel width becomes the tile size for all map arithmetic.
		bb_.bb_tilesize=bb_floortileimage.bbm_Width();
		bb_.bb_tilex=32;
		bb_.bb_tiley=32;
		if(bb_fontimage!=null){
			bb_graphics.bb_SetFont(bb_fontimage,48);
		}
		bb_.bb_starrankimage=bb_graphics.bb_LoadImage("starrank1.png",1,1);
		bb_.bb_terminalimage=bb_graphics.bb_LoadImage("monitorwall.png",1,1);
		bb_doorsimage=bb_graphics.bb_LoadImage("doors.jpg",1,1);
		bb_.bb_shieldimage=bb_graphics.bb_LoadImage("shield1.png",1,1);
		bb_titleimage=bb_graphics.bb_LoadImage("title1.jpg",1,1);
		bb_titlealpha=0.0f;
		bb_titletime=0;
		bb_loadingimage=bb_graphics.bb_LoadImage("loading.png",1,1);
		bb_backdropimage=(bb_graphics_Image[])bb_std_lang.resizeArray(bb_backdropimage,1);
		bb_backdropimage[0]=bb_graphics.bb_LoadImage("backdrop1.png",1,1);
		bb_backglowimage[0]=bb_graphics.bb_LoadImage("backglow1.png",1,1);
		bb_backglowimage[1]=bb_graphics.bb_LoadImage("backglow2.png",1,1);
		// Explosion sheet of 25 frames of 64 by 64, matching the 25 frames OnRender draws ahead of
		// play.
		bb_.bb_explosionimage=(bb_graphics_Image[])bb_std_lang.resizeArray(bb_.bb_explosionimage,1);
		bb_.bb_explosionimage[0]=bb_graphics.bb_LoadImage2("explosion25.png",64,64,25,1);
		bb_.bb_bulletimage=(bb_graphics_Image[])bb_std_lang.resizeArray(bb_.bb_bulletimage,1);
		bb_.bb_bulletimage[0]=bb_graphics.bb_LoadImage("bullet1.png",1,1);
		bb_tutorialimage[0]=bb_graphics.bb_LoadImage("tutorial1.png",1,1);
		bb_tutorialimage[1]=bb_graphics.bb_LoadImage("tutorial2.png",1,1);
		bb_tutorialimage[2]=bb_graphics.bb_LoadImage("tutorial3.png",1,1);
		// Page icons for pages 1 to 10; slot 0 stays null.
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
		// The app starts in the menu.
		bb_inmenu=true;
		// Loads four rifle and four grunt sounds and two squish sounds here, then five zombie
		// sounds below, each stored from index 0.
		int bbt_index=1;
		while(bbt_index<=4){
			bb_.bb_phaseriflesound[bbt_index-1]=bb_audio.bb_LoadSound("phase_rifle_0"+String.valueOf(bbt_index)+".mp3");
			bb_.bb_playergruntsound[bbt_index-1]=bb_audio.bb_LoadSound("playergrunt"+String.valueOf(bbt_index)+".mp3");
			if(bbt_index<3){
				bb_.bb_zombiesquishsound[bbt_index-1]=bb_audio.bb_LoadSound("squish"+String.valueOf(bbt_index)+".mp3");
			}
			bbt_index=bbt_index+1;
		}
		int bbt_index2=1;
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
		// The footstep sound starts on channel 31 with that channel's volume at 0. bbm_RemoveUnit
		// sets the volume back to 0 when the player's unit goes.
		bb_audio.bb_SetChannelVolume(31,0.0f);
		bb_audio.bb_PlaySound(bb_.bb_footstepsound,31,1);
		bb_audio.bb_SetChannelVolume(31,0.0f);
		bb_.bb_dooropensound=bb_audio.bb_LoadSound("dooropen.mp3");
		bb_.bb_computeronsound=bb_audio.bb_LoadSound("computeron.mp3");
		bb_.bb_clicksound=bb_audio.bb_LoadSound("click.mp3");
		// Scale from the 800 by 480 design canvas to the device: a 1280 by 720 screen gives 1.6
		// and 1.5. OnUpdate divides touch positions by the same factors.
		bb_.bb_gscalex=bb_graphics.bb_DeviceWidth()/800.0f;
		bb_.bb_gscaley=bb_graphics.bb_DeviceHeight()/480.0f;
		// 30 updates a second; every timer in this class counts these ticks.
		bb_app.bb_SetUpdateRate(30);
		// 27 teams, one for each team number AddUnit handles, each with a name and a sprite in
		// bb_unitimage[0]. The player's team also gets a second image.
		bb_.bb_teamArray=(bb__Team[])bb_std_lang.resizeArray(bb_.bb_teamArray,27);
		bb_.bb_teamArray[0]=(new bb__Team()).bb_Team_new();
		bb_.bb_teamArray[0].bb_teamname="player";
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
		// The saved state is text: three high score lines followed directly by the save record's
		// own string. The first three lines are parsed as integers, so a line that is not a number
		// throws NumberFormatException. The whole string is then handed to bb_savegame to parse.
		bb_savegame=(new bb__SavedGame()).bb_SavedGame_new();
		String bbt_state=bb_app.bb_LoadState();
		if(bbt_state.length()!=0){
			String[] bbt_hsstring=bb_std_lang.split(bbt_state,"\n");
			if(bb_std_lang.arrayLength(bbt_hsstring)>0){
				for(int bbt_index3=0;bbt_index3<=bb_std_lang.arrayLength(bbt_hsstring)-1;bbt_index3=bbt_index3+1){
					if(bbt_index3<3){
						bb_highscore[bbt_index3]=Integer.parseInt(bbt_hsstring[bbt_index3].trim());
					}
				}
			}
			bb_savegame.bbm_ParseString(bbt_state);
		}else{
			// With no saved state, every high score starts at 10000 and the state is written at
			// once.
			bb_highscore[0]=10000;
			bb_highscore[1]=10000;
			bb_highscore[2]=10000;
			bb_app.bb_SaveState(String.valueOf(bb_highscore[0])+"\n"+String.valueOf(bb_highscore[1])+"\n"+String.valueOf(bb_highscore[2])+bb_savegame.bbm_CreateString());
		}
		// The first world is built behind the menu.
		bbm_CreateWorld();
		return 0;
	}
	/**
	 * Spawns enemies just outside the 800 by 480 screen for the survival and timed modes. Kind 0
	 * puts 5 units on each side, at y = 75, 155, 235, 315 and 395 on the left and right, and at x
	 * = 95, 245, 395, 545 and 695 above and below. Kind 1 adds 3 team 2 units per side. Kind 2
	 * adds 20 of team 1 and 12 of team 3. Kind 3 adds two team 4 units at opposite corners, and
	 * other values add none.
	 */
	public void bbm_AddWave(int bbt_wave){
		if (bbt_wave == 0) {
			for (int bbt_q = 1; bbt_q <= 10; bbt_q++) {
				if (bbt_q % 2 != 0) {
					int bbt_itype = 1;
					if (bb_std_lang.arrayLength(bb_.bb_unitArray) > 0) {

						// The player's score picks both the enemy type and the player's weapon:
						// under 10000 gives team 1 and weapon 1, under 15000 team 8 and weapon 2,
						// under 25000 team 10 and weapon 3, under 40000 team 13 and weapon 4, and
						// 40000 or more team 23 and weapon 5. Example: a score of 12000 gives team
						// 8 and weapon 2.
						if (bb_.bb_unitArray[0].bb_avatar) {
							if (bb_.bb_unitArray[0].bb_score < 10000) {
								bbt_itype = 1;
								bb_.bb_unitArray[0].bb_weaponequipped = 1;
							} else if (bb_.bb_unitArray[0].bb_score < 15000) {
									bbt_itype = 8;
									bb_.bb_unitArray[0].bb_weaponequipped = 2;
								} else if (bb_.bb_unitArray[0].bb_score < 25000) {
										bbt_itype = 10;
										bb_.bb_unitArray[0].bb_weaponequipped = 3;
									} else if (bb_.bb_unitArray[0].bb_score < 40000) {
											bbt_itype = 13;
											bb_.bb_unitArray[0].bb_weaponequipped = 4;
										} else {
										bbt_itype = 23;
										bb_.bb_unitArray[0].bb_weaponequipped = 5;
									}
						}

					}

					this.bbm_AddUnit(0, -50.0f, (float)(bbt_q * 40 + 35), bbt_itype);
					this.bbm_AddUnit(0, (float)(bbt_q * 75 + 20), -50.0f, bbt_itype);
					this.bbm_AddUnit(0, 850.0f, (float)(bbt_q * 40 + 35), bbt_itype);
					this.bbm_AddUnit(0, (float)(bbt_q * 75 + 20), 530.0f, bbt_itype);
				}
			}
		} else if (bbt_wave == 1) {
			for (int bbt_q2 = 1; bbt_q2 <= 3; bbt_q2++) {
				this.bbm_AddUnit(0, -50.0f, (float)(bbt_q2 * 100), 2);
				this.bbm_AddUnit(0, 850.0f, (float)(bbt_q2 * 100), 2);
				this.bbm_AddUnit(0, (float)(bbt_q2 * 250), -50.0f, 2);
				this.bbm_AddUnit(0, (float)(bbt_q2 * 250), 530.0f, 2);
			}
		} else if (bbt_wave == 2) {
			for (int bbt_qa = 1; bbt_qa <= 10; bbt_qa++) {
				if (bbt_qa % 2 != 0) {
					this.bbm_AddUnit(0, -50.0f, (float)(bbt_qa * 40 + 35), 1);
					this.bbm_AddUnit(0, (float)(bbt_qa * 75 + 20), -50.0f, 1);
					this.bbm_AddUnit(0, 850.0f, (float)(bbt_qa * 40 + 35), 1);
					this.bbm_AddUnit(0, (float)(bbt_qa * 75 + 20), 530.0f, 1);
				}
			}
			for (int bbt_qa2 = 1; bbt_qa2 <= 10; bbt_qa2++) {
				if (bbt_qa2 % 2 != 0 && bbt_qa2 % 3 != 0) {
					this.bbm_AddUnit(0, -50.0f, (float)(bbt_qa2 * 40 + 35), 3);
					this.bbm_AddUnit(0, (float)(bbt_qa2 * 75 + 20), -50.0f, 3);
					this.bbm_AddUnit(0, 850.0f, (float)(bbt_qa2 * 40 + 35), 3);
					this.bbm_AddUnit(0, (float)(bbt_qa2 * 75 + 20), 530.0f, 3);
				}
			}
		} else if (bbt_wave == 3) {
			this.bbm_AddUnit(0, -50.0f, 465.0f, 4);
			this.bbm_AddUnit(0, 850.0f, 15.0f, 4);
		}	}

	/**
	 * Removes a bullet in constant time. The last element moves into the freed slot and takes over
	 * its index, then the array shrinks by one. Order is not kept, which is why callers walk the
	 * array from the end; removing slot 2 of 5 moves slot 4 into slot 2. Removing the last element
	 * assigns it to itself before the shrink.
	 */
	public void bbm_RemoveBullet(bb__Bullet bbt_bullet){
		int bbt_i = bbt_bullet.bb_index;
		bb_.bb_bulletArray[bbt_i] = bb_.bb_bulletArray[bb_std_lang.arrayLength(bb_.bb_bulletArray) - 1];
		bb_.bb_bulletArray[bbt_i].bb_index = bbt_i;
		bb_.bb_bulletArray = (bb__Bullet[])bb_std_lang.resizeArray(bb_.bb_bulletArray, bb_std_lang.arrayLength(bb_.bb_bulletArray) - 1);	}

	/**
	 * Handles a unit whose remove flag is set. An ordinary enemy may grunt and, in maze play, may
	 * turn into a pickup and stay. Otherwise the unit makes an explosion, and the boss lingers for
	 * bb_bosstime further calls. The unit then leaves the array by the same swap as bullets, with
	 * every unit's target on it cleared first.
	 */
	public void bbm_RemoveUnit(bb__Unit bbt_unit){
		// The player, pickups, terminal, boss and any unit on a bonus stage skip the grunt and
		// pickup rolls.
		if ((bbt_unit.bb_team >= 14 && bbt_unit.bb_team <= 16) || bbt_unit.bb_team == 0 || bbt_unit.bb_team == 26 || bb_.bb_bonusmode != 0) {
		} else {
			// Rolls 0 to 39. A roll of 0 to 4 plays one of the five zombie sounds on channels 6 to
			// 10, a chance of 1 in 8.
			int bbt_roll = (int)(bb_random.bb_Rnd3(1000.0f)) % 40;
			if (bbt_roll < 5 && bbt_roll >= 0) {
				if (bb_.bb_soundmode != 0) {
					if (bb_.bb_zombiegruntsound[bbt_roll] != null) {
						bb_audio.bb_PlaySound(bb_.bb_zombiegruntsound[bbt_roll], bbt_roll + 6, 0);
					}
				}
			}
			if (bb_.bb_gamemode == 1) {
				// In maze play, 4 in 10 of these units become a pickup instead of dying: team 14
				// on a roll of 0 or 1, team 16 on 2 or 3. Clearing the remove flag and returning
				// keeps the unit in the array.
				bbt_roll = (int)(bb_random.bb_Rnd3(1000.0f)) % 10;
				if (bbt_roll <= 3) {
					if (bbt_roll < 2) {
						bbt_unit.bb_team = 14;
					} else {
						bbt_unit.bb_team = 16;
					}
					bbt_unit.bb_hitpoints = 10000;
					bbt_unit.bb_remove = false;
					bbt_unit.bb_radius = 32.0f;
					return;
				}
			}
		}
		// Bonus stages play one of two squish sounds on channel 11 or 12.
		if (bb_.bb_bonusmode == 1) {
			int bbt_squishroll = (int)(bb_random.bb_Rnd3(1000.0f)) % 2;
			if (bb_.bb_soundmode != 0) {
				if (bb_.bb_zombiesquishsound[bbt_squishroll] != null) {
					bb_audio.bb_PlaySound(bb_.bb_zombiesquishsound[bbt_squishroll], bbt_squishroll + 11, 0);
				}
			}
		}
		// Silences the footstep channel when the player's unit goes.
		if (bbt_unit.bb_avatar) {
			bb_audio.bb_SetChannelVolume(31, 0.0f);
		}
		// Pickups and the civilian leave without an explosion.
		if (bbt_unit.bb_team != 14 && bbt_unit.bb_team != 16 && bbt_unit.bb_team != 25) {
			new bb__Explosion().bb_Explosion_new(bbt_unit.bb_x, bbt_unit.bb_y, 0.0f, 0.0f, bb_random.bb_Rnd2(0.75f, 1.25f), 0);
		}
		// The boss is not taken out while bosstime is positive, and this method leaves its remove
		// flag set. While the flag stays set, OnUpdate calls here again every tick for 150 calls
		// in all. A large explosion fires whenever the count reaches a multiple of 4, 0 included,
		// before the else branch removes the boss.
		if (bbt_unit.bb_team == 26 && bbt_unit.bb_bosstime > 0) {
			bbt_unit.bb_bosstime -= 1;
			if (bbt_unit.bb_bosstime % 4 == 0) {
				new bb__Explosion().bb_Explosion_new(bbt_unit.bb_x + bb_random.bb_Rnd2(-64.0f, 64.0f), bbt_unit.bb_y + bb_random.bb_Rnd2(-64.0f, 64.0f), 0.0f, 0.0f, bb_random.bb_Rnd2(1.75f, 3.25f), 0);
			}
		} else {
			// Any unit targeting the departing one loses that target before the slot is reused.
			for (int bbt_q = 0; bbt_q <= bb_std_lang.arrayLength(bb_.bb_unitArray) - 1; bbt_q++) {
				if (bb_.bb_unitArray[bbt_q].bb_targetunit == bbt_unit) {
					bb_.bb_unitArray[bbt_q].bb_targetunit = null;
				}
			}
			int bbt_i = bbt_unit.bb_index;
			// If the player at slot 0 is removed while other units remain, the last unit moves
			// into slot 0. OnUpdate then finds a non-avatar there and starts the game over clock.
			bb_.bb_unitArray[bbt_i] = bb_.bb_unitArray[bb_std_lang.arrayLength(bb_.bb_unitArray) - 1];
			bb_.bb_unitArray[bbt_i].bb_index = bbt_i;
			bb_.bb_unitArray = (bb__Unit[])bb_std_lang.resizeArray(bb_.bb_unitArray, bb_std_lang.arrayLength(bb_.bb_unitArray) - 1);
		}	}

	/**
	 * Same swap-with-last removal as bbm_RemoveBullet, applied to explosions.
	 */
	public void bbm_RemoveExplosion(bb__Explosion bbt_explosion){
		int bbt_i = bbt_explosion.bb_index;
		bb_.bb_explodeArray[bbt_i] = bb_.bb_explodeArray[bb_std_lang.arrayLength(bb_.bb_explodeArray) - 1];
		bb_.bb_explodeArray[bbt_i].bb_index = bbt_i;
		bb_.bb_explodeArray = (bb__Explosion[])bb_std_lang.resizeArray(bb_.bb_explodeArray, bb_std_lang.arrayLength(bb_.bb_explodeArray) - 1);	}
	/**
	 * Runs one tick, 30 times a second. Early returns set the order of precedence: the doors
	 * screen, the kill tally, bb_rallabex in startup or exit mode, and the title fade each use up
	 * the tick. After that, either the menu state machine runs, or in play unit 0 is steered,
	 * shops at the terminal, exits the level or triggers spawns, and then bullets, units and
	 * explosions update. The exit button or Escape leaves play for the menu, or from the menu asks
	 * bb_rallabex to exit.
	 */
	public int bbm_OnUpdate(){
		int bbt_jx = 0;
		boolean bbt_useterminal = false;
		// The level complete banner counts down even while the doors screen holds the game.
		if(bb_levelcompletetime>0){
			bb_levelcompletetime-=1;
		}
		// Nothing else runs while the doors screen shows.
		if(bb_doorsdisplay>0){
			bb_doorsdisplay-=1;
			return 0;
		}
		// Both glow sweeps advance every tick, wrapping at 200.
		bb_backglowframe[0]=(bb_backglowframe[0]+1)%200;
		bb_backglowframe[1]=(bb_backglowframe[1]+1)%200;
		// The game over clock counts up every tick, and the kill tally opens at exactly 90. When
		// no game over is running, the tally is closed.
		if(bb_gameovertime>0){
			bb_gameovertime+=1;
			if(bb_gameovertime==90 && !bb_statpage){
				bb_statpage=true;
			}
		}else{
			bb_statpage=false;
		}
		// The tally blocks everything until OK is pressed. After that, 200 exceeds 150, so later
		// in this same tick the play branch returns to the menu.
		if(bb_statpage){
			if(!bb_.bb_okbutton.bbm_Update()){
				return 0;
			}
			if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
				bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
			}
			bb_statpage=false;
			if(bb_gameovertime>0){
				bb_gameovertime=200;
			}
		}
		// Back in the menu, a score above this mode's best replaces it and the state is saved;
		// e.g. a best of 10000 and a score of 12345 saves 12345. bb_score is only zeroed when it
		// sets a record.
		if(bb_inmenu){
			if(bb_score>bb_highscore[bb_.bb_gamemode]){
				bb_highscore[bb_.bb_gamemode]=bb_score;
				bb_score=0;
				bb_app.bb_SaveState(String.valueOf(bb_highscore[0])+"\n"+String.valueOf(bb_highscore[1])+"\n"+String.valueOf(bb_highscore[2])+bb_savegame.bbm_CreateString());
			}
		}
		// while starting up or exiting, the splash screen takes the frame as long as it is busy
		if(bb_rallabex.bb_mode.compareTo("exit")==0 || bb_rallabex.bb_mode.compareTo("startup")==0){
			if(bb_rallabex.bbm_Update()!=0){
				return 0;
			}
		}
		// Title fade: alpha reaches 1 after 20 ticks and holds until tick 75, then falls by 0.015
		// per tick to 0 around tick 142. Everything else waits until tick 150.
		if(bb_titletime<150 && bb_titleimage!=null){
			bb_titletime+=1;
			if(bb_titletime<75){
				bb_titlealpha+=0.05f;
			}
			if(bb_titletime>75){
				bb_titlealpha-=0.015f;
			}
			if(bb_titlealpha>1.0f){
				bb_titlealpha=1.0f;
			}
			if(bb_titlealpha<0.0f){
				bb_titlealpha=0.0f;
			}
			return 0;
		}
		// Play or menu logic runs unless the exit button or Escape (key 27) was hit this tick.
		// During the intro and closing sequences, screens 7 and 8, exit is ignored. Whenever this
		// line is reached, the exit button's update runs first either way.
		if(!(bb_exitbutton.bbm_Update() || bb_input.bb_KeyHit(27)!=0) || bb_menumode==7 || bb_menumode==8){
			if(bb_inmenu){
				// The first menu tick moves bb_rallabex on from its startup mode.
				if(bb_rallabex.bb_mode.compareTo("startup")==0){
					bb_rallabex.bbm_ChooseMode("menu");
				}
				bb_rallabex.bbm_Update();
				bb_rallabex.bbm_AdUpdate();
				if(bb_rallabex.bb_mode.compareTo("menu")==0){
					// The web link is disabled in mode 5, presumably because the credits screen
					// covers it. Launching the browser also sets bb_appsuspended on bb_rallabex.
					if(bb_menumode!=5){
						// The flag is set before the browser opens so that OnSuspend keeps the app
						// running instead of exiting.
						if(bb_rallabex.bb_rallabex_web_link.bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_rallabex.bb_appsuspended=true;
							extern.launchBrowser(bb_rallabex.bb_visitsitetext);
						}
					}
					// Each button on this screen returns right after acting, so one press changes
					// the screen once.
					if(bb_menumode==0){
						if(bb_playlevel.bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_menumode=1;
							return 0;
						}else{
							if(bb_optionsbutton.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								bb_menumode=4;
								return 0;
							}else{
								if(bb_creditsbutton.bbm_Update()){
									if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
									bb_menumode=5;
									return 0;
								}
							}
						}
					}
					// Mode choice: maze goes to screen 2, while survival and timed runs start at
					// once.
					if(bb_menumode==1){
						if(bb_backmenubutton.bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_menumode=0;
							return 0;
						}else{
							if(bb_playmaze.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								bb_menumode=2;
								return 0;
							}else{
								// Survival and timed runs start here on medium at level 1.
								// bbm_CreateWorld runs now and, because bb_loadinglevel is set,
								// runs again from OnRender once the loading image has shown.
								if(bb_playsurvive.bbm_Update()){
									if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
									bb_.bb_difficultysetting=0;
									bb_loading=false;
									bb_loadinglevel=true;
									if(bb_.bb_musicmode==1){
										bb_audio.bb_PlayMusic("ingame.m4a",1);
									}
									bb_inmenu=false;
									bb_level=1;
									bb_.bb_gamemode=0;
									bbm_CreateWorld();
									bb_statpage=false;
								}
								if(bb_playtime.bbm_Update()){
									if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
									bb_.bb_difficultysetting=0;
									bb_loading=false;
									bb_loadinglevel=true;
									if(bb_.bb_musicmode==1){
										bb_audio.bb_PlayMusic("ingame.m4a",1);
									}
									bb_inmenu=false;
									bb_level=1;
									bb_.bb_gamemode=2;
									bbm_CreateWorld();
									bb_statpage=false;
								}
							}
						}
					}
					// Maze screen: new game leads to the difficulty screen, and continue resumes
					// from the save.
					if(bb_menumode==2){
						if(bb_backmenubutton.bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_menumode=1;
							return 0;
						}else{
							if(bb_newbutton.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								bb_menumode=6;
								return 0;
							}else{
								if(bb_continuebutton.bbm_Update()){
									if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
									// Continue re-reads the saved state so the latest level save
									// is used; with no saved state, the current save record is
									// kept. The level number comes from the record.
									bb_loading=false;
									bb_loadinglevel=true;
									if(bb_.bb_musicmode==1){
										bb_audio.bb_PlayMusic("ingame.m4a",1);
									}
									bb_inmenu=false;
									String bbt_state=bb_app.bb_LoadState();
									if(bbt_state.length()!=0){
										bb_savegame=new bb__SavedGame().bb_SavedGame_new();
										bb_savegame.bbm_ParseString(bbt_state);
									}
									bb_level=bb_savegame.bb_levelnumber;
									bb_.bb_gamemode=1;
									bbm_CreateWorld();
									bb_statpage=false;
								}
							}
						}
					}
					// The three difficulty buttons set -1, 0 and 2, build level 1, and start the
					// intro on screen 7 while still in the menu. Play begins when the intro is
					// skipped.
					if(bb_menumode==6){
						if(bb_difficultybutton[0].bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_.bb_difficultysetting=-1;
							bb_loading=false;
							bb_loadinglevel=true;
							if(bb_.bb_musicmode==1){
								bb_audio.bb_PlayMusic("ingame.m4a",1);
							}
							bb_level=1;
							bb_.bb_gamemode=1;
							bbm_CreateWorld();
							bb_statpage=false;
							bb_menumode=7;
							bb_.bb_introtime=0;
							return 0;
						}else{
							if(bb_difficultybutton[1].bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								bb_.bb_difficultysetting=0;
								bb_loading=false;
								bb_loadinglevel=true;
								if(bb_.bb_musicmode==1){
									bb_audio.bb_PlayMusic("ingame.m4a",1);
								}
								bb_level=1;
								bb_.bb_gamemode=1;
								bbm_CreateWorld();
								bb_statpage=false;
								bb_menumode=7;
								bb_.bb_introtime=0;
								return 0;
							}else{
								if(bb_difficultybutton[2].bbm_Update()){
									if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
									bb_.bb_difficultysetting=2;
									bb_loading=false;
									bb_loadinglevel=true;
									if(bb_.bb_musicmode==1){
										bb_audio.bb_PlayMusic("ingame.m4a",1);
									}
									bb_level=1;
									bb_.bb_gamemode=1;
									bbm_CreateWorld();
									bb_statpage=false;
									bb_menumode=7;
									bb_.bb_introtime=0;
									return 0;
								}else{
									if(bb_backmenubutton.bbm_Update()){
										if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
											bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
										}
										bb_menumode=2;
										return 0;
									}
								}
							}
						}
					}
					if(bb_menumode==7){
						// bb_.bb_introtime starts at 0 and is raised after this test, so the beep
						// and the intro image load happen on the second tick of the sequence.
						if(bb_.bb_introtime==1){
							if(bb_.bb_introbeepsound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_introbeepsound,0,0);
							}
							bb_.bb_introimage=bb_graphics.bb_LoadImage("intro1.png",1,1);
						}
						bb_.bb_introtime+=1;
						// A press counts on release: the button was hovered on the previous tick
						// and the mouse is no longer down. Leaving the intro begins play, with the
						// menu set to screen 2 for the return.
						boolean bbt_wasover=bb_skipintrobutton.bb_mouseover;
						bb_skipintrobutton.bbm_Update();
						if(bbt_wasover && bb_input.bb_MouseDown(0)==0){
							bb_skipintrobutton.bb_mouseover=false;
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_inmenu=false;
							bb_menumode=2;
							return 0;
						}
					}
					// Closing sequence after the boss. It is set during play and shows once the
					// game over clock has returned to the menu; skipping it only goes back to
					// screen 2.
					if(bb_menumode==8){
						if(bb_.bb_introtime==1){
							if(bb_.bb_introbeepsound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_introbeepsound,0,0);
							}
							bb_.bb_introimage=bb_graphics.bb_LoadImage("outro1.png",1,1);
						}
						bb_.bb_introtime+=1;
						boolean bbt_wasover2=bb_skipintrobutton.bb_mouseover;
						bb_skipintrobutton.bbm_Update();
						if(bbt_wasover2 && bb_input.bb_MouseDown(0)==0){
							bb_skipintrobutton.bb_mouseover=false;
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_menumode=2;
							return 0;
						}
					}
					if(bb_menumode==4){
						if(bb_backmenubutton.bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_menumode=0;
							return 0;
						}else{
							// Only the button for the opposite state is live; with sound off, only
							// the sound-on button reacts. Turning sound on plays the click after
							// the change, so the click is heard.
							if(bb_.bb_soundmode==0){
								if(bb_soundonbutton.bbm_Update()){
									bb_.bb_soundmode=1;
									if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
								}
							}else{
								if(bb_soundoffbutton.bbm_Update()){
									bb_.bb_soundmode=0;
								}
							}
							if(bb_.bb_musicmode==0){
								if(bb_musiconbutton.bbm_Update()){
									bb_.bb_musicmode=1;
									bb_audio.bb_PlayMusic("ingame.m4a",1);
									if(bb_.bb_soundmode!=0 && bb_.bb_clicksound!=null){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
								}
							}else{
								if(bb_musicoffbutton.bbm_Update()){
									bb_.bb_musicmode=0;
									bb_audio.bb_StopMusic();
									if(bb_.bb_soundmode!=0 && bb_.bb_clicksound!=null){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
								}
							}
							// Flips the control side and moves the use and swap buttons to the
							// side away from the steering ring.
							if(bb_togglecontrol.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								bb_togglecontrols=1-bb_togglecontrols;
								if(bb_togglecontrols==1){
									bb_.bb_usebutton.bb_x=700.0f;
									bb_.bb_swapbutton.bb_x=700.0f;
								}else{
									bb_.bb_usebutton.bb_x=100.0f;
									bb_.bb_swapbutton.bb_x=100.0f;
								}
							}
						}
					}
					// Credits: only the back button reacts.
					if(bb_menumode==5){
						if(bb_backmenubutton.bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_menumode=0;
						}
					}
				}
			}else{
				// In play, unit 0 is the player. If it is not an avatar, the game-over count
				// starts in the else branch at the bottom; with no units at all, none of this runs.
				bbt_useterminal=false;
				if(bb_std_lang.arrayLength(bb_.bb_unitArray)>0 && bb_.bb_unitArray[0]!=null){
					if(bb_.bb_unitArray[0].bb_avatar){
						if(bb_.bb_bonusmode==1 && bb_.bb_unitArray[0].bb_alivetime>70){
							if(bb_.bb_soundmode!=0){
							}
						}else{
							if(bb_.bb_bonusmode==1 && bb_.bb_unitArray[0].bb_alivetime==1){
								if(bb_.bb_soundmode!=0){
								}
							}
						}
						// The tutorial hint timer counts down while a hint is active.
						if(bb_tutorialmode>0 && bb_tutorialtime>0){
							bb_tutorialtime-=1;
						}
						// When the hit flash countdown reaches 15 outside bonus stages, a roll of
						// 0 to 6 plays one of four grunts on 0 to 3, a chance of 4 in 7.
						if(bb_.bb_hitpointflashtime==15 && bb_.bb_bonusmode==0){
							int bbt_chance=(int)bb_random.bb_Rnd3(1000.0f)%7;
							if(bb_.bb_soundmode!=0 && bbt_chance<4 && bb_.bb_playergruntsound[bbt_chance]!=null){
								bb_audio.bb_PlaySound(bb_.bb_playergruntsound[bbt_chance],5,0);
							}
						}
						if(bb_.bb_hitpointflashtime>0){
							bb_.bb_hitpointflashtime-=1;
						}
						// With the terminal open, hint 2 shows when the map page is open at hint
						// step 1 or 3.
						if(bb_.bb_unitArray[0].bb_useterminal){
							if(bb_tutorialmode==1 && bb_terminalstate==0){
								bb_tutorialmode=2;
								bb_tutorialtime=220;
							}
							if(bb_tutorialmode==3 && bb_terminalstate==0){
								bb_tutorialmode=2;
								bb_tutorialtime=220;
							}
							// OK closes the terminal; the map button returns to page 0.
							if(bb_.bb_okbutton.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								bb_.bb_unitArray[0].bb_useterminal=false;
							}
							if(bb_mapbutton.bbm_Update()){
								bb_terminalstate=0;
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
							}
							// Works out the price and level the current page shows. Ammo costs
							// 100. A suit costs (level+1)*1000, so 3000 at level 2. A weapon can
							// only go up while its rank is below the player's rank. The rifle
							// costs (rank+1)*500, and pages 6 to 10 cost a base B plus (rank+1)*B,
							// with B = 750, 1000, 1500, 2000 and 2500. Example: the flamer at rank
							// 1 costs 750 + 2*750 = 2250. At the cap the price is 0.
							bb_terminallevel=0;
							bb_terminalcash=0;
							int bbt_cashneeded=0;
							if(bb_terminalstate==1){
								bbt_cashneeded=100;
								bb_terminallevel=1;
							}else{
								if(bb_terminalstate==2){
									bbt_cashneeded=(bb_.bb_unitArray[0].bb_redsuitlevel+1)*1000;
									bb_terminallevel=bb_.bb_unitArray[0].bb_redsuitlevel;
								}else{
									if(bb_terminalstate==3){
										bbt_cashneeded=(bb_.bb_unitArray[0].bb_greensuitlevel+1)*1000;
										bb_terminallevel=bb_.bb_unitArray[0].bb_greensuitlevel;
									}else{
										if(bb_terminalstate==4){
											bbt_cashneeded=(bb_.bb_unitArray[0].bb_bluesuitlevel+1)*1000;
											bb_terminallevel=bb_.bb_unitArray[0].bb_bluesuitlevel;
										}else{
											if(bb_terminalstate==5){
												if(bb_.bb_unitArray[0].bb_weaponrank[0]<bb_.bb_unitArray[0].bb_rank){
													bbt_cashneeded=(bb_.bb_unitArray[0].bb_weaponrank[0]+1)*500;
													bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[0]+1;
												}else{
													bbt_cashneeded=0;
												}
											}else{
												if(bb_terminalstate==6){
													bbt_cashneeded=750;
													if(bb_.bb_unitArray[0].bb_weaponrank[1]<bb_.bb_unitArray[0].bb_rank){
														bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[1]+1)*bbt_cashneeded;
														bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[1]+1;
													}else{
														bbt_cashneeded=0;
													}
												}else{
													if(bb_terminalstate==7){
														bbt_cashneeded=1000;
														if(bb_.bb_unitArray[0].bb_weaponrank[2]<bb_.bb_unitArray[0].bb_rank){
															bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[2]+1)*bbt_cashneeded;
															bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[2]+1;
														}else{
															bbt_cashneeded=0;
														}
													}else{
														if(bb_terminalstate==8){
															bbt_cashneeded=1500;
															if(bb_.bb_unitArray[0].bb_weaponrank[3]<bb_.bb_unitArray[0].bb_rank){
																bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[3]+1)*bbt_cashneeded;
																bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[3]+1;
															}else{
																bbt_cashneeded=0;
															}
														}else{
															if(bb_terminalstate==9){
																bbt_cashneeded=2000;
																if(bb_.bb_unitArray[0].bb_weaponrank[4]<bb_.bb_unitArray[0].bb_rank){
																	bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[4]+1)*bbt_cashneeded;
																	bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[4]+1;
																}else{
																	bbt_cashneeded=0;
																}
															}else{
																if(bb_terminalstate==10){
																	bbt_cashneeded=2500;
																	if(bb_.bb_unitArray[0].bb_weaponrank[5]<bb_.bb_unitArray[0].bb_rank){
																		bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[5]+1)*bbt_cashneeded;
																		bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[5]+1;
																	}else{
																		bbt_cashneeded=0;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
							bb_terminalcash=bbt_cashneeded;
							// Buying repeats the price calculation and applies it when cash covers
							// the price. Ammo adds 100 rounds up to the cap and costs 100, so 1150
							// of 1200 becomes 1200. Suit levels stop at 5 for bb_redsuitlevel and
							// at 6 for the other two suits.
							if(bb_buybutton.bbm_Update()){
								if(bb_terminalstate==0){
								}else{
									if(bb_terminalstate==1){
										if(bb_.bb_unitArray[0].bb_cash>=100 && bb_.bb_unitArray[0].bb_gunammo<bb_.bb_unitArray[0].bb_maxammo){
											bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-100;
											bb_.bb_unitArray[0].bb_gunammo=bb_.bb_unitArray[0].bb_gunammo+100;
											if(bb_.bb_unitArray[0].bb_gunammo>bb_.bb_unitArray[0].bb_maxammo){
												bb_.bb_unitArray[0].bb_gunammo=bb_.bb_unitArray[0].bb_maxammo;
											}
											if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
												bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
											}
										}
										bb_terminalcash=100;
									}else{
										if(bb_terminalstate==2){
											bbt_cashneeded=(bb_.bb_unitArray[0].bb_redsuitlevel+1)*1000;
											bb_terminallevel=bb_.bb_unitArray[0].bb_redsuitlevel;
											bb_terminalcash=bbt_cashneeded;
											if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_redsuitlevel<5){
												bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
												bb_.bb_unitArray[0].bb_redsuitlevel=bb_.bb_unitArray[0].bb_redsuitlevel+1;
												if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
													bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
												}
											}
										}else{
											if(bb_terminalstate==3){
												bbt_cashneeded=(bb_.bb_unitArray[0].bb_greensuitlevel+1)*1000;
												bb_terminallevel=bb_.bb_unitArray[0].bb_greensuitlevel;
												bb_terminalcash=bbt_cashneeded;
												if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_greensuitlevel<6){
													bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
													bb_.bb_unitArray[0].bb_greensuitlevel=bb_.bb_unitArray[0].bb_greensuitlevel+1;
													if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
														bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
													}
												}
											}else{
												if(bb_terminalstate==4){
													bbt_cashneeded=(bb_.bb_unitArray[0].bb_bluesuitlevel+1)*1000;
													bb_terminallevel=bb_.bb_unitArray[0].bb_bluesuitlevel;
													bb_terminalcash=bbt_cashneeded;
													if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_bluesuitlevel<6){
														bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
														bb_.bb_unitArray[0].bb_bluesuitlevel=bb_.bb_unitArray[0].bb_bluesuitlevel+1;
														if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
															bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
														}
													}
												}else{
													// A weapon purchase raises that weapon's rank by one
													// and marks it owned. When its rank reaches the
													// player's rank, the price shown drops to 0, which
													// hides the buy button in OnRender.
													if(bb_terminalstate==5){
														if(bb_.bb_unitArray[0].bb_weaponrank[0]<bb_.bb_unitArray[0].bb_rank){
															bbt_cashneeded=(bb_.bb_unitArray[0].bb_weaponrank[0]+1)*500;
														}else{
															bbt_cashneeded=0;
														}
														if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_weaponrank[0]<bb_.bb_unitArray[0].bb_rank){
															bb_.bb_unitArray[0].bb_rifle=1;
															bb_.bb_unitArray[0].bb_weaponrank[0]=bb_.bb_unitArray[0].bb_weaponrank[0]+1;
															bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
															if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
																bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
															}
														}
														if(bb_.bb_unitArray[0].bb_rifle==1 && bb_.bb_unitArray[0].bb_weaponrank[0]==bb_.bb_unitArray[0].bb_rank){
															bbt_cashneeded=0;
														}
													}else{
														if(bb_terminalstate==6){
															bbt_cashneeded=750;
															if(bb_.bb_unitArray[0].bb_weaponrank[1]<bb_.bb_unitArray[0].bb_rank){
																bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[1]+1)*bbt_cashneeded;
															}else{
																bbt_cashneeded=0;
															}
															if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_weaponrank[1]<bb_.bb_unitArray[0].bb_rank){
																bb_.bb_unitArray[0].bb_flamer=1;
																bb_.bb_unitArray[0].bb_weaponrank[1]=bb_.bb_unitArray[0].bb_weaponrank[1]+1;
																bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
																if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
																	bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
																}
															}
															if(bb_.bb_unitArray[0].bb_flamer==1 && bb_.bb_unitArray[0].bb_weaponrank[1]==bb_.bb_unitArray[0].bb_rank){
																bbt_cashneeded=0;
															}
														}else{
															if(bb_terminalstate==7){
																bbt_cashneeded=1000;
																if(bb_.bb_unitArray[0].bb_weaponrank[2]<bb_.bb_unitArray[0].bb_rank){
																	bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[2]+1)*bbt_cashneeded;
																}else{
																	bbt_cashneeded=0;
																}
																if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_weaponrank[2]<bb_.bb_unitArray[0].bb_rank){
																	bb_.bb_unitArray[0].bb_machinegun=1;
																	bb_.bb_unitArray[0].bb_weaponrank[2]=bb_.bb_unitArray[0].bb_weaponrank[2]+1;
																	bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
																	if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
																		bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
																	}
																}
																if(bb_.bb_unitArray[0].bb_machinegun==1 && bb_.bb_unitArray[0].bb_weaponrank[2]==bb_.bb_unitArray[0].bb_rank){
																	bbt_cashneeded=0;
																}
															}else{
																if(bb_terminalstate==8){
																	bbt_cashneeded=1500;
																	if(bb_.bb_unitArray[0].bb_weaponrank[3]<bb_.bb_unitArray[0].bb_rank){
																		bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[3]+1)*bbt_cashneeded;
																	}else{
																		bbt_cashneeded=0;
																	}
																	if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_weaponrank[3]<bb_.bb_unitArray[0].bb_rank){
																		bb_.bb_unitArray[0].bb_scattergun=1;
																		bb_.bb_unitArray[0].bb_weaponrank[3]=bb_.bb_unitArray[0].bb_weaponrank[3]+1;
																		bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
																		if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
																			bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
																		}
																	}
																	if(bb_.bb_unitArray[0].bb_scattergun==1 && bb_.bb_unitArray[0].bb_weaponrank[3]==bb_.bb_unitArray[0].bb_rank){
																		bbt_cashneeded=0;
																	}
																}else{
																	if(bb_terminalstate==9){
																		bbt_cashneeded=2000;
																		if(bb_.bb_unitArray[0].bb_weaponrank[4]<bb_.bb_unitArray[0].bb_rank){
																			bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[4]+1)*bbt_cashneeded;
																		}else{
																			bbt_cashneeded=0;
																		}
																		if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_weaponrank[4]<bb_.bb_unitArray[0].bb_rank){
																			bb_.bb_unitArray[0].bb_rocketlauncher=1;
																			bb_.bb_unitArray[0].bb_weaponrank[4]=bb_.bb_unitArray[0].bb_weaponrank[4]+1;
																			bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
																			if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
																				bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
																			}
																		}
																		if(bb_.bb_unitArray[0].bb_rocketlauncher==1 && bb_.bb_unitArray[0].bb_weaponrank[4]==bb_.bb_unitArray[0].bb_rank){
																			bbt_cashneeded=0;
																		}
																	}else{
																		if(bb_terminalstate==10){
																			bbt_cashneeded=2500;
																			if(bb_.bb_unitArray[0].bb_weaponrank[5]<bb_.bb_unitArray[0].bb_rank){
																				bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[5]+1)*bbt_cashneeded;
																			}else{
																				bbt_cashneeded=0;
																			}
																			if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_weaponrank[5]<bb_.bb_unitArray[0].bb_rank){
																				bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
																				bb_.bb_unitArray[0].bb_weaponrank[5]=bb_.bb_unitArray[0].bb_weaponrank[5]+1;
																				bb_.bb_unitArray[0].bb_laser=1;
																				if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
																					bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
																				}
																			}
																			if(bb_.bb_unitArray[0].bb_laser==1 && bb_.bb_unitArray[0].bb_weaponrank[5]==bb_.bb_unitArray[0].bb_rank){
																				bbt_cashneeded=0;
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
								// The shown price becomes the price after the purchase.
								bb_terminalcash=bbt_cashneeded;
							}
							// Back and forward step through pages 0 to 10.
							if(bb_terminalstate>0 && bb_backbutton.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								if(bb_terminalstate>0){
									bb_terminalstate-=1;
								}
							}
							if(bb_terminalstate<10 && bb_fwdbutton.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								if(bb_terminalstate<10){
									bb_terminalstate+=1;
								}
							}
						}else{
							if(bb_.bb_gamemode==1){
								// The rank-up banner and the civilian banner count down only in
								// maze play; in the other modes the rank banner is cleared.
								if(bb_.bb_rankupgradetime>0){
									bb_.bb_rankupgradetime-=1;
								}
							}
							if(bb_.bb_gamemode!=1){
								bb_.bb_rankupgradetime=0;
							}
							if(bb_.bb_gamemode==1){
								if(bb_.bb_civilianfoundtime>0){
									bb_.bb_civilianfoundtime-=1;
								}
							}
							// At the terminal, hint 3 appears once the current hint has run out.
							// The use button opens the terminal and plays its sound on channel 29.
							if(bb_.bb_unitArray[0].bb_nearterminal){
								if(bb_tutorialmode!=3 && bb_tutorialtime<=0 && bb_tutorialmode>0){
									bb_tutorialmode=3;
									bb_tutorialtime=220;
								}
								if(bb_.bb_usebutton.bbm_Update()){
									if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
									}
									bb_.bb_unitArray[0].bb_useterminal=true;
									if(bb_.bb_computeronsound!=null && bb_.bb_soundmode!=0){
										bb_audio.bb_PlaySound(bb_.bb_computeronsound,29,0);
									}
								}
							}
							// In maze play, swap steps to the next owned weapon, wrapping from 6
							// back to 1; the rifle is always owned, so the loop ends. Example:
							// weapon 2 equipped, machine gun not owned, scattergun owned: 3 is
							// skipped and 4 is chosen.
							if(bb_.bb_swapbutton.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								if(bb_.bb_gamemode==1){
									// step to the next weapon slot the player owns
									do{
										bb_.bb_unitArray[0].bb_weaponequipped=bb_.bb_unitArray[0].bb_weaponequipped+1;
										if(bb_.bb_unitArray[0].bb_weaponequipped>6){
											bb_.bb_unitArray[0].bb_weaponequipped=1;
										}
									}while(!(bb_.bb_unitArray[0].bb_weaponequipped==1 && bb_.bb_unitArray[0].bb_rifle==1 || bb_.bb_unitArray[0].bb_weaponequipped==2 && bb_.bb_unitArray[0].bb_flamer==1 || bb_.bb_unitArray[0].bb_weaponequipped==3 && bb_.bb_unitArray[0].bb_machinegun==1 || bb_.bb_unitArray[0].bb_weaponequipped==4 && bb_.bb_unitArray[0].bb_scattergun==1 || bb_.bb_unitArray[0].bb_weaponequipped==5 && bb_.bb_unitArray[0].bb_rocketlauncher==1 || bb_.bb_unitArray[0].bb_weaponequipped==6 && bb_.bb_unitArray[0].bb_laser==1));
								}
							}
						}
						// An open terminal freezes the maze timer, suit regeneration and the whole
						// simulation below.
						if(bb_.bb_unitArray[0].bb_useterminal){
							bbt_useterminal=true;
						}
						if(!bbt_useterminal && bb_mazetimer>0){
							bb_mazetimer-=1;
						}
						// The player counts as near the terminal when slot 1 holds the terminal
						// and their Manhattan distance is under the summed radii: 8 + 150 = 158
						// px.
						bb_.bb_unitArray[0].bb_nearterminal=false;
						if(bb_std_lang.arrayLength(bb_.bb_unitArray)>1 && bb_.bb_unitArray[1].bb_team==15 && bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_x-bb_.bb_unitArray[1].bb_x)+bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_y-bb_.bb_unitArray[1].bb_y)<bb_.bb_unitArray[0].bb_radius+bb_.bb_unitArray[1].bb_radius){
							bb_.bb_unitArray[0].bb_nearterminal=true;
						}
						// The player cannot move past the top or left edge.
						if(bb_.bb_unitArray[0].bb_x<0.0f){
							bb_.bb_unitArray[0].bb_x=0.0f;
						}
						if(bb_.bb_unitArray[0].bb_y<0.0f){
							bb_.bb_unitArray[0].bb_y=0.0f;
						}
						// Standing on a door tile once the civilian is found ends the level.
						// Progress is copied into the save record and saved, every fourth level
						// turns on a bonus stage, and the next level is built. Example: leaving
						// level 3 makes level 4, and 4 % 4 == 0 starts a bonus stage.
						bbt_jx=(int)Math.floor(bb_.bb_unitArray[0].bb_x/bb_.bb_tilesize);
						int bbt_jy=(int)Math.floor(bb_.bb_unitArray[0].bb_y/bb_.bb_tilesize);
						if(bbt_jx>=0 && bbt_jy>=0 && bbt_jx<bb_.bb_tilex && bbt_jy<bb_.bb_tiley && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_jy+bbt_jx]>1 && bb_.bb_civilianfound){
							bb_level+=1;
							if(bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_dooropensound,30,0);
							}
							bb_savegame.bb_cash=bb_.bb_unitArray[0].bb_cash;
							bb_savegame.bb_rank=bb_.bb_unitArray[0].bb_rank;
							bb_savegame.bb_ammunition=bb_.bb_unitArray[0].bb_gunammo;
							bb_savegame.bb_levelnumber=bb_level;
							bb_savegame.bb_bluesuitlevel=bb_.bb_unitArray[0].bb_bluesuitlevel;
							bb_savegame.bb_greensuitlevel=bb_.bb_unitArray[0].bb_greensuitlevel;
							bb_savegame.bb_redsuitlevel=bb_.bb_unitArray[0].bb_redsuitlevel;
							bb_savegame.bb_rifle=bb_.bb_unitArray[0].bb_rifle;
							bb_savegame.bb_scattergun=bb_.bb_unitArray[0].bb_scattergun;
							bb_savegame.bb_machinegun=bb_.bb_unitArray[0].bb_machinegun;
							bb_savegame.bb_flamer=bb_.bb_unitArray[0].bb_flamer;
							bb_savegame.bb_laser=bb_.bb_unitArray[0].bb_laser;
							bb_savegame.bb_rocketlauncher=bb_.bb_unitArray[0].bb_rocketlauncher;
							bb_savegame.bb_weaponequipped=bb_.bb_unitArray[0].bb_weaponequipped;
							bb_savegame.bb_suitequipped=bb_.bb_unitArray[0].bb_suitequipped;
							bb_savegame.bb_difficulty=bb_.bb_difficultysetting;
							for(int bbt_windex=0;bbt_windex<=5;bbt_windex=bbt_windex+1){
								bb_savegame.bb_weaponrank[bbt_windex]=bb_.bb_unitArray[0].bb_weaponrank[bbt_windex];
							}
							bb_savegame.bb_score=bb_.bb_unitArray[0].bb_score;
							bb_app.bb_SaveState(String.valueOf(bb_highscore[0])+"\n"+String.valueOf(bb_highscore[1])+"\n"+String.valueOf(bb_highscore[2])+bb_savegame.bbm_CreateString());
							if(bb_level%4==0 && bb_.bb_bonusmode==0){
								bb_.bb_bonusmode=1;
							}
							bb_levelcompletetime=75;
							bbm_CreateWorld();
							return 0;
						}
						// The camera follows the player but keeps the 800 by 480 view inside the
						// map: x stays between 400 and tilex*tilesize-400, and y between 240 and
						// tiley*tilesize-240.
						if(bb_.bb_gamemode==1){
							bb_.bb_mazecentrex=bb_.bb_unitArray[0].bb_x;
							bb_.bb_mazecentrey=bb_.bb_unitArray[0].bb_y;
							if(bb_.bb_mazecentrex<400.0f){
								bb_.bb_mazecentrex=400.0f;
							}
							if(bb_.bb_mazecentrey<240.0f){
								bb_.bb_mazecentrey=240.0f;
							}
							if(bb_.bb_mazecentrex>bb_.bb_tilex*bb_.bb_tilesize-400){
								bb_.bb_mazecentrex=bb_.bb_tilex*bb_.bb_tilesize-400;
							}
							if(bb_.bb_mazecentrey>bb_.bb_tiley*bb_.bb_tilesize-240){
								bb_.bb_mazecentrey=bb_.bb_tiley*bb_.bb_tilesize-240;
							}
							// Running out of time flags the player for removal. Removing it moves
							// another unit, if any, into slot 0, and the game over clock starts.
							if(bb_mazetimer==0){
								bb_.bb_unitArray[0].bb_remove=true;
							}
							// A bonus stage ends when time runs out or the camera centre is above
							// y 250, which on the strip means the player reached the top. Progress
							// is saved with the same level number and the level is rebuilt without
							// bonus, so the removal flag set just above does not take effect.
							if((bb_mazetimer==0 || bb_.bb_mazecentrey<250.0f) && bb_.bb_bonusmode==1){
								if(bb_.bb_soundmode!=0){
								}
								bb_savegame.bb_cash=bb_.bb_unitArray[0].bb_cash;
								bb_savegame.bb_rank=bb_.bb_unitArray[0].bb_rank;
								bb_savegame.bb_ammunition=bb_.bb_unitArray[0].bb_gunammo;
								bb_savegame.bb_levelnumber=bb_level;
								bb_savegame.bb_bluesuitlevel=bb_.bb_unitArray[0].bb_bluesuitlevel;
								bb_savegame.bb_greensuitlevel=bb_.bb_unitArray[0].bb_greensuitlevel;
								bb_savegame.bb_redsuitlevel=bb_.bb_unitArray[0].bb_redsuitlevel;
								bb_savegame.bb_rifle=bb_.bb_unitArray[0].bb_rifle;
								bb_savegame.bb_scattergun=bb_.bb_unitArray[0].bb_scattergun;
								bb_savegame.bb_machinegun=bb_.bb_unitArray[0].bb_machinegun;
								bb_savegame.bb_flamer=bb_.bb_unitArray[0].bb_flamer;
								bb_savegame.bb_laser=bb_.bb_unitArray[0].bb_laser;
								bb_savegame.bb_rocketlauncher=bb_.bb_unitArray[0].bb_rocketlauncher;
								bb_savegame.bb_weaponequipped=bb_.bb_unitArray[0].bb_weaponequipped;
								bb_savegame.bb_suitequipped=bb_.bb_unitArray[0].bb_suitequipped;
								bb_savegame.bb_difficulty=bb_.bb_difficultysetting;
								for(int bbt_windex2=0;bbt_windex2<=5;bbt_windex2=bbt_windex2+1){
									bb_savegame.bb_weaponrank[bbt_windex2]=bb_.bb_unitArray[0].bb_weaponrank[bbt_windex2];
								}
								bb_savegame.bb_score=bb_.bb_unitArray[0].bb_score;
								bb_app.bb_SaveState(String.valueOf(bb_highscore[0])+"\n"+String.valueOf(bb_highscore[1])+"\n"+String.valueOf(bb_highscore[2])+bb_savegame.bbm_CreateString());
								bb_.bb_bonusmode=0;
								bbm_CreateWorld();
								bb_levelcompletetime=75;
								return 0;
							}
							// On level 20, once no team 26 unit is left, the closing sequence is
							// queued, the game over clock starts, and every other unit is flagged
							// for removal.
							if(bb_level==20 && bb_.bb_bonusmode==0){
								boolean bbt_foundboss=false;
								int bbt_bindex=0;
								while(bbt_bindex<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1){
									if(bb_.bb_unitArray[bbt_bindex].bb_team==26){
										bbt_foundboss=true;
										break;
									}
									bbt_bindex+=1;
								}
								if(!bbt_foundboss){
									bb_menumode=8;
									bb_.bb_introtime=0;
									if(bb_gameovertime==0){
										bb_gameovertime=1;
									}
									bbt_bindex=0;
									while(bbt_bindex<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1){
										if(!bb_.bb_unitArray[bbt_bindex].bb_avatar){
											bb_.bb_unitArray[bbt_bindex].bb_remove=true;
										}
										bbt_bindex+=1;
									}
								}
							}
							// Suit levels 1 to 7 regenerate every 240-30*level ticks of the maze
							// timer: every 210 ticks at level 1 and every 60 at level 6. The bound
							// of 8 keeps the divisor above 0. The green suit adds one hit point;
							// the red suit below adds 15 rounds, up to the cap.
							if(bb_.bb_unitArray[0].bb_greensuitlevel>0 && bb_.bb_unitArray[0].bb_greensuitlevel<8){
								if(bb_.bb_unitArray[0].bb_hitpoints<bb_.bb_unitArray[0].bb_maxhitpoints){
									if(!bbt_useterminal && bb_mazetimer%(240-bb_.bb_unitArray[0].bb_greensuitlevel*30)==0){
										bb_.bb_unitArray[0].bb_hitpoints=bb_.bb_unitArray[0].bb_hitpoints+1;
									}
								}
							}
							if(bb_.bb_unitArray[0].bb_redsuitlevel>0 && bb_.bb_unitArray[0].bb_redsuitlevel<8){
								if(!bbt_useterminal && bb_mazetimer%(240-bb_.bb_unitArray[0].bb_redsuitlevel*30)==0){
									if(bb_.bb_unitArray[0].bb_gunammo<bb_.bb_unitArray[0].bb_maxammo){
										bb_.bb_unitArray[0].bb_gunammo=bb_.bb_unitArray[0].bb_gunammo+15;
									}
								}
								if(bb_.bb_unitArray[0].bb_gunammo>bb_.bb_unitArray[0].bb_maxammo){
									bb_.bb_unitArray[0].bb_gunammo=bb_.bb_unitArray[0].bb_maxammo;
								}
							}
						}
						// In the timed mode, running out of time removes the player.
						if(bb_.bb_gamemode==2){
							if(bb_mazetimer==0){
								bb_.bb_unitArray[0].bb_remove=true;
							}
						}
						// The wave timer ticks in every mode, and bb_score copies the player's
						// score for the menu's high score check.
						bb_timetowave-=1;
						bb_score=bb_.bb_unitArray[0].bb_score;
						if(bb_timetowave==1){
							if(bb_.bb_gamemode!=1){
								bb_random.bb_Rnd2(1.0f,100.0f);
							}
						}
						// Survival spawns when the timer is up and fewer than 8 units exist, or
						// regardless once the timer is 90 ticks overdue. The next gap is 90 to 150
						// ticks minus 5 per wave, with the wave count capped at 10. Each spawn
						// adds wave kind 0 plus a random kind from 1 to 3.
						if(bb_timetowave<=0 && bb_.bb_gamemode==0){
							if(bb_std_lang.arrayLength(bb_.bb_unitArray)<8 || bb_timetowave<-90){
								bb_timetowave=(int)bb_random.bb_Rnd2(90.0f,150.0f)-bb_wave*5;
								bb_wave+=1;
								if(bb_wave>10){
									bb_wave=10;
								}
								bbm_AddWave(0);
								bbm_AddWave((int)bb_random.bb_Rnd3(100.0f)%3+1);
							}
						}else{
							// The timed mode spawns on schedule every 60 to 220 ticks, with no
							// unit limit.
							if(bb_timetowave<=0 && bb_.bb_gamemode==2){
								bb_timetowave=(int)bb_random.bb_Rnd2(60.0f,220.0f);
								bb_wave+=1;
								bbm_AddWave(0);
								bbm_AddWave((int)bb_random.bb_Rnd3(100.0f)%3+1);
							}else{
								// Maze spawns pause while the terminal is open. The gap is 85 to
								// 270 ticks, a quarter of that on bonus stages. Units appear on
								// walkable tiles along the border of a box around the player's
								// tile, 3 tiles to each side and 4 up and down, and only while
								// that tile is on the grid.
								if(bb_timetowave<=0 && bb_.bb_gamemode==1 && !bb_.bb_unitArray[0].bb_useterminal){
									bb_timetowave=(int)bb_random.bb_Rnd2(85.0f,270.0f);
									if(bb_.bb_bonusmode==1){
										bb_timetowave=bb_timetowave/4;
									}
									if(bbt_jx>=0 && bbt_jx<bb_.bb_tilex && bbt_jy>=0 && bbt_jy<bb_.bb_tiley){
										int bbt_reachx=3;
										int bbt_reachup=4;
										int bbt_reachdown=4;
										// On a bonus stage the box spans 1 column either side and
										// the rows from 6 to 2 above the player. The border test
										// still uses 3 and 4, so only the row 4 above matches,
										// three tiles wide.
										if(bb_.bb_bonusmode!=0){
											bbt_reachx=1;
											bbt_reachup=6;
											bbt_reachdown=-2;
										}
										for(int bbt_ix=bbt_jx-bbt_reachx;bbt_ix<=bbt_jx+bbt_reachx;bbt_ix=bbt_ix+1){
											for(int bbt_iy=bbt_jy-bbt_reachup;bbt_iy<=bbt_jy+bbt_reachdown;bbt_iy=bbt_iy+1){
												if((bbt_ix==bbt_jx-3 || bbt_ix==bbt_jx+3 || bbt_iy==bbt_jy-4 || bbt_iy==bbt_jy+4) && bbt_ix>=0 && bbt_iy>=0 && bbt_ix<bb_.bb_tilex && bbt_iy<bb_.bb_tiley && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]!=0){
													int[] bbt_creaturetype=new int[4];
													int bbt_chance3=(int)bb_random.bb_Rnd3(100.0f)%4;
													// The creature table changes every 4 levels up to
													// 64. From 64 on it is random. Indices 2 and 3 are
													// filled out of order, and bbt_chance3 selects one of
													// the 4 entries.
													if(bb_level<4){
														bbt_creaturetype[0]=1;
														bbt_creaturetype[1]=2;
														bbt_creaturetype[3]=3;
														bbt_creaturetype[2]=5;
													}else{
														if(bb_level<8){
															bbt_creaturetype[0]=6;
															bbt_creaturetype[1]=7;
															bbt_creaturetype[3]=8;
															bbt_creaturetype[2]=9;
														}else{
															if(bb_level<12){
																bbt_creaturetype[0]=10;
																bbt_creaturetype[1]=11;
																bbt_creaturetype[3]=12;
																bbt_creaturetype[2]=13;
															}else{
																if(bb_level<16){
																	bbt_creaturetype[0]=17;
																	bbt_creaturetype[1]=18;
																	bbt_creaturetype[3]=24;
																	bbt_creaturetype[2]=20;
																}else{
																	if(bb_level<20){
																		bbt_creaturetype[0]=19;
																		bbt_creaturetype[1]=22;
																		bbt_creaturetype[3]=23;
																		bbt_creaturetype[2]=21;
																	}else{
																		if(bb_level==20){
																			bbt_creaturetype[0]=8;
																			bbt_creaturetype[1]=6;
																			bbt_creaturetype[3]=21;
																			bbt_creaturetype[2]=23;
																		}else{
																			if(bb_level<24){
																				bbt_creaturetype[0]=1;
																				bbt_creaturetype[1]=2;
																				bbt_creaturetype[3]=6;
																				bbt_creaturetype[2]=7;
																			}else{
																				if(bb_level<28){
																					bbt_creaturetype[0]=3;
																					bbt_creaturetype[1]=5;
																					bbt_creaturetype[3]=8;
																					bbt_creaturetype[2]=9;
																				}else{
																					if(bb_level<32){
																						bbt_creaturetype[0]=10;
																						bbt_creaturetype[1]=11;
																						bbt_creaturetype[3]=21;
																						bbt_creaturetype[2]=24;
																					}else{
																						if(bb_level<36){
																							bbt_creaturetype[0]=12;
																							bbt_creaturetype[1]=13;
																							bbt_creaturetype[3]=17;
																							bbt_creaturetype[2]=18;
																						}else{
																							if(bb_level<40){
																								bbt_creaturetype[0]=19;
																								bbt_creaturetype[1]=22;
																								bbt_creaturetype[3]=11;
																								bbt_creaturetype[2]=12;
																							}else{
																								if(bb_level<44){
																									bbt_creaturetype[0]=23;
																									bbt_creaturetype[1]=24;
																									bbt_creaturetype[3]=3;
																									bbt_creaturetype[2]=5;
																								}else{
																									if(bb_level<48){
																										bbt_creaturetype[0]=6;
																										bbt_creaturetype[1]=8;
																										bbt_creaturetype[3]=10;
																										bbt_creaturetype[2]=12;
																									}else{
																										if(bb_level<52){
																											bbt_creaturetype[0]=17;
																											bbt_creaturetype[1]=19;
																											bbt_creaturetype[3]=21;
																											bbt_creaturetype[2]=23;
																										}else{
																											if(bb_level<56){
																												bbt_creaturetype[0]=6;
																												bbt_creaturetype[1]=12;
																												bbt_creaturetype[3]=18;
																												bbt_creaturetype[2]=24;
																											}else{
																												if(bb_level<60){
																													bbt_creaturetype[0]=8;
																													bbt_creaturetype[1]=12;
																													bbt_creaturetype[3]=17;
																													bbt_creaturetype[2]=20;
																												}else{
																													if(bb_level<64){
																														bbt_creaturetype[0]=5;
																														bbt_creaturetype[1]=9;
																														bbt_creaturetype[3]=18;
																														bbt_creaturetype[2]=13;
																													}else{
																														bbt_creaturetype[0]=(int)bb_random.bb_Rnd2(5.0f,10.0f);
																														bbt_creaturetype[1]=(int)bb_random.bb_Rnd2(8.0f,13.0f);
																														bbt_creaturetype[3]=(int)bb_random.bb_Rnd2(17.0f,21.0f);
																														bbt_creaturetype[2]=(int)bb_random.bb_Rnd2(20.0f,24.0f);
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
													// Bonus stages ignore the level table.
													if(bb_.bb_bonusmode==1){
														bbt_creaturetype[0]=1;
														bbt_creaturetype[1]=3;
														bbt_creaturetype[3]=8;
														bbt_creaturetype[2]=23;
													}
													// Each unit lands 32 to 96 px into its tile. Bonus
													// stages add three more within 128 px, alternating
													// the chosen entry and its mirror at 3-chance: a
													// draw of 1 gives team 3 and team 23 twice each.
													bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2(32.0f,96.0f),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2(32.0f,96.0f),bbt_creaturetype[bbt_chance3]);
													if(bb_.bb_bonusmode==1){
														bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2(-128.0f,128.0f),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2(-128.0f,128.0f),bbt_creaturetype[3-bbt_chance3]);
														bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2(-128.0f,128.0f),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2(-128.0f,128.0f),bbt_creaturetype[bbt_chance3]);
														bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2(-128.0f,128.0f),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2(-128.0f,128.0f),bbt_creaturetype[3-bbt_chance3]);
													}
												}
											}
										}
									}
								}
							}
						}
						// Survival scores one point per tick, which is 30 a second.
						if(bb_.bb_gamemode==0){
							bb_.bb_unitArray[0].bb_score=bb_.bb_unitArray[0].bb_score+1;
						}
						// Converts the touch position into canvas units.
						int bbt_lmb=bb_input.bb_MouseDown(0);
						float bbt_mx=bb_input.bb_MouseX()/bb_.bb_gscalex;
						float bbt_my=bb_input.bb_MouseY()/bb_.bb_gscaley;
						float bbt_dx;
						float bbt_dy;
						// Steering runs while the button or touch is down inside the ring's area
						// and the terminal is closed. The area is x 608 to 800 on the right or 0
						// to 192 on the left, depending on the control side, and below y 208. On a
						// bonus stage steering runs every tick regardless.
						if(((bbt_lmb!=0 && !bb_.bb_unitArray[0].bb_useterminal) || bb_.bb_bonusmode==1) && ((bbt_mx>608.0f && bbt_mx<800.0f && bb_togglecontrols==0 || bbt_mx<192.0f && bbt_mx>0.0f && bb_togglecontrols==1) && bbt_my>208.0f || bb_.bb_bonusmode==1)){
							// The offset from the ring centre (x 704 or 96, y 304) divided by 64
							// gives a direction, clamped below to -1..1 on each axis. Example: a
							// touch at 768,304 gives dx 1, so the target is 96 px to the right of
							// the player.
							if(bb_togglecontrols==0){
								bbt_dx=(bbt_mx-704.0f)/64.0f;
								bbt_dy=(bbt_my-304.0f)/64.0f;
								bb_keypressx=bbt_mx;
								bb_keypressy=bbt_my;
							}else{
								bbt_dx=(bbt_mx-96.0f)/64.0f;
								bbt_dy=(bbt_my-304.0f)/64.0f;
								bb_keypressx=bbt_mx;
								bb_keypressy=bbt_my;
							}
							// On a bonus stage, sideways steering needs a touch inside the ring
							// area; otherwise dx is 0.
							if(bb_.bb_bonusmode==1 && (!(bbt_mx>608.0f && bbt_mx<800.0f) || bb_togglecontrols!=0) && (!(bbt_mx<192.0f && bbt_mx>0.0f) || bb_togglecontrols!=1)){
								bbt_dx=0.0f;
							}
							if(bbt_dx>1.0f){
								bbt_dx=1.0f;
							}
							if(bbt_dx<-1.0f){
								bbt_dx=-1.0f;
							}
							if(bbt_dy>1.0f){
								bbt_dy=1.0f;
							}
							if(bbt_dy<-1.0f){
								bbt_dy=-1.0f;
							}
							// Bonus stages always move upward.
							if(bb_.bb_bonusmode==1){
								bbt_dy=-1.0f;
							}
							bb_.bb_unitArray[0].bb_tx=bb_.bb_unitArray[0].bb_x+96.0f*bbt_dx;
							bb_.bb_unitArray[0].bb_ty=bb_.bb_unitArray[0].bb_y+96.0f*bbt_dy;
							if(bb_.bb_unitArray[0].bb_tx<0.0f){
								bb_.bb_unitArray[0].bb_tx=0.0f;
							}
							if(bb_.bb_unitArray[0].bb_ty<0.0f){
								bb_.bb_unitArray[0].bb_ty=0.0f;
							}
							// In survival and timed modes the target stays on the 800 by 480
							// screen.
							if(bb_.bb_gamemode==0 || bb_.bb_gamemode==2){
								if(bb_.bb_unitArray[0].bb_tx>800.0f){
									bb_.bb_unitArray[0].bb_tx=800.0f;
								}
								if(bb_.bb_unitArray[0].bb_ty>480.0f){
									bb_.bb_unitArray[0].bb_ty=480.0f;
								}
							}
							bb_.bb_unitArray[0].bb_tmptx=bb_.bb_unitArray[0].bb_tx;
							bb_.bb_unitArray[0].bb_tmpty=bb_.bb_unitArray[0].bb_ty;
						}
						// Auto-aim picks the nearest unit by Manhattan distance, within 500 px in
						// maze play and effectively unlimited otherwise. Pickups, the terminal and
						// the civilian are skipped, and the screen modes only consider units on
						// screen. The tile halfway between must be floor, which serves as a
						// one-point line of sight test.
						float bbt_mindist=10000.0f;
						if(bb_.bb_gamemode==1){
							bbt_mindist=500.0f;
						}
						bb__Unit bbt_targetunit=null;
						for(int bbt_index2=1;bbt_index2<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;bbt_index2=bbt_index2+1){
							float bbt_dist=bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_x-bb_.bb_unitArray[bbt_index2].bb_x)+bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_y-bb_.bb_unitArray[bbt_index2].bb_y);
							if(bbt_dist<bbt_mindist && bbt_dist>0.0f && (bb_.bb_unitArray[bbt_index2].bb_x>0.0f && bb_.bb_unitArray[bbt_index2].bb_x<800.0f && bb_.bb_unitArray[bbt_index2].bb_y>0.0f && bb_.bb_unitArray[bbt_index2].bb_y<480.0f && (bb_.bb_gamemode==0 || bb_.bb_gamemode==2) || bb_.bb_gamemode==1) && (bb_.bb_unitArray[bbt_index2].bb_team<14 || bb_.bb_unitArray[bbt_index2].bb_team>16) && bb_.bb_unitArray[bbt_index2].bb_team!=25){
								int bbt_ix2=(int)Math.floor(0.5f*(bb_.bb_unitArray[bbt_index2].bb_x+bb_.bb_unitArray[0].bb_x)/bb_.bb_tilesize);
								int bbt_iy2=(int)Math.floor(0.5f*(bb_.bb_unitArray[bbt_index2].bb_y+bb_.bb_unitArray[0].bb_y)/bb_.bb_tilesize);
								if(bbt_ix2>=0 && bbt_iy2>=0 && bbt_ix2<bb_.bb_tilex && bbt_iy2<bb_.bb_tiley && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy2+bbt_ix2]==1){
									bbt_targetunit=bb_.bb_unitArray[bbt_index2];
									bbt_mindist=bbt_dist;
								}
							}
						}
						// With a target, the player faces it and bb_firebullet cycles through 0,
						// 1, 2, 3; without one, a value of 1 is reset to 0. Bonus stages never
						// aim.
						if(bbt_targetunit!=null && !bb_.bb_unitArray[0].bb_useterminal && bb_.bb_bonusmode==0){
							bbt_dx=bbt_targetunit.bb_x-bb_.bb_unitArray[0].bb_x;
							bbt_dy=bbt_targetunit.bb_y-bb_.bb_unitArray[0].bb_y;
							bb_.bb_unitArray[0].bb_angle=(float)(Math.atan2(bbt_dx,bbt_dy)*bb_std_lang.R2D)+180.0f;
							bb_.bb_unitArray[0].bb_firebullet=(bb_.bb_unitArray[0].bb_firebullet+1)%4;
						}else{
							if(bb_.bb_unitArray[0].bb_firebullet==1){
								bb_.bb_unitArray[0].bb_firebullet=0;
							}
						}
					}else{
						// Slot 0 no longer holds the player, so the game over clock starts.
						if(bb_gameovertime==0){
							bb_gameovertime=1;
						}
					}
				}
				// Combo handling: the combo ends once its timer runs out with a count above 3,
				// shows for 60 ticks, and then resets.
				if(!bbt_useterminal){
					int bbt_index=bb_std_lang.arrayLength(bb_.bb_bulletArray)-1;
					if(bb_.bb_combotime>0){
						bb_.bb_combotime-=1;
					}
					if(bb_.bb_combotime<=0 && bb_.bb_combocount>3){
						bb_.bb_comboended=1;
					}
					if(bb_.bb_comboended==1 && bb_.bb_combodisplaytime==0){
						bb_.bb_combodisplaytime=60;
					}
					if(bb_.bb_combodisplaytime>0){
						bb_.bb_combodisplaytime-=1;
					}
					if(bb_.bb_combodisplaytime<=0 && bb_.bb_comboended==1){
						bb_.bb_combocount=0;
						bb_.bb_comboended=0;
						bb_.bb_combotime=0;
					}
					// Walking backward matters here, because a removal swaps in the last element,
					// which has already been updated this tick.
					while(bbt_index>=0){
						bb_.bb_bulletArray[bbt_index].bbm_Update();
						if(bb_.bb_bulletArray[bbt_index].bb_remove){
							bbm_RemoveBullet(bb_.bb_bulletArray[bbt_index]);
						}
						bbt_index-=1;
					}
					bbt_index=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;
					while(bbt_index>=0){
						// The civilian was added at slot 2, so in maze play the first tick on
						// which that slot holds any other unit counts as finding it, and the
						// banner shows for 75 ticks.
						if(bbt_index==2 && bb_.bb_unitArray[bbt_index].bb_team!=25 && bb_.bb_gamemode==1 && !bb_.bb_civilianfound){
							bb_.bb_civilianfound=true;
							bb_.bb_civilianfoundtime=75;
						}
						bb_.bb_unitArray[bbt_index].bbm_Update();
						if(bb_.bb_unitArray[bbt_index].bb_remove){
							bbm_RemoveUnit(bb_.bb_unitArray[bbt_index]);
						}
						bbt_index-=1;
					}
					bbt_index=bb_std_lang.arrayLength(bb_.bb_explodeArray)-1;
					while(bbt_index>=0){
						bb_.bb_explodeArray[bbt_index].bbm_Update();
						if(bb_.bb_explodeArray[bbt_index].bb_remove){
							bbm_RemoveExplosion(bb_.bb_explodeArray[bbt_index]);
						}
						bbt_index-=1;
					}
				}
				// Once the game over clock passes 150 with no tally showing, the game returns to
				// the menu and restarts the music.
				if(bb_gameovertime>150 && !bb_statpage){
					bb_gameovertime=0;
					bb_rallabex.bbm_ChooseMode("menu");
					bb_inmenu=true;
					bb_audio.bb_StopMusic();
					if(bb_.bb_musicmode==1){
						bb_audio.bb_PlayMusic("ingame.m4a",1);
					}
				}
			}
		}else{
			// Exit or Escape goes from play back to the menu, or from the menu into bb_rallabex's
			// exit mode, which the startup and exit check above then runs.
			if(!bb_inmenu){
				bb_audio.bb_StopMusic();
				if(bb_.bb_musicmode==1){
					bb_audio.bb_PlayMusic("ingame.m4a",1);
				}
				bb_inmenu=true;
				bb_rallabex.bbm_ChooseMode("menu");
			}else{
				bb_rallabex.bbm_ChooseMode("exit");
			}
		}
		return 0;
	}
	/**
	 * Draws one frame on the 800 by 480 canvas scaled to the device. The doors screen and
	 * bb_rallabex's startup and exit screens come first, then the title fade, the loading steps
	 * and a one-time sprite warm-up. After that it draws the map or the menu backdrop, then the
	 * terminal screen, the kill tally, the menus or the play view with its HUD. Besides drawing,
	 * it also builds a pending level and advances the displayed kill counts.
	 */
	@Override
	public int bbm_OnRender(){
		bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
		// Scaling once here lets every coordinate below be given in canvas units.
		bb_graphics.bb_Scale(bb_.bb_gscalex,bb_.bb_gscaley);
		
		// While the doors screen counts down, only it and the level complete image are drawn.
		if(bb_doorsdisplay>0){
			bb_graphics.bb_DrawImage2(bb_doorsimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
			if(bb_levelcompletetime>0 && bb_levelcompleteimage!=null){
				bb_graphics.bb_DrawImage(bb_levelcompleteimage,400.0f,200.0f,0);
			}
			
		}else if(bb_rallabex.bb_mode.compareTo("exit")!=0 && bb_rallabex.bb_mode.compareTo("startup")!=0 || bb_rallabex.bbm_Draw()==0){
			// In the exit and startup modes the game is drawn only when the Rallabex screen drew nothing
			
			if(bb_titleimage!=null && bb_titletime<150){
				// Draws the title at its fade alpha; on the title's last tick the loading image
				// replaces it.
				bb_graphics.bb_SetAlpha(bb_titlealpha);
				bb_graphics.bb_DrawImage2(bb_titleimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
				bb_graphics.bb_SetAlpha(1);
				if(bb_titletime==149 && bb_loadingimage!=null){
					bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
					bb_graphics.bb_DrawImage(bb_loadingimage,400.0f,240.0f,0);
				}
			
			}else if(bb_loading==false){
				// The loading image is drawn alone for one frame before any slow work, so it is on
				// screen while the next frame builds the level.
				bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
				bb_graphics.bb_DrawImage(bb_loadingimage,400.0f,240.0f,0);
				bb_loading=true;
				
			}else{
				
				// A level requested from the menu is built here, one frame after the loading image
				// appeared.
				if(bb_loadinglevel==true){
					bbm_CreateWorld();
					bb_loadinglevel=false;
				}
				
				// Draw every sprite frame once so the images are ready before play, then clear the screen
				if(bb_prerendered==false){
					int bbt_tindex=0;
					int bbt_iindex=0;
					int bbt_bindex=0;
					int bbt_eindex=0;
					int bbt_frame=0;
					// Draws each team's first sprite, the bullet images and all 25 explosion
					// frames once.
					for(bbt_tindex=0;bbt_tindex<=bb_.bb_maxteams-1;bbt_tindex=bbt_tindex+1){
						if(bb_.bb_teamArray[bbt_tindex]!=null){
							for(bbt_iindex=0;bbt_iindex<=0;bbt_iindex=bbt_iindex+1){
								if(bb_.bb_teamArray[bbt_tindex].bb_unitimage[0]!=null){
									bb_graphics.bb_DrawImage(bb_.bb_teamArray[bbt_tindex].bb_unitimage[0],0.0f,0.0f,bbt_iindex);
								}
								
							}
							
						}
						
					}
					for(bbt_bindex=0;bbt_bindex<=bb_std_lang.arrayLength(bb_.bb_bulletimage)-1;bbt_bindex=bbt_bindex+1){
						bb_graphics.bb_DrawImage(bb_.bb_bulletimage[bbt_bindex],0.0f,0.0f,0);
					}
					for(bbt_eindex=0;bbt_eindex<=bb_std_lang.arrayLength(bb_.bb_explosionimage)-1;bbt_eindex=bbt_eindex+1){
						for(bbt_frame=0;bbt_frame<=24;bbt_frame=bbt_frame+1){
							bb_graphics.bb_DrawImage(bb_.bb_explosionimage[bbt_eindex],0.0f,0.0f,bbt_frame);
						}
						
					}
					// The clear wipes out the warm-up draws, and the loading image goes back on
					// screen.
					bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
					bb_prerendered=true;
					bb_graphics.bb_DrawImage(bb_loadingimage,400.0f,240.0f,0);
				}
				
				boolean bbt_useterminal=false;
				boolean bbt_nearterminal=false;
				
				// The terminal flags are read from slot 0, and only during play.
				if(bb_std_lang.arrayLength(bb_.bb_unitArray)>0 && bb_inmenu==false){
					if(bb_.bb_unitArray[0].bb_useterminal==true){
						bbt_useterminal=true;
					}
					if(bb_.bb_unitArray[0].bb_nearterminal==true){
						bbt_nearterminal=true;
					}
				}
				
				// In maze play, outside the tally, the maze is drawn as 9 by 7 tiles around the
				// camera's tile. A tile's centre lands at 400 + T/2 + T*ix - camera x; with 64-px
				// tiles and the camera at x 1000, column 15 lands at 400+32+960-1000 = 392.
				if(bb_.bb_gamemode!=0 && bb_.bb_gamemode!=2 && bb_statpage==false){
					int bbt_x=0;
					int bbt_y=0;
					int bbt_ix=0;
					int bbt_iy=0;
					bbt_x=(int)Math.floor(bb_.bb_mazecentrex/bb_.bb_tilesize);
					bbt_y=(int)Math.floor(bb_.bb_mazecentrey/bb_.bb_tilesize);
					for(bbt_ix=bbt_x-4;bbt_ix<=bbt_x+4;bbt_ix=bbt_ix+1){
						for(bbt_iy=bbt_y-3;bbt_iy<=bbt_y+3;bbt_iy=bbt_iy+1){
							if(bbt_ix>=0 && bbt_ix<=bb_.bb_tilex-1 && bbt_iy>=0 && bbt_iy<=bb_.bb_tiley-1){
								if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]==1){
									bb_graphics.bb_DrawImage(bb_floortileimage,400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
									// Clutter values 1 to 5 select images 0 to 4.
									if(bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]>0 && bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]<6){
										if(bb_cluttertileimage[bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]-1]!=null){
											bb_graphics.bb_DrawImage(bb_cluttertileimage[bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]-1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
										}
									}
								}else if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]==0){
									// Pick the wall piece and rotation from the open tiles around this one
									int bbt_emptycount=0;
									// Slots 0 to 3 record whether the left, right, upper and lower
									// neighbour is open, meaning floor or door. Neighbours outside
									// the grid count as closed.
									boolean []bbt_empty=new boolean [4];
									int bbt_jx=0;
									int bbt_jy=0;
									bbt_jx=bbt_ix-1;
									if(bbt_jx>=0 && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_jx]!=0){
										bbt_emptycount=1;
										bbt_empty[0]=true;
									}
									bbt_jx=bbt_ix+1;
									if(bbt_jx<bb_.bb_tilex && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_jx]!=0){
										bbt_emptycount=bbt_emptycount+1;
										bbt_empty[1]=true;
									}
									bbt_jy=bbt_iy-1;
									if(bbt_jy>=0 && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_jy+bbt_ix]!=0){
										bbt_emptycount=bbt_emptycount+1;
										bbt_empty[2]=true;
									}
									bbt_jy=bbt_iy+1;
									if(bbt_jy<bb_.bb_tiley && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_jy+bbt_ix]!=0){
										bbt_emptycount=bbt_emptycount+1;
										bbt_empty[3]=true;
									}
									// One open side: a straight wall turned toward it, at 0, 180,
									// -90 or 90 degrees for left, right, up and down. A wall tile
									// with no open side is not drawn.
									if(bbt_emptycount==1){
										if(bbt_empty[0]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[0],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0.0f,1,1,0);
										}else if(bbt_empty[1]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[0],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,180.0f,1,1,0);
										}else if(bbt_empty[2]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[0],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,-90.0f,1,1,0);
										}else if(bbt_empty[3]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[0],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,90.0f,1,1,0);
										}
									}else if(bbt_emptycount==2){
										// Two open sides: a corner piece for adjacent pairs, or
										// image 4 for opposite pairs, flat for left and right and
										// turned 90 degrees for up and down.
										if(bbt_empty[0]==true && bbt_empty[2]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0.0f,1,1,0);
										}else if(bbt_empty[0]==true && bbt_empty[3]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,90.0f,1,1,0);
										}else if(bbt_empty[1]==true && bbt_empty[2]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,-90.0f,1,1,0);
										}else if(bbt_empty[1]==true && bbt_empty[3]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,180.0f,1,1,0);
										}else if(bbt_empty[1]==true && bbt_empty[0]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[4],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0.0f,1,1,0);
										}else if(bbt_empty[2]==true && bbt_empty[3]==true){
											bb_graphics.bb_DrawImage2(bb_walltileimage[4],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,90.0f,1,1,0);
										}
									}else if(bbt_emptycount==3){
										// Three open sides give the T piece, turned according to
										// which side is closed; four open sides give the cross
										// piece.
										if(bbt_empty[0]==false){
											bb_graphics.bb_DrawImage2(bb_walltileimage[2],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,-90.0f,1,1,0);
										}else if(bbt_empty[1]==false){
											bb_graphics.bb_DrawImage2(bb_walltileimage[2],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,90.0f,1,1,0);
										}else if(bbt_empty[2]==false){
											bb_graphics.bb_DrawImage2(bb_walltileimage[2],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,180.0f,1,1,0);
										}else if(bbt_empty[3]==false){
											bb_graphics.bb_DrawImage2(bb_walltileimage[2],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0.0f,1,1,0);
										}
									}else if(bbt_emptycount==4){
										bb_graphics.bb_DrawImage2(bb_walltileimage[3],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0.0f,1,1,0);
									}
									
								}else if(bb_.bb_civilianfound==true){
									// Values above 1 are the door, drawn open once the civilian is
									// found.
									bb_graphics.bb_DrawImage(bb_doortileimage[1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
								}else{
									bb_graphics.bb_DrawImage(bb_doortileimage[0],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
								}
								
							}
							
						}
						
					}
					
				}else{
					// Outside maze play the glows sweep across and back every 200 frames: one
					// moves 8 px per frame from x 0 to 800, the other 4.8 px per frame from y 0 to
					// 480.
					if(bb_backglowimage[1]!=null){
						if(bb_backglowframe[1]<100){
							bb_graphics.bb_DrawImage2(bb_backglowimage[1],8*bb_backglowframe[1],240.0f,0.0f,0.78125f,1.0f,0);
						}else{
							bb_graphics.bb_DrawImage2(bb_backglowimage[1],800-8*(bb_backglowframe[1]-100),240.0f,0.0f,0.78125f,1.0f,0);
						}
					}
					if(bb_backglowimage[0]!=null){
						if(bb_backglowframe[0]<100){
							bb_graphics.bb_DrawImage2(bb_backglowimage[0],400.0f,4.8f*bb_backglowframe[0],0.0f,1.0f,0.9375f,0);
						}else{
							bb_graphics.bb_DrawImage2(bb_backglowimage[0],400.0f,480.0f-4.8f*(bb_backglowframe[0]-100),0.0f,1.0f,0.9375f,0);
						}
					}
					if(bb_backdropimage[0]!=null){
						bb_graphics.bb_DrawImage2(bb_backdropimage[0],400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
					}
				}
				
				// The terminal covers the whole view. Page 0 draws the full map at 8 px per tile
				// with tile 16,16 at 420,220; tile 20,10, for example, lands at 452,172.
				if(bbt_useterminal==true){
					bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
					bb_graphics.bb_DrawImage2(bb_.bb_terminalimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
					int bbt_x=0;
					int bbt_y=0;
					int bbt_ix=0;
					int bbt_iy=0;
					int bbt_x2=0;
					int bbt_y2=0;
					if(bb_terminalstate==0){
						for(bbt_x2=0;bbt_x2<=bb_.bb_tilex-1;bbt_x2=bbt_x2+1){
							for(bbt_y2=0;bbt_y2<=bb_.bb_tiley-1;bbt_y2=bbt_y2+1){
								if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_y2+bbt_x2]==1){
									bb_graphics.bb_SetColor(128.0f,128.0f,128.0f);
									bb_graphics.bb_SetAlpha(0.5f);
									bb_graphics.bb_DrawRect(420+8*(bbt_x2-16),220+8*(bbt_y2-16),8.0f,8.0f);
									bb_graphics.bb_SetAlpha(1);
								}else if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_y2+bbt_x2]>1 && bb_app.bb_Millisecs()%800>400){
									// The door blinks, shown for 400 ms of every 800. Its last
									// drawn position anchors the exit icon 32 px to the right, so
									// when the blink is off the icon is not drawn.
									bb_graphics.bb_SetColor(32.0f,255.0f,32.0f);
									bb_graphics.bb_DrawRect(420+8*(bbt_x2-16),220+8*(bbt_y2-16),8.0f,8.0f);
									bbt_x=420+8*(bbt_x2-16);
									bbt_y=220+8*(bbt_y2-16);
								}
							}
						}
						if(bb_exiticon!=null){
							bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
							if(bbt_x!=0 || bbt_y!=0){
								bb_graphics.bb_DrawImage(bb_exiticon,bbt_x+32,bbt_y,0);
							}
						}
						
					}else{
						// The other pages show the page icon, the level and the price when these
						// are positive, and a notice once ammo is at its cap.
						if(bb_terminalstateimage[bb_terminalstate]!=null){
							bb_graphics.bb_DrawImage(bb_terminalstateimage[bb_terminalstate],420.0f,220.0f,0);
						}
						if(bb_terminallevel>0){
							bb_graphics.bb_DrawText(String.valueOf(bb_terminallevel),506.0f,310.0f,0.0f,0.0f);
						}
						if(bb_terminalcash>0){
							bb_graphics.bb_DrawText(String.valueOf(bb_terminalcash),316.0f,310.0f,0.0f,0.0f);
						}
						if(bb_terminalstate==1 && bb_.bb_unitArray[0].bb_gunammo>=bb_.bb_unitArray[0].bb_maxammo){
							if(bb_maxammoimage!=null){
								bb_graphics.bb_DrawImage(bb_maxammoimage,420.0f,260.0f,0);
							}
						}
					}
					
					bb_graphics.bb_SetColor(32.0f,255.0f,255.0f);
					// A blinking marker at 420,220, the map's centre tile, with the PDA icon
					// beside it.
					if((bb_app.bb_Millisecs()%800)>400 && bb_terminalstate==0){
						bb_graphics.bb_DrawRect(420.0f,220.0f,8.0f,8.0f);
						if(bb_pdaicon!=null){
							bb_graphics.bb_DrawImage(bb_pdaicon,452.0f,220.0f,0);
						}
					}
					if((bb_app.bb_Millisecs()%800)>400 && bb_terminalstate==0){
						bb_graphics.bb_SetColor(255.0f,32.0f,255.0f);
						// The civilian's tile also blinks while slot 2 still holds the civilian,
						// with the rescue icon 64 px to the right.
						if(bb_std_lang.arrayLength(bb_.bb_unitArray)>=3 && bb_.bb_unitArray[2].bb_team==25){
							bbt_ix=(int)Math.floor(bb_.bb_unitArray[2].bb_x/bb_.bb_tilesize);
							bbt_iy=(int)Math.floor(bb_.bb_unitArray[2].bb_y/bb_.bb_tilesize);
							if(bbt_ix>=0 && bbt_iy>=0 && bbt_ix<bb_.bb_tilex && bbt_iy<bb_.bb_tiley){
								bb_graphics.bb_DrawRect(420+8*(bbt_ix-16),220+8*(bbt_iy-16),8.0f,8.0f);
								if(bb_rescueicon!=null){
									bb_graphics.bb_DrawImage(bb_rescueicon,64+420+8*(bbt_ix-16),220+8*(bbt_iy-16),0);
								}
							}
						}
					}
					
					bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
					// Forward is hidden on the last page; back and map are hidden on the map page.
					if(bb_terminalstate<10){
						bb_fwdbutton.bbm_Draw();
					}
					if(bb_terminalstate>0){
						bb_backbutton.bbm_Draw();
					}
					if(bb_terminalstate>0){
						bb_mapbutton.bbm_Draw();
					}
					// Buy shows only when the page has a positive price the player can afford.
					if(bb_terminalstate>0 && bb_.bb_unitArray[0].bb_cash>=bb_terminalcash && bb_terminalcash>0){
						bb_buybutton.bbm_Draw();
					}
					bb_.bb_okbutton.bbm_Draw();
					if(bb_inmenu==false){
						bb_exitbutton.bbm_Draw();
					}
					if(bb_terminalstate>0){
						bb_graphics.bb_DrawText(String.valueOf(bb_.bb_unitArray[0].bb_cash),316.0f,128.0f,0.0f,0.0f);
					}
					// Rank badge for ranks 1 to 5 in maze play.
					if(bb_.bb_unitArray[0].bb_rank>0 && bb_.bb_unitArray[0].bb_rank<6 && bb_.bb_gamemode==1){
						if(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank-1]!=null){
							bb_graphics.bb_DrawImage(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank-1],110.0f,150.0f,0);
						}
					}
					if(bb_tutorialmode>0 && bb_tutorialtime>0 && bb_tutorialmode<10){
						if(bb_tutorialimage[bb_tutorialmode-1]!=null){
							bb_graphics.bb_DrawImage(bb_tutorialimage[bb_tutorialmode-1],160.0f,305.0f,0);
						}
					}
					
				}else{
					// Minimap in maze play, on the ring's side at x 704 or 96 and y 140. It shows
					// the 12 by 12 tiles around the player at 8 px each, doors in solid green, and
					// enemies within 6 tiles as 4-px red dots. The player sits at the centre, and
					// the civilian is shown while it is still in slot 2.
					if(bbt_useterminal==false && bb_.bb_gamemode==1 && bb_inmenu==false && bb_std_lang.arrayLength(bb_.bb_unitArray)>0){
						float bbt_minimapx=0.0f;
						float bbt_minimapy=0.0f;
						if(bb_togglecontrols==0){
							bbt_minimapx=704.0f;
							bbt_minimapy=140.0f;
						}else{
							bbt_minimapx=96.0f;
							bbt_minimapy=140.0f;
						}
						int bbt_x=0;
						int bbt_y=0;
						int bbt_ix=0;
						int bbt_iy=0;
						int bbt_x2=0;
						int bbt_y2=0;
						int bbt_eindex=0;
						int bbt_ex=0;
						int bbt_ey=0;
						bbt_x2=(int)Math.floor(bb_.bb_unitArray[0].bb_x/bb_.bb_tilesize);
						bbt_y2=(int)Math.floor(bb_.bb_unitArray[0].bb_y/bb_.bb_tilesize);
						if(bbt_x2>=0 && bbt_y2>=0 && bbt_x2<bb_.bb_tilex && bbt_y2<bb_.bb_tiley){
							bb_graphics.bb_SetAlpha(0.35f);
							bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
							bb_graphics.bb_DrawRect(bbt_minimapx-50.0f,bbt_minimapy-50.0f,100.0f,100.0f);
							bb_graphics.bb_SetColor(32.0f,32.0f,32.0f);
							bb_graphics.bb_DrawRect(bbt_minimapx-48.0f,bbt_minimapy-48.0f,96.0f,96.0f);
							bb_graphics.bb_SetColor(192.0f,192.0f,192.0f);
							for(bbt_ix=bbt_x2-6;bbt_ix<=bbt_x2+5;bbt_ix=bbt_ix+1){
								for(bbt_iy=bbt_y2-6;bbt_iy<=bbt_y2+5;bbt_iy=bbt_iy+1){
									if(bbt_ix>=0 && bbt_iy>=0 && bbt_ix<bb_.bb_tilex && bbt_iy<bb_.bb_tiley){
										if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]==1){
											bb_graphics.bb_DrawRect(bbt_minimapx+8*(bbt_ix-bbt_x2),bbt_minimapy+8*(bbt_iy-bbt_y2),8.0f,8.0f);
										}else if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]>1){
											bb_graphics.bb_SetColor(32.0f,255.0f,32.0f);
											bb_graphics.bb_SetAlpha(1);
											bb_graphics.bb_DrawRect(bbt_minimapx+8*(bbt_ix-bbt_x2),bbt_minimapy+8*(bbt_iy-bbt_y2),8.0f,8.0f);
											// Restores the faint alpha after the solid door, and
											// the grey changes from 192 to 160.
											bb_graphics.bb_SetAlpha(0.35f);
											bb_graphics.bb_SetColor(160.0f,160.0f,160.0f);
										}
									}
								}
							}
							bb_graphics.bb_SetAlpha(1);
							bb_graphics.bb_SetColor(255.0f,32.0f,32.0f);
							for(bbt_eindex=0;bbt_eindex<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;bbt_eindex=bbt_eindex+1){
								if(bb_.bb_unitArray[bbt_eindex].bb_team>0 && bb_.bb_unitArray[bbt_eindex].bb_team!=25 && bb_.bb_unitArray[bbt_eindex].bb_team!=14 && bb_.bb_unitArray[bbt_eindex].bb_team!=15 && bb_.bb_unitArray[bbt_eindex].bb_team!=16){
									bbt_ex=(int)Math.floor(bb_.bb_unitArray[bbt_eindex].bb_x/bb_.bb_tilesize);
									bbt_ey=(int)Math.floor(bb_.bb_unitArray[bbt_eindex].bb_y/bb_.bb_tilesize);
									if(bbt_ex>=0 && bbt_ey>=0 && bbt_ex<bb_.bb_tilex && bbt_ey<bb_.bb_tiley){
										if(bb_math.bb_Abs(bbt_x2-bbt_ex)<=6 && bb_math.bb_Abs(bbt_y2-bbt_ey)<=6){
											bb_graphics.bb_DrawRect(bbt_minimapx+2+8*(bbt_ex-bbt_x2),bbt_minimapy+2+8*(bbt_ey-bbt_y2),4.0f,4.0f);
										}
									}
								}
							}
							bb_graphics.bb_SetColor(32.0f,255.0f,255.0f);
							bb_graphics.bb_DrawRect(bbt_minimapx,bbt_minimapy,8.0f,8.0f);
							bb_graphics.bb_SetColor(255.0f,32.0f,255.0f);
							if(bb_std_lang.arrayLength(bb_.bb_unitArray)>=3 && bb_.bb_unitArray[2].bb_team==25){
								bbt_x=(int)Math.floor(bb_.bb_unitArray[2].bb_x/bb_.bb_tilesize);
								bbt_y=(int)Math.floor(bb_.bb_unitArray[2].bb_y/bb_.bb_tilesize);
								if(bbt_x>=0 && bbt_y>=0 && bbt_x<bb_.bb_tilex && bbt_y<bb_.bb_tiley){
									if(bb_math.bb_Abs(bbt_x2-bbt_x)<=6 && bb_math.bb_Abs(bbt_y2-bbt_y)<=6){
										bb_graphics.bb_DrawRect(bbt_minimapx+8*(bbt_x-bbt_x2),bbt_minimapy+8*(bbt_y-bbt_y2),8.0f,8.0f);
									}
								}
							}
							bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
						}
					}
					
					// Kill tally: each team from 1 to 25 with kills shows its sprite and a count
					// that rises by one per frame to the real total. Entries sit 200 px apart from
					// x 36, so 36, 236, 436 and 636 fill a row before it wraps 80 px down.
					if(bb_statpage==true){
						int bbt_index=0;
						int bbt_x=36;
						int bbt_y=50;
						for(bbt_index=1;bbt_index<=bb_std_lang.arrayLength(bb_.bb_teamArray)-1;bbt_index=bbt_index+1){
							if(bb_.bb_teamArray[bbt_index].bb_playerkills>0 && bbt_index!=26){
								if(bb_.bb_teamArray[bbt_index].bb_displayedkills<bb_.bb_teamArray[bbt_index].bb_playerkills){
									bb_.bb_teamArray[bbt_index].bb_displayedkills=bb_.bb_teamArray[bbt_index].bb_displayedkills+1;
								}
								bb_graphics.bb_DrawImage(bb_.bb_teamArray[bbt_index].bb_unitimage[0],bbt_x,bbt_y,0);
								bb_graphics.bb_DrawText(String.valueOf(bb_.bb_teamArray[bbt_index].bb_displayedkills),bbt_x+40,bbt_y,0.0f,0.0f);
								bbt_x=bbt_x+200;
								if(bbt_x>700){
									bbt_x=36;
									bbt_y=bbt_y+80;
								}
							}
						}
						bb_.bb_okbutton.bbm_Draw();
					
					}else if(bb_inmenu==true){
						// bb_rallabex draws first, so the menu buttons appear over it.
						bb_rallabex.bbm_Draw();
						// The game menu overlays the Rallabex screen except in the "control panel"
						// mode.
						if(bb_rallabex.bb_mode.compareTo("control panel")!=0){
							bb_graphics.bb_DrawImage(bb_rallabex.bb_rallabex_web,400.0f,450.0f,0);
							// Draws the buttons for the current menu screen.
							switch (bb_menumode) {
							case 0:
								bb_playlevel.bbm_Draw();
								bb_optionsbutton.bbm_Draw();
								bb_creditsbutton.bbm_Draw();
								break;
							case 1:
								bb_playmaze.bbm_Draw();
								bb_playsurvive.bbm_Draw();
								bb_playtime.bbm_Draw();
								bb_backmenubutton.bbm_Draw();
								break;
							case 2:
								bb_backmenubutton.bbm_Draw();
								bb_newbutton.bbm_Draw();
								bb_continuebutton.bbm_Draw();
								bb_backmenubutton.bbm_Draw();
								break;
							case 4:
								// Options: the ring shows the chosen control side. The off images
								// are drawn over the on images at the same spot, so the visible
								// image follows the state.
								bb_graphics.bb_SetColor(128.0f,128.0f,128.0f);
								if(bb_buttonringimage!=null){
									if(bb_togglecontrols==0){
										bb_graphics.bb_DrawImage2(bb_buttonringimage,704.0f,304.0f,0.0f,1.5f,1.5f,0);
									}else{
										bb_graphics.bb_DrawImage2(bb_buttonringimage,96.0f,304.0f,0,1.5f,1.5f,0);
									}
								}
								bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
								bb_backmenubutton.bbm_Draw();
								bb_togglecontrol.bbm_Draw();
								bb_soundonbutton.bbm_Draw();
								if(bb_.bb_soundmode==0){
									bb_soundoffbutton.bbm_Draw();
								}
								bb_musiconbutton.bbm_Draw();
								if(bb_.bb_musicmode==0){
									bb_musicoffbutton.bbm_Draw();
								}
								break;
							case 5:
								if(bb_makersimage!=null){
									if(bb_titleimage!=null){
										bb_graphics.bb_DrawImage2(bb_titleimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
									}
									bb_graphics.bb_DrawImage(bb_makersimage,400.0f,350.0f,0);
								}
								bb_backmenubutton.bbm_Draw();
								break;
							case 6:
								bb_difficultybutton[0].bbm_Draw();
								bb_difficultybutton[1].bbm_Draw();
								bb_difficultybutton[2].bbm_Draw();
								bb_backmenubutton.bbm_Draw();
								break;
							// Intro: a line sweeps down 480 px over 300 ticks with black below it;
							// at tick 150 it is at y 240. The green line's length varies between
							// 600 and 800 px from frame to frame.
							case 7:
								bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
								if(bb_.bb_introimage!=null){
									bb_graphics.bb_DrawImage2(bb_.bb_introimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
									int bbt_y=(int)(480*(bb_.bb_introtime/300.0f));
									bb_graphics.bb_SetColor(0.0f,0.0f,0.0f);
									bb_graphics.bb_DrawRect(0,bbt_y,800,480-bbt_y);
									bb_graphics.bb_SetColor(0.0f,255.0f,0.0f);
									bb_graphics.bb_DrawRect(0.0f,bbt_y,600+bb_random.bb_Rnd3(200.0f),3.0f);
									bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
								}
								bb_skipintrobutton.bbm_Draw();
								break;
							case 8:
								if(bb_.bb_introimage!=null){
									bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
									bb_graphics.bb_DrawImage2(bb_.bb_introimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
									int bbt_y=(int)(480*(bb_.bb_introtime/300.0f));
									bb_graphics.bb_SetColor(0.0f,0.0f,0.0f);
									bb_graphics.bb_DrawRect(0,bbt_y,800,480-bbt_y);
									bb_graphics.bb_SetColor(0.0f,255.0f,0.0f);
									bb_graphics.bb_DrawRect(0.0f,bbt_y,600+bb_random.bb_Rnd3(200.0f),3.0f);
									bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
								}
								bb_skipintrobutton.bbm_Draw();
								break;
							default:
							}
							// No exit button during the two sequences, matching OnUpdate, which
							// ignores exit there.
							if(bb_menumode!=7 && bb_menumode!=8){
								bb_exitbutton.bbm_Draw();
							}
							
						}
						
						// bb_rallabex gets the font for its own drawing, and the digit font is set
						// again afterwards.
						bb_rallabex.bbm_AdDraw(bb_fontimage);
						if(bb_fontimage!=null){
							bb_graphics.bb_SetFont(bb_fontimage,48);
						}
					}else{
						int bbt_bindex=0;
						int bbt_eindex=0;
						int bbt_index=0;
						// Units are drawn from the last slot down, so the player at slot 0 is
						// drawn over the rest, and its HUD is drawn right after it.
						for(bbt_index=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;bbt_index>=0;bbt_index=bbt_index-1){
							bb_.bb_unitArray[bbt_index].bbm_Draw();
							if(bbt_index==0){
								if(bb_.bb_unitArray[0].bb_avatar==true){
									int bbt_x=250;
									if(bb_.bb_bonusmode==0){
										// Hit point bar: one 3-px mark every 5 px from x 282 for
										// each point held, with the cap setting how far the loop
										// runs. While the hit flash runs, the marks alternate
										// between yellow and black each frame.
										for(bbt_x=250;bbt_x<=bb_.bb_unitArray[0].bb_maxhitpoints*5+250;bbt_x=bbt_x+5){
											if(bb_.bb_unitArray[0].bb_hitpoints>(bbt_x-250)/5){
												if(bb_.bb_hitpointflashtime>0 && bb_.bb_hitpointflashtime%2==0){
													bb_graphics.bb_SetColor(255.0f,255.0f,32.0f);
													bb_graphics.bb_DrawRect(32+bbt_x,16.0f,3.0f,16.0f);
												}else if(bb_.bb_hitpointflashtime>0){
													bb_graphics.bb_SetColor(0.0f,0.0f,0.0f);
													bb_graphics.bb_DrawRect(32+bbt_x,16.0f,3.0f,16.0f);
												}else{
													bb_graphics.bb_SetColor(32.0f,255.0f,32.0f);
													bb_graphics.bb_DrawRect(32+bbt_x,16.0f,3.0f,16.0f);
												}
												bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
											}
										}
										// Ammo: the bar shows the rounds beyond whole hundreds and
										// the text shows the hundreds; 350 rounds give a 50-px bar
										// and the number 3.
										if(bb_.bb_unitArray[0].bb_gunammo>0){
											bb_graphics.bb_SetColor(255.0f,255.0f,32.0f);
											bb_graphics.bb_DrawRect(282.0f,50.0f,bb_.bb_unitArray[0].bb_gunammo%100,8.0f);
											bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
											bb_graphics.bb_DrawImage2(bb_.bb_teamArray[16].bb_unitimage[0],262.0f,54.0f,0.0f,0.75f,0.75f,0);
											if(bb_.bb_unitArray[0].bb_gunammo>99){
												bb_graphics.bb_DrawText(String.valueOf((int)Math.ceil(bb_.bb_unitArray[0].bb_gunammo/100)),419.0f,65.0f,0.0f,0.0f);
											}
										}
										// Rank progress bar with the next rank's badge at quarter
										// size, for ranks 0 to 4.
										if(bb_.bb_rankupgradepercent>0 && bb_.bb_gamemode==1){
											bb_graphics.bb_SetColor(255.0f,192.0f,0.0f);
											bb_graphics.bb_DrawRect(282.0f,80.0f,bb_.bb_rankupgradepercent,8.0f);
											bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
											if(bb_.bb_unitArray[0].bb_rank>=0 && bb_.bb_unitArray[0].bb_rank<5){
												if(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank]!=null){
													bb_graphics.bb_DrawImage2(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank],262.0f,80.0f+5.0f,0.0f,0.25f,0.25f,0);
												}
											}
										}
									}
								}
							}
						}
						for(bbt_bindex=bb_std_lang.arrayLength(bb_.bb_bulletArray)-1;bbt_bindex>=0;bbt_bindex=bbt_bindex-1){
							bb_.bb_bulletArray[bbt_bindex].bbm_Draw();
						}
						// Explosions are drawn in blend mode 1, and blending then returns to mode
						// 0.
						bb_graphics.bb_SetBlend(1);
						for(bbt_eindex=bb_std_lang.arrayLength(bb_.bb_explodeArray)-1;bbt_eindex>=0;bbt_eindex=bbt_eindex-1){
							bb_.bb_explodeArray[bbt_eindex].bbm_Draw();
						}
						bb_graphics.bb_SetBlend(0);
						// Maze light overlay, tinted green in the last 300 ticks (ten seconds)
						// outside bonus stages.
						if(bb_lightimage!=null && bb_.bb_gamemode==1){
							if(bb_mazetimer<300 && bb_.bb_bonusmode==0){
								bb_graphics.bb_SetColor(128.0f,255.0f,128.0f);
							}else{
								bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
							}
							bb_graphics.bb_DrawImage2(bb_lightimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
						}
						if(bb_statpage==false && bb_inmenu==false){
							// Game over image once slot 0 no longer holds the player or no units
							// are left, except on bonus stages.
							if(bb_gameovertime>0 && bb_.bb_bonusmode==0){
								if(bb_std_lang.arrayLength(bb_.bb_unitArray)>0){
									if(bb_.bb_unitArray[0].bb_avatar==false){
										if(bb_gameoverimage!=null){
											bb_graphics.bb_DrawImage(bb_gameoverimage,400.0f,240.0f,0);
										}
									}
								}else{
									if(bb_gameoverimage!=null){
										bb_graphics.bb_DrawImage(bb_gameoverimage,400.0f,240.0f,0);
									}
								}
							}
						}
						// Victory image while the defeated boss is still in the array during its
						// death blasts.
						if(bb_level==20 && bb_.bb_bonusmode==0 && bb_std_lang.arrayLength(bb_.bb_unitArray)>0 && bb_.bb_unitArray[0].bb_avatar==true){
							for(bbt_bindex=0;bbt_bindex<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;bbt_bindex=bbt_bindex+1){
								if(bb_.bb_unitArray[bbt_bindex].bb_team==26 && bb_.bb_unitArray[bbt_bindex].bb_hitpoints<=0){
									if(bb_victoryimage!=null){
										bb_graphics.bb_DrawImage(bb_victoryimage,400.0f,240.0f,0);
									}
								}
							}
						}
						if(bbt_nearterminal==true && bbt_useterminal==false){
							bb_.bb_usebutton.bbm_Draw();
						}
						// The rank-up badge blinks, 400 ms on and 400 ms off.
						if(bb_.bb_rankupgradetime>0){
							if(bb_app.bb_Millisecs()%800<400 && bb_.bb_gamemode==1){
								if(bb_std_lang.arrayLength(bb_.bb_unitArray)>0){
									if(bb_.bb_unitArray[0].bb_rank>0 && bb_.bb_unitArray[0].bb_rank<6){
										if(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank-1]!=null){
											bb_graphics.bb_DrawImage(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank-1],400.0f,240.0f,0);
										}
									}
								}
							}
						}
						// The combo panel gives way to the civilian banner, and both sit on the
						// side away from the ring.
						if(bb_.bb_combodisplaytime>0 && bb_.bb_civilianfoundtime<=0){
							if(bb_.bb_comboimage!=null){
								if(bb_togglecontrols==0){
									bb_graphics.bb_DrawImage(bb_.bb_comboimage,100.0f,320.0f,0);
									bb_graphics.bb_DrawText(String.valueOf(bb_.bb_combocount),388.0f,352.0f,0.0f,0.0f);
								}else{
									bb_graphics.bb_DrawImage(bb_.bb_comboimage,450.0f,320.0f,0);
									bb_graphics.bb_DrawText(String.valueOf(bb_.bb_combocount),738.0f,352.0f,0.0f,0.0f);
								}
							}
						}
						if(bb_.bb_civilianfoundtime>0){
							if(bb_.bb_civilianfoundimage!=null){
								if(bb_togglecontrols==0){
									bb_graphics.bb_DrawImage(bb_.bb_civilianfoundimage,100.0f,350.0f,0);
								}else{
									bb_graphics.bb_DrawImage(bb_.bb_civilianfoundimage,450.0f,350.0f,0);
								}
							}
						}
						
						if(bbt_useterminal==false && bb_.bb_gamemode==1 && bb_std_lang.arrayLength(bb_.bb_unitArray)>0){
							if(bb_.bb_unitArray[0].bb_avatar==true){
								// Find the next weapon the player owns, shown small beside the equipped one
								int bbt_weaponequipped=bb_.bb_unitArray[0].bb_weaponequipped;
								// The preview skips unowned weapons but counts weapon 1, the
								// rifle, as owned without checking. Weapon w shows icon w+4: the
								// next weapon at 0.6 scale and the equipped one at full size.
								do{
									bbt_weaponequipped=bbt_weaponequipped+1;
									if(bbt_weaponequipped>6){
										bbt_weaponequipped=1;
									}
								}while(!(bbt_weaponequipped==1 || bbt_weaponequipped==2 && bb_.bb_unitArray[0].bb_flamer==1 || bbt_weaponequipped==3 && bb_.bb_unitArray[0].bb_machinegun==1 || bbt_weaponequipped==4 && bb_.bb_unitArray[0].bb_scattergun==1 || bbt_weaponequipped==5 && bb_.bb_unitArray[0].bb_rocketlauncher==1 || bbt_weaponequipped==6 && bb_.bb_unitArray[0].bb_laser==1));
								if(bb_togglecontrols==0){
									if(bb_terminalstateimage[bbt_weaponequipped+4]!=null){
										bb_graphics.bb_DrawImage2(bb_terminalstateimage[bbt_weaponequipped+4],140.0f,240.0f,0.0f,0.6f,0.6f,0);
									}
									if(bb_terminalstateimage[bb_.bb_unitArray[0].bb_weaponequipped+4]!=null){
										bb_graphics.bb_DrawImage(bb_terminalstateimage[bb_.bb_unitArray[0].bb_weaponequipped+4],100.0f,200.0f,0);
									}
								}else{
									if(bb_terminalstateimage[bbt_weaponequipped+4]!=null){
										bb_graphics.bb_DrawImage2(bb_terminalstateimage[bbt_weaponequipped+4],660.0f,240.0f,0.0f,0.6f,0.6f,0);
									}
									if(bb_terminalstateimage[bb_.bb_unitArray[0].bb_weaponequipped+4]!=null){
										bb_graphics.bb_DrawImage(bb_terminalstateimage[bb_.bb_unitArray[0].bb_weaponequipped+4],700.0f,200.0f,0);
									}
								}
							}
						}
						
						// The maze HUD shows cash and 20 minus the level as levels left. The other
						// modes show the score and the mode's best, right-aligned by 32 px per
						// character plus two, so 10000 starts at 760-32*7 = 536.
						if(bb_.bb_gamemode==1){
							if(bb_std_lang.arrayLength(bb_.bb_unitArray)>0){
								if(bb_.bb_unitArray[0].bb_avatar==true){
									bb_graphics.bb_DrawText(String.valueOf(bb_.bb_unitArray[0].bb_cash),90.0f,48.0f,0.0f,0.0f);
								}
							}
							if(bb_levelsleftimage!=null){
								bb_graphics.bb_DrawImage(bb_levelsleftimage,464.0f,20.0f,0);
								bb_graphics.bb_DrawText(String.valueOf(20-bb_level),720.0f,52.0f,0.0f,0.0f);
							}
						}else{
							bb_graphics.bb_DrawText(String.valueOf(bb_score),90.0f,48.0f,0.0f,0.0f);
							bb_graphics.bb_DrawText(String.valueOf(bb_highscore[bb_.bb_gamemode]),760.0f-32*(String.valueOf(bb_highscore[bb_.bb_gamemode]).length()+2),48.0f,0.0f,0.0f);
						}
						
						// Timer in seconds, ticks divided by 30: steady above 900 ticks, and
						// blinking below that, 5 ticks on and 5 off. Survival's -1 hides it.
						if(bb_.bb_gamemode==1 || bb_mazetimer>=0){
							if(bb_mazetimer>900){
								bb_graphics.bb_DrawText(String.valueOf(bb_mazetimer/30),385.0f,432.0f,0.0f,0.0f);
							}else{
								if(bb_mazetimer%10<5){
									bb_graphics.bb_DrawText(String.valueOf(bb_mazetimer/30),385.0f,432.0f,0.0f,0.0f);
								}
							}
						}
						
						bb_exitbutton.bbm_Draw();
						
						// Steering ring on the control side. The touch circles show only when
						// OnUpdate stored a touch since the last frame, because the position is
						// cleared here.
						if(bb_buttonringimage!=null){
							if(bb_togglecontrols==0){
								bb_graphics.bb_DrawImage2(bb_buttonringimage,704.0f,304.0f,0.0f,1.5f,1.5f,0);
							}else{
								bb_graphics.bb_DrawImage2(bb_buttonringimage,96.0f,304.0f,0.0f,1.5f,1.5f,0);
							}
							bb_graphics.bb_SetAlpha(0.4f);
							bb_graphics.bb_SetColor(32.0f,255.0f,255.0f);
							if(bb_keypressx!=0 || bb_keypressy!=0){
								bb_graphics.bb_DrawCircle(bb_keypressx,bb_keypressy,32.0f);
							}
							bb_graphics.bb_SetColor(8.0f,96.0f,96.0f);
							if(bb_keypressx!=0 || bb_keypressy!=0){
								bb_graphics.bb_DrawCircle(bb_keypressx,bb_keypressy,30.0f);
							}
							bb_keypressx=0.0f;
							bb_keypressy=0.0f;
							bb_graphics.bb_SetAlpha(1);
							bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
						}
						
						// Tutorial hint for the current step.
						if(bb_tutorialmode>0 && bb_tutorialtime>0 && bb_tutorialmode<10){
							if(bb_tutorialimage[bb_tutorialmode-1]!=null){
								bb_graphics.bb_DrawImage(bb_tutorialimage[bb_tutorialmode-1],400.0f,300.0f,0);
							}
						}
					}
				}
				
			}
			
		}
		
		return 0;
	}
}
