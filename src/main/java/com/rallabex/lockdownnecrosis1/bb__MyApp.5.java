package com.rallabex.lockdownnecrosis1;

class bb__MyApp extends bb_app_App {
	bb_rallabex_Rallabex bb_rallabex = null;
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
	int bb_menumode = 0;
	bb_gui_GuiButton bb_buybutton = null;
	bb_gui_GuiButton bb_mapbutton = null;
	bb_gui_GuiButton bb_fwdbutton = null;
	bb_gui_GuiButton bb_backbutton = null;
	bb_graphics_Image bb_titleimage = null;
	float bb_titlealpha = (float)0.0;
	int bb_titletime = 0;
	boolean bb_inmenu = false;
	bb__SavedGame bb_savegame = null;
	int[] bb_highscore = new int[3];
	boolean bb_statpage = false;
	int bb_tutorialmode = 0;
	int bb_levelcompletetime = 0;
	int bb_level = 0;
	int bb_mazetimer = 0;
	int bb_doorsdisplay = 0;
	int bb_tutorialtime = 0;
	int bb_wave = 0;
	int bb_timetowave = 0;
	int bb_gameovertime = 0;
	int[] bb_backglowframe = new int[2];
	int bb_score = 0;
	boolean bb_loading = false;
	boolean bb_loadinglevel = false;
	int bb_togglecontrols = 0;
	int bb_terminalstate = 0;
	int bb_terminallevel = 0;
	int bb_terminalcash = 0;
	float bb_keypressx = (float)0.0;
	float bb_keypressy = (float)0.0;
	/**
	 * Per-frame update of the menus and of play. Most branches return early, so the order of the
	 * checks decides what runs in a frame. The return value is always 0.
	 */
	public int bbm_OnUpdate(){
		int bbt_jx = 0;
		boolean bbt_useterminal = false;
		if(bb_levelcompletetime>0){
			bb_levelcompletetime-=1;
		}
		// While bb_doorsdisplay counts down, the frame does nothing else: no input, no units and
		// no timers except bb_levelcompletetime above.
		if(bb_doorsdisplay>0){
			bb_doorsdisplay-=1;
			return 0;
		}
		// Both glow counters wrap in the range 0..199, so they repeat every 200 frames.
		bb_backglowframe[0]=(bb_backglowframe[0]+1)%200;
		bb_backglowframe[1]=(bb_backglowframe[1]+1)%200;
		// bb_gameovertime counts up once it is nonzero. The stat page opens at 90, and play hands
		// back to the menu once it passes 150 with the stat page closed.
		if(bb_gameovertime>0){
			bb_gameovertime+=1;
			if(bb_gameovertime==90 && !bb_statpage){
				bb_statpage=true;
			}
		}else{
			bb_statpage=false;
		}
		// The stat page takes the frame until the ok button fires. It then jumps bb_gameovertime
		// to 200 so the return to the menu happens this same frame, in the code below.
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
		// A new high score for the current game mode is written into bb_highscore and saved at
		// once. bb_score is reset so the save is not repeated every frame.
		if(bb_inmenu){
			if(bb_score>bb_highscore[bb_.bb_gamemode]){
				bb_highscore[bb_.bb_gamemode]=bb_score;
				bb_score=0;
				// The saved text is the three high scores, one per line, followed directly by the
				// saved-game string. The same layout is written wherever the game state is saved.
				bb_app.bb_SaveState(String.valueOf(bb_highscore[0])+"\n"+String.valueOf(bb_highscore[1])+"\n"+String.valueOf(bb_highscore[2])+bb_savegame.bbm_CreateString());
			}
		}
		// while starting up or exiting, the splash screen takes the frame as long as it is busy
		if(bb_rallabex.bb_mode.compareTo("exit")==0 || bb_rallabex.bb_mode.compareTo("startup")==0){
			if(bb_rallabex.bbm_Update()!=0){
				return 0;
			}
		}
		// Title fade over the first 150 frames. Alpha rises 0.05 per frame before frame 75,
		// reaching 1.0 after 20 frames, and falls 0.015 per frame after it, reaching 0 about 67
		// frames later. Nothing else runs until the fade is done.
		if(bb_titletime<150 && bb_titleimage!=null){
			bb_titletime+=1;
			if(bb_titletime<75){
				bb_titlealpha+=(float)0.05;
			}
			if(bb_titletime>75){
				bb_titlealpha-=(float)0.015;
			}
			if(bb_titlealpha>(float)1.0){
				bb_titlealpha=(float)1.0;
			}
			if(bb_titlealpha<(float)0.0){
				bb_titlealpha=(float)0.0;
			}
			return 0;
		}
		// The exit button or key 27 (Escape) leads to the else branch at the bottom, unless menu
		// mode is 7 or 8, where the intro or outro stays active. The exit button's Update is
		// called before the key check, and the key is checked only if the button did not fire.
		if(!(bb_exitbutton.bbm_Update() || bb_input.bb_KeyHit(27)!=0) || bb_menumode==7 || bb_menumode==8){
			if(bb_inmenu){
				if(bb_rallabex.bb_mode.compareTo("startup")==0){
					bb_rallabex.bbm_ChooseMode("menu");
				}
				bb_rallabex.bbm_Update();
				bb_rallabex.bbm_AdUpdate();
				if(bb_rallabex.bb_mode.compareTo("menu")==0){
					// The web link is disabled in mode 5, presumably because the credits screen
					// covers it. Launching the browser also sets bb_appsuspended on bb_rallabex.
					if(bb_menumode!=5){
						if(bb_rallabex.bb_rallabex_web_link.bbm_Update()){
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							bb_rallabex.bb_appsuspended=true;
							extern.launchBrowser(bb_rallabex.bb_visitsitetext);
						}
					}
					// Menu modes as used here: 0 main, 1 mode select, 2 maze new/continue, 4
					// options, 5 credits, 6 difficulty, 7 intro, 8 outro. Each button that changes
					// the mode returns right away, so the new screen's buttons are not updated in
					// the same frame.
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
								// Survive and time-attack start a game without returning.
								// bb_menumode stays at 1, so after play the player comes back to
								// this screen.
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
									// Game modes: 0 is survive, 1 is maze and 2 is time.
									// bb_gamemode is also an index into bb_highscore, so it must
									// stay within 0..2.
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
									bb_loading=false;
									bb_loadinglevel=true;
									if(bb_.bb_musicmode==1){
										bb_audio.bb_PlayMusic("ingame.m4a",1);
									}
									bb_inmenu=false;
									// Continue reloads the saved text only when it is not empty.
									// Otherwise the bb_savegame already in memory supplies the
									// level.
									String bbt_state=bb_app.bb_LoadState();
									if(bbt_state.length()!=0){
										bb_savegame=new bb__SavedGame().bb_SavedGame_new();
										bb_savegame.bbm_ParseString(bbt_state);
									}
									// This reads bb_savegame even when nothing was loaded, so
									// bb_savegame must already be set before continue is offered.
									bb_level=bb_savegame.bb_levelnumber;
									bb_.bb_gamemode=1;
									bbm_CreateWorld();
									bb_statpage=false;
								}
							}
						}
					}
					// Each difficulty button sets difficulty to -1, 0 or 2, starts a maze game at
					// level 1 and then shows the intro in mode 7. bb_inmenu stays true until the
					// intro ends.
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
					// The intro image is loaded on the first frame after introtime is reset to 0.
					// bb_introtime increases here every frame.
					if(bb_menumode==7){
						if(bb_.bb_introtime==1){
							if(bb_.bb_introbeepsound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_introbeepsound,0,0);
							}
							bb_.bb_introimage=bb_graphics.bb_LoadImage("intro1.png",1,1);
						}
						bb_.bb_introtime+=1;
						// Skipping happens on release. The hover state is read before Update, and
						// the skip fires when the pointer was over the button and the mouse button
						// is now up. Clearing mouseover stops the skip from firing again.
						boolean bbt_mover=bb_skipintrobutton.bb_mouseover;
						bb_skipintrobutton.bbm_Update();
						if(bbt_mover && bb_input.bb_MouseDown(0)==0){
							bb_skipintrobutton.bb_mouseover=false;
							if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
							}
							// Leaving the intro enters the maze game that was already built when
							// the difficulty was chosen. Mode 2 is what the player sees on the
							// next return to the menu.
							bb_inmenu=false;
							bb_menumode=2;
							return 0;
						}
					}
					if(bb_menumode==8){
						if(bb_.bb_introtime==1){
							if(bb_.bb_introbeepsound!=null && bb_.bb_soundmode!=0){
								bb_audio.bb_PlaySound(bb_.bb_introbeepsound,0,0);
							}
							bb_.bb_introimage=bb_graphics.bb_LoadImage("outro1.png",1,1);
						}
						bb_.bb_introtime+=1;
						boolean bbt_mover2=bb_skipintrobutton.bb_mouseover;
						bb_skipintrobutton.bbm_Update();
						if(bbt_mover2 && bb_input.bb_MouseDown(0)==0){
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
							// When sound is turned on, the click is played after the switch so it
							// can be heard. When it is turned off, no click plays.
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
							if(bb_togglecontrol.bbm_Update()){
								if(bb_.bb_clicksound!=null && bb_.bb_soundmode!=0){
									bb_audio.bb_PlaySound(bb_.bb_clicksound,4,0);
								}
								// This flips between right-hand controls (0) and left-hand
								// controls (1). The use and swap buttons move to the other side of
								// the 800-wide screen to match.
								bb_togglecontrols=1-bb_togglecontrols;
								if(bb_togglecontrols==1){
									bb_.bb_usebutton.bb_x=(float)700.0;
									bb_.bb_swapbutton.bb_x=(float)700.0;
								}else{
									bb_.bb_usebutton.bb_x=(float)100.0;
									bb_.bb_swapbutton.bb_x=(float)100.0;
								}
							}
						}
					}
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
				// In play, unit 0 is the player. If it is missing or is not an avatar, the
				// game-over count starts in the else branch at the bottom.
				bbt_useterminal=false;
				if(bb_.bb_unitArray[0]!=null){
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
						if(bb_tutorialmode>0 && bb_tutorialtime>0){
							bb_tutorialtime-=1;
						}
						// When the hit flash starts at 15, a grunt sound is picked. The roll is
						// 0..6 and only 0..3 plays a sound, so roughly 4 in 7 hits grunt.
						if(bb_.bb_hitpointflashtime==15 && bb_.bb_bonusmode==0){
							int bbt_chance=(int)bb_random.bb_Rnd3((float)1000.0)%7;
							if(bb_.bb_soundmode!=0 && bbt_chance<4 && bb_.bb_playergruntsound[bbt_chance]!=null){
								bb_audio.bb_PlaySound(bb_.bb_playergruntsound[bbt_chance],5,0);
							}
						}
						if(bb_.bb_hitpointflashtime>0){
							bb_.bb_hitpointflashtime-=1;
						}
						// Terminal screen. bb_terminalstate is the page: 0 map, 1 ammo, 2..4 red,
						// green and blue suits, 5..10 weapons 0..5. The forward and back buttons
						// keep it within 0..10.
						if(bb_.bb_unitArray[0].bb_useterminal){
							if(bb_tutorialmode==1 && bb_terminalstate==0){
								bb_tutorialmode=2;
								bb_tutorialtime=220;
							}
							if(bb_tutorialmode==3 && bb_terminalstate==0){
								bb_tutorialmode=2;
								bb_tutorialtime=220;
							}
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
							// This works out the price shown for the current page. Weapons cost
							// base*(rank+2), except the rifle, which costs (rank+1)*500. For
							// example, flamer at rank 1 costs 750+2*750=2250. The price is 0 once
							// the weapon rank has reached the player's rank.
							bb_terminallevel=0;
							bb_terminalcash=0;
							int bbt_cashneeded=0;
							int bbt_=bb_terminalstate;
							if(bbt_==1){
								bbt_cashneeded=100;
								bb_terminallevel=1;
							}else{
								if(bbt_==2){
									// Suits cost (level+1)*1000, so a suit at level 2 costs 3000.
									// The level shown is the current one, not the next one.
									bbt_cashneeded=(bb_.bb_unitArray[0].bb_redsuitlevel+1)*1000;
									bb_terminallevel=bb_.bb_unitArray[0].bb_redsuitlevel;
								}else{
									if(bbt_==3){
										bbt_cashneeded=(bb_.bb_unitArray[0].bb_greensuitlevel+1)*1000;
										bb_terminallevel=bb_.bb_unitArray[0].bb_greensuitlevel;
									}else{
										if(bbt_==4){
											bbt_cashneeded=(bb_.bb_unitArray[0].bb_bluesuitlevel+1)*1000;
											bb_terminallevel=bb_.bb_unitArray[0].bb_bluesuitlevel;
										}else{
											if(bbt_==5){
												if(bb_.bb_unitArray[0].bb_weaponrank[0]<bb_.bb_unitArray[0].bb_rank){
													bbt_cashneeded=(bb_.bb_unitArray[0].bb_weaponrank[0]+1)*500;
													bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[0]+1;
												}else{
													bbt_cashneeded=0;
												}
											}else{
												if(bbt_==6){
													bbt_cashneeded=750;
													if(bb_.bb_unitArray[0].bb_weaponrank[1]<bb_.bb_unitArray[0].bb_rank){
														bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[1]+1)*bbt_cashneeded;
														bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[1]+1;
													}else{
														bbt_cashneeded=0;
													}
												}else{
													if(bbt_==7){
														bbt_cashneeded=1000;
														if(bb_.bb_unitArray[0].bb_weaponrank[2]<bb_.bb_unitArray[0].bb_rank){
															bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[2]+1)*bbt_cashneeded;
															bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[2]+1;
														}else{
															bbt_cashneeded=0;
														}
													}else{
														if(bbt_==8){
															bbt_cashneeded=1500;
															if(bb_.bb_unitArray[0].bb_weaponrank[3]<bb_.bb_unitArray[0].bb_rank){
																bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[3]+1)*bbt_cashneeded;
																bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[3]+1;
															}else{
																bbt_cashneeded=0;
															}
														}else{
															if(bbt_==9){
																bbt_cashneeded=2000;
																if(bb_.bb_unitArray[0].bb_weaponrank[4]<bb_.bb_unitArray[0].bb_rank){
																	bbt_cashneeded+=(bb_.bb_unitArray[0].bb_weaponrank[4]+1)*bbt_cashneeded;
																	bb_terminallevel=bb_.bb_unitArray[0].bb_weaponrank[4]+1;
																}else{
																	bbt_cashneeded=0;
																}
															}else{
																if(bbt_==10){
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
							// Buying works out the price again from the values before the
							// purchase. The price shown afterwards is recomputed only for suits.
							// For weapons it stays at the price just paid unless the weapon is now
							// at full rank, when it becomes 0.
							if(bb_buybutton.bbm_Update()){
								int bbt_2=bb_terminalstate;
								if(bbt_2==0){
								}else{
									if(bbt_2==1){
										// Ammo costs 100 for 100 rounds, capped at bb_maxammo. A
										// purchase made with ammo just below the maximum still
										// costs the full 100.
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
										if(bbt_2==2){
											bbt_cashneeded=(bb_.bb_unitArray[0].bb_redsuitlevel+1)*1000;
											bb_terminallevel=bb_.bb_unitArray[0].bb_redsuitlevel;
											bb_terminalcash=bbt_cashneeded;
											// The red suit is capped at level 5. The green and
											// blue suits are capped at 6.
											if(bb_.bb_unitArray[0].bb_cash>=bbt_cashneeded && bb_.bb_unitArray[0].bb_redsuitlevel<5){
												bb_.bb_unitArray[0].bb_cash=bb_.bb_unitArray[0].bb_cash-bbt_cashneeded;
												bb_.bb_unitArray[0].bb_redsuitlevel=bb_.bb_unitArray[0].bb_redsuitlevel+1;
												if(bb_.bb_buysound!=null && bb_.bb_soundmode!=0){
													bb_audio.bb_PlaySound(bb_.bb_buysound,0,0);
												}
											}
										}else{
											if(bbt_2==3){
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
												if(bbt_2==4){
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
													if(bbt_2==5){
														if(bb_.bb_unitArray[0].bb_weaponrank[0]<bb_.bb_unitArray[0].bb_rank){
															bbt_cashneeded=(bb_.bb_unitArray[0].bb_weaponrank[0]+1)*500;
														}else{
															bbt_cashneeded=0;
														}
														// A weapon purchase owns the weapon (flag set to 1)
														// and raises its rank by one. The rank can never go
														// above the player's bb_rank.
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
														if(bbt_2==6){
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
															if(bbt_2==7){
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
																if(bbt_2==8){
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
																	if(bbt_2==9){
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
																		if(bbt_2==10){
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
								bb_terminalcash=bbt_cashneeded;
							}
							// The repeated bounds checks inside these blocks do nothing more,
							// because the outer condition already holds.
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
							// The rank-upgrade and civilian-found timers count down only in maze
							// mode. Outside maze mode the rank timer is forced to 0.
							if(bb_.bb_gamemode==1){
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
						if(bb_.bb_unitArray[0].bb_useterminal){
							bbt_useterminal=true;
						}
						// The maze timer pauses while the terminal is open. When it reaches 0, the
						// player is removed in maze and time modes.
						if(!bbt_useterminal && bb_mazetimer>0){
							bb_mazetimer-=1;
						}
						bb_.bb_unitArray[0].bb_nearterminal=false;
						// Unit 1 with team 15 is treated as the terminal. Proximity is a Manhattan
						// distance under the sum of the two radii. bb_nearterminal is recomputed
						// every frame.
						if(bb_std_lang.arrayLength(bb_.bb_unitArray)>1 && bb_.bb_unitArray[1].bb_team==15 && bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_x-bb_.bb_unitArray[1].bb_x)+bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_y-bb_.bb_unitArray[1].bb_y)<bb_.bb_unitArray[0].bb_radius+bb_.bb_unitArray[1].bb_radius){
							bb_.bb_unitArray[0].bb_nearterminal=true;
						}
						if(bb_.bb_unitArray[0].bb_x<(float)0.0){
							bb_.bb_unitArray[0].bb_x=(float)0.0;
						}
						if(bb_.bb_unitArray[0].bb_y<(float)0.0){
							bb_.bb_unitArray[0].bb_y=(float)0.0;
						}
						bbt_jx=(int)(float)Math.floor(bb_.bb_unitArray[0].bb_x/bb_.bb_tilesize);
						int bbt_jy=(int)(float)Math.floor(bb_.bb_unitArray[0].bb_y/bb_.bb_tilesize);
						// Standing on a map cell greater than 1 (an exit) after the civilian is
						// found completes the level. The player's state is copied into the save
						// and written out, and every fourth level starts a bonus round.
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
						// The camera centre is kept half a screen (400x240) inside the maze edges.
						// This assumes the maze is at least 800x480.
						if(bb_.bb_gamemode==1){
							bb_.bb_mazecentrex=bb_.bb_unitArray[0].bb_x;
							bb_.bb_mazecentrey=bb_.bb_unitArray[0].bb_y;
							if(bb_.bb_mazecentrex<(float)400.0){
								bb_.bb_mazecentrex=(float)400.0;
							}
							if(bb_.bb_mazecentrey<(float)240.0){
								bb_.bb_mazecentrey=(float)240.0;
							}
							if(bb_.bb_mazecentrex>bb_.bb_tilex*bb_.bb_tilesize-400){
								bb_.bb_mazecentrex=bb_.bb_tilex*bb_.bb_tilesize-400;
							}
							if(bb_.bb_mazecentrey>bb_.bb_tiley*bb_.bb_tilesize-240){
								bb_.bb_mazecentrey=bb_.bb_tiley*bb_.bb_tilesize-240;
							}
							if(bb_mazetimer==0){
								bb_.bb_unitArray[0].bb_remove=true;
							}
							// A bonus round ends when its timer runs out or when the camera nears
							// the top, within 250. Progress is saved and a normal level is rebuilt
							// without changing bb_level.
							if((bb_mazetimer==0 || bb_.bb_mazecentrey<(float)250.0) && bb_.bb_bonusmode==1){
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
							// Level 20 without a bonus has a boss of team 26. When no boss is
							// left, the outro is queued (mode 8), game over starts, and every unit
							// that is not an avatar is removed.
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
							// The green suit heals 1 HP each time bb_mazetimer is a multiple of
							// 240-30*level, for example every 150 ticks at level 3. Levels from 8
							// up would make the divisor 0 or negative, so the range is limited to
							// 1..7.
							if(bb_.bb_unitArray[0].bb_greensuitlevel>0 && bb_.bb_unitArray[0].bb_greensuitlevel<8){
								if(bb_.bb_unitArray[0].bb_hitpoints<bb_.bb_unitArray[0].bb_maxhitpoints){
									if(bb_mazetimer%(240-bb_.bb_unitArray[0].bb_greensuitlevel*30)==0){
										bb_.bb_unitArray[0].bb_hitpoints=bb_.bb_unitArray[0].bb_hitpoints+1;
									}
								}
							}
							// The red suit adds 15 ammo on the same schedule. The amount is
							// clamped to bb_maxammo afterwards because it can overshoot.
							if(bb_.bb_unitArray[0].bb_redsuitlevel>0 && bb_.bb_unitArray[0].bb_redsuitlevel<8){
								if(bb_mazetimer%(240-bb_.bb_unitArray[0].bb_redsuitlevel*30)==0){
									if(bb_.bb_unitArray[0].bb_gunammo<bb_.bb_unitArray[0].bb_maxammo){
										bb_.bb_unitArray[0].bb_gunammo=bb_.bb_unitArray[0].bb_gunammo+15;
									}
								}
								if(bb_.bb_unitArray[0].bb_gunammo>bb_.bb_unitArray[0].bb_maxammo){
									bb_.bb_unitArray[0].bb_gunammo=bb_.bb_unitArray[0].bb_maxammo;
								}
							}
						}
						if(bb_.bb_gamemode==2){
							if(bb_mazetimer==0){
								bb_.bb_unitArray[0].bb_remove=true;
							}
						}
						bb_timetowave-=1;
						bb_score=bb_.bb_unitArray[0].bb_score;
						if(bb_timetowave==1){
							if(bb_.bb_gamemode!=1){
								int i=(int)bb_random.bb_Rnd2((float)1.0,(float)100.0);
							}
						}
						// Survive mode spawns two waves when the timer expires, but only while
						// fewer than 8 units exist, or when it is 90 or more frames overdue. The
						// interval shrinks by 5 frames per wave, with the wave number capped at
						// 10.
						if(bb_timetowave<=0 && bb_.bb_gamemode==0){
							if(bb_std_lang.arrayLength(bb_.bb_unitArray)<8 || bb_timetowave<-90){
								bb_timetowave=(int)bb_random.bb_Rnd2((float)90.0,(float)150.0)-bb_wave*5;
								bb_wave+=1;
								if(bb_wave>10){
									bb_wave=10;
								}
								bbm_AddWave(0);
								bbm_AddWave((int)bb_random.bb_Rnd3((float)100.0)%3+1);
							}
						}else{
							if(bb_timetowave<=0 && bb_.bb_gamemode==2){
								bb_timetowave=(int)bb_random.bb_Rnd2((float)60.0,(float)220.0);
								bb_wave+=1;
								bbm_AddWave(0);
								bbm_AddWave((int)bb_random.bb_Rnd3((float)100.0)%3+1);
							}else{
								// Maze spawns are paused while the terminal is open. During a
								// bonus the interval is divided by 4.
								if(bb_timetowave<=0 && bb_.bb_gamemode==1 && !bb_.bb_unitArray[0].bb_useterminal){
									bb_timetowave=(int)bb_random.bb_Rnd2((float)85.0,(float)270.0);
									if(bb_.bb_bonusmode==1){
										bb_timetowave=bb_timetowave/4;
									}
									// Spawns are placed on open cells along the border of a box
									// around the player, 3 cells wide and 4 high on each side. In
									// bonus mode the box shrinks to 1 wide and from -6 to +(-2)
									// high. The border test still uses +/-3 and +/-4, so only the
									// rows 4 above the player qualify there.
									if(bbt_jx>=0 && bbt_jx<bb_.bb_tilex && bbt_jy>=0 && bbt_jy<bb_.bb_tiley){
										int bbt_a=3;
										int bbt_b=4;
										int bbt_c=4;
										if(bb_.bb_bonusmode!=0){
											bbt_a=1;
											bbt_b=6;
											bbt_c=-2;
										}
										for(int bbt_ix=bbt_jx-bbt_a;bbt_ix<=bbt_jx+bbt_a;bbt_ix=bbt_ix+1){
											for(int bbt_iy=bbt_jy-bbt_b;bbt_iy<=bbt_jy+bbt_c;bbt_iy=bbt_iy+1){
												if((bbt_ix==bbt_jx-3 || bbt_ix==bbt_jx+3 || bbt_iy==bbt_jy-4 || bbt_iy==bbt_jy+4) && bbt_ix>=0 && bbt_iy>=0 && bbt_ix<bb_.bb_tilex && bbt_iy<bb_.bb_tiley && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]!=0){
													int[] bbt_creaturetype=new int[4];
													int bbt_chance3=(int)bb_random.bb_Rnd3((float)100.0)%4;
													// The creature table changes every 4 levels up to
													// 64. From 64 on it is random. Indices 2 and 3 are
													// filled out of order, and bb_chance3 selects one of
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
																														bbt_creaturetype[0]=(int)bb_random.bb_Rnd2((float)5.0,(float)10.0);
																														bbt_creaturetype[1]=(int)bb_random.bb_Rnd2((float)8.0,(float)13.0);
																														bbt_creaturetype[3]=(int)bb_random.bb_Rnd2((float)17.0,(float)21.0);
																														bbt_creaturetype[2]=(int)bb_random.bb_Rnd2((float)20.0,(float)24.0);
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
													if(bb_.bb_bonusmode==1){
														bbt_creaturetype[0]=1;
														bbt_creaturetype[1]=3;
														bbt_creaturetype[3]=8;
														bbt_creaturetype[2]=23;
													}
													bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2((float)32.0,(float)96.0),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2((float)32.0,(float)96.0),bbt_creaturetype[bbt_chance3]);
													// A bonus spawn adds three more units within +/-128
													// of the cell, alternating the chosen type with its
													// mirror entry 3-chance.
													if(bb_.bb_bonusmode==1){
														bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2((float)-128.0,(float)128.0),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2((float)-128.0,(float)128.0),bbt_creaturetype[3-bbt_chance3]);
														bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2((float)-128.0,(float)128.0),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2((float)-128.0,(float)128.0),bbt_creaturetype[bbt_chance3]);
														bbm_AddUnit(0,bb_.bb_tilesize*bbt_ix+bb_random.bb_Rnd2((float)-128.0,(float)128.0),bb_.bb_tilesize*bbt_iy+bb_random.bb_Rnd2((float)-128.0,(float)128.0),bbt_creaturetype[3-bbt_chance3]);
													}
												}
											}
										}
									}
								}
							}
						}
						if(bb_.bb_gamemode==0){
							bb_.bb_unitArray[0].bb_score=bb_.bb_unitArray[0].bb_score+1;
						}
						int bbt_lmb=bb_input.bb_MouseDown(0);
						float bbt_mx=bb_input.bb_MouseX()/bb_.bb_gscalex;
						float bbt_my=bb_input.bb_MouseY()/bb_.bb_gscaley;
						float bbt_dx;
						float bbt_dy;
						// A touch in the control pad, on the right or left side below y=208,
						// steers the player. In bonus mode steering is always on, the movement is
						// forced up (dy=-1), and dx is 0 unless the pointer is in the pad.
						if(((bbt_lmb!=0 && !bb_.bb_unitArray[0].bb_useterminal) || bb_.bb_bonusmode==1) && ((bbt_mx>(float)608.0 && bbt_mx<(float)800.0 && bb_togglecontrols==0 || bbt_mx<(float)192.0 && bbt_mx>(float)0.0 && bb_togglecontrols==1) && bbt_my>(float)208.0 || bb_.bb_bonusmode==1)){
							if(bb_togglecontrols==0){
								// The pad centre is at (704,304), or (96,304) for the left layout.
								// The offset is divided by 64 and clamped to -1..1, so the target
								// is up to 96 pixels away. For example, a touch at 768 gives dx=1.
								bbt_dx=(bbt_mx-(float)704.0)/(float)64.0;
								bbt_dy=(bbt_my-(float)304.0)/(float)64.0;
								bb_keypressx=bbt_mx;
								bb_keypressy=bbt_my;
							}else{
								bbt_dx=(bbt_mx-(float)96.0)/(float)64.0;
								bbt_dy=(bbt_my-(float)304.0)/(float)64.0;
								bb_keypressx=bbt_mx;
								bb_keypressy=bbt_my;
							}
							if(bb_.bb_bonusmode==1 && (!(bbt_mx>(float)608.0 && bbt_mx<(float)800.0) || bb_togglecontrols!=0) && (!(bbt_mx<(float)192.0 && bbt_mx>(float)0.0) || bb_togglecontrols!=1)){
								bbt_dx=(float)0.0;
							}
							if(bbt_dx>(float)1.0){
								bbt_dx=(float)1.0;
							}
							if(bbt_dx<(float)-1.0){
								bbt_dx=(float)-1.0;
							}
							if(bbt_dy>(float)1.0){
								bbt_dy=(float)1.0;
							}
							if(bbt_dy<(float)-1.0){
								bbt_dy=(float)-1.0;
							}
							if(bb_.bb_bonusmode==1){
								bbt_dy=(float)-1.0;
							}
							bb_.bb_unitArray[0].bb_tx=bb_.bb_unitArray[0].bb_x+(float)96.0*bbt_dx;
							bb_.bb_unitArray[0].bb_ty=bb_.bb_unitArray[0].bb_y+(float)96.0*bbt_dy;
							if(bb_.bb_unitArray[0].bb_tx<(float)0.0){
								bb_.bb_unitArray[0].bb_tx=(float)0.0;
							}
							if(bb_.bb_unitArray[0].bb_ty<(float)0.0){
								bb_.bb_unitArray[0].bb_ty=(float)0.0;
							}
							// Survive and time modes take place on a single 800x480 screen, so the
							// target is kept inside it.
							if(bb_.bb_gamemode==0 || bb_.bb_gamemode==2){
								if(bb_.bb_unitArray[0].bb_tx>(float)800.0){
									bb_.bb_unitArray[0].bb_tx=(float)800.0;
								}
								if(bb_.bb_unitArray[0].bb_ty>(float)480.0){
									bb_.bb_unitArray[0].bb_ty=(float)480.0;
								}
							}
							bb_.bb_unitArray[0].bb_tmptx=bb_.bb_unitArray[0].bb_tx;
							bb_.bb_unitArray[0].bb_tmpty=bb_.bb_unitArray[0].bb_ty;
						}
						// Auto-aim picks the nearest unit by Manhattan distance, within 500 in
						// maze mode or 10000 otherwise. Teams 14..16 and 25 are skipped, and the
						// midpoint between the two units must lie on a floor cell (value 1).
						float bbt_mindist=(float)10000.0;
						if(bb_.bb_gamemode==1){
							bbt_mindist=(float)500.0;
						}
						bb__Unit bbt_targetunit=null;
						for(int bbt_index2=1;bbt_index2<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;bbt_index2=bbt_index2+1){
							float bbt_dist=bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_x-bb_.bb_unitArray[bbt_index2].bb_x)+bb_math.bb_Abs2(bb_.bb_unitArray[0].bb_y-bb_.bb_unitArray[bbt_index2].bb_y);
							if(bbt_dist<bbt_mindist && bbt_dist>(float)0.0 && (bb_.bb_unitArray[bbt_index2].bb_x>(float)0.0 && bb_.bb_unitArray[bbt_index2].bb_x<(float)800.0 && bb_.bb_unitArray[bbt_index2].bb_y>(float)0.0 && bb_.bb_unitArray[bbt_index2].bb_y<(float)480.0 && (bb_.bb_gamemode==0 || bb_.bb_gamemode==2) || bb_.bb_gamemode==1) && (bb_.bb_unitArray[bbt_index2].bb_team<14 || bb_.bb_unitArray[bbt_index2].bb_team>16) && bb_.bb_unitArray[bbt_index2].bb_team!=25){
								int bbt_ix2=(int)(float)Math.floor((float)0.5*(bb_.bb_unitArray[bbt_index2].bb_x+bb_.bb_unitArray[0].bb_x)/bb_.bb_tilesize);
								int bbt_iy2=(int)(float)Math.floor((float)0.5*(bb_.bb_unitArray[bbt_index2].bb_y+bb_.bb_unitArray[0].bb_y)/bb_.bb_tilesize);
								if(bbt_ix2>=0 && bbt_iy2>=0 && bbt_ix2<bb_.bb_tilex && bbt_iy2<bb_.bb_tiley && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy2+bbt_ix2]==1){
									bbt_targetunit=bb_.bb_unitArray[bbt_index2];
									bbt_mindist=bbt_dist;
								}
							}
						}
						if(bbt_targetunit!=null && !bb_.bb_unitArray[0].bb_useterminal && bb_.bb_bonusmode==0){
							bbt_dx=bbt_targetunit.bb_x-bb_.bb_unitArray[0].bb_x;
							bbt_dy=bbt_targetunit.bb_y-bb_.bb_unitArray[0].bb_y;
							// The angle comes from atan2(dx,dy) plus 180 degrees. firebullet
							// cycles 0..3 while a target is held. Without a target, it is cleared
							// only if it is 1.
							bb_.bb_unitArray[0].bb_angle=(float)(Math.atan2(bbt_dx,bbt_dy)*bb_std_lang.R2D)+(float)180.0;
							bb_.bb_unitArray[0].bb_firebullet=(bb_.bb_unitArray[0].bb_firebullet+1)%4;
						}else{
							if(bb_.bb_unitArray[0].bb_firebullet==1){
								bb_.bb_unitArray[0].bb_firebullet=0;
							}
						}
					}else{
						if(bb_gameovertime==0){
							bb_gameovertime=1;
						}
					}
				}
				// World simulation is frozen while the terminal is open. Each array is walked from
				// the end so removing an item does not skip the next one.
				if(!bbt_useterminal){
					int bbt_index=bb_std_lang.arrayLength(bb_.bb_bulletArray)-1;
					if(bb_.bb_combotime>0){
						bb_.bb_combotime-=1;
					}
					// A combo of more than 3 ends when its timer runs out. Its display is shown
					// for 60 frames, then the count resets.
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
					while(bbt_index>=0){
						bb_.bb_bulletArray[bbt_index].bbm_Update();
						if(bb_.bb_bulletArray[bbt_index].bb_remove){
							bbm_RemoveBullet(bb_.bb_bulletArray[bbt_index]);
						}
						bbt_index-=1;
					}
					bbt_index=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;
					while(bbt_index>=0){
						// In maze mode, when index 2 holds a unit not on team 25, the civilian is
						// marked as found, which allows leaving through an exit.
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
				// The return to the menu waits until the stat page has been dismissed, and the
				// music restarts only if music is on.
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
			// Escape in play goes back to the menu. Escape in the menu puts the splash screen into
			// exit mode, which then takes over the top of the frame.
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
}
