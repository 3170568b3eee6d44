package com.rallabex.lockdownnecrosis1;

class bb__MyApp extends bb_app_App{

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
	bb_gui_GuiButton[] bb_difficultybutton=new bb_gui_GuiButton[4];
	bb_gui_GuiButton bb_skipintrobutton=null;
	bb_graphics_Image bb_makersimage=null;
	int bb_menumode=0;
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
	bb_graphics_Image[] bb_walltileimage=new bb_graphics_Image[5];
	bb_graphics_Image[] bb_doortileimage=new bb_graphics_Image[2];
	bb_graphics_Image[] bb_cluttertileimage=new bb_graphics_Image[5];
	bb_graphics_Image bb_levelsleftimage=null;
	bb_graphics_Image bb_levelcompleteimage=null;
	bb_graphics_Image bb_doorsimage=null;
	bb_graphics_Image bb_titleimage=null;
	float bb_titlealpha=.0f;
	int bb_titletime=0;
	bb_graphics_Image bb_loadingimage=null;
	bb_graphics_Image[] bb_backdropimage=new bb_graphics_Image[0];
	bb_graphics_Image[] bb_backglowimage=new bb_graphics_Image[2];
	bb_graphics_Image[] bb_tutorialimage=new bb_graphics_Image[10];
	bb_graphics_Image[] bb_terminalstateimage=new bb_graphics_Image[11];
	boolean bb_inmenu=false;
	bb__SavedGame bb_savegame=null;
	int[] bb_highscore=new int[3];
	boolean bb_statpage=false;
	int bb_tutorialmode=0;
	int bb_levelcompletetime=0;
	int bb_level=0;
	int bb_mazetimer=0;
	int bb_seed=0;
	int bb_doorsdisplay=0;
	int bb_tutorialtime=0;
	int bb_wave=0;
	int bb_timetowave=0;
	int bb_gameovertime=0;
	int[] bb_backglowframe=new int[2];
	int bb_score=0;
	boolean bb_loading=false;
	boolean bb_loadinglevel=false;
	int bb_togglecontrols=0;
	int bb_terminalstate=0;
	int bb_terminallevel=0;
	int bb_terminalcash=0;
	float bb_keypressx=.0f;
	float bb_keypressy=.0f;
	boolean bb_prerendered=false;
	public bb__MyApp bb_MyApp_new(){
		super.bb_App_new();
		return this;
	}
	@Override
	public int bbm_OnResume(){
		bb_rallabex.bb_appsuspended=false;
		bb_rallabex.bbm_ChooseMode("startup");
		// Music restarts on resume only when music mode is 1, because OnSuspend always stops it.
		if(bb_.bb_musicmode==1){
			bb_audio.bb_PlayMusic("ingame.m4a",1);
		}
		return 0;
	}
	@Override
	public int bbm_OnSuspend(){
		bb_audio.bb_StopMusic();
		// Suspending exits the app unless bb_appsuspended was set beforehand. OnResume clears that
		// flag, so each permitted suspend needs it to be set again.
		if(!bb_rallabex.bb_appsuspended){
			MonkeyTools.ExitApp();
		}
		return 0;
	}
	/**
	 * Appends a unit, growing the global array by one element per call, so bb_index always equals
	 * the unit's slot. A team not listed below keeps radius 8 and whatever else the Unit
	 * constructor sets.
	 */
	public void bbm_AddUnit(int type,float tmpx,float tmpy,int team){
		bb__Unit tmp=(new bb__Unit()).bb_Unit_new();
		bb_.bb_unitArray=(bb__Unit[])bb_std_lang.resizeArray(bb_.bb_unitArray,bb_std_lang.arrayLength(bb_.bb_unitArray)+1);
		tmp.bb_index=(int)(bb_std_lang.arrayLength(bb_.bb_unitArray)-1);
		bb_.bb_unitArray[tmp.bb_index]=tmp;
		tmp.bb_x=tmpx;
		tmp.bb_y=tmpy;
		tmp.bb_tx=tmpx;
		tmp.bb_ty=tmpy;
		tmp.bb_tmptx=tmpx;
		tmp.bb_tmpty=tmpy;
		tmp.bb_team=team;
		tmp.bb_radius=8.0f;
		if(team==0){
			tmp.bb_hitpoints=20;
			tmp.bb_speed=5.85f;
			tmp.bb_damageoutput=1;
			tmp.bb_avatar=true;
			tmp.bb_score=0;
			// In bonus mode the team-0 unit gets a much larger radius and speed.
			if(bb_.bb_bonusmode!=0){
				tmp.bb_radius=110.0f;
				tmp.bb_speed=10.0f;
			}
		}else{
			if(team==1){
				tmp.bb_hitpoints=1;
				tmp.bb_speed=3.0f;
				tmp.bb_damageoutput=1;
				tmp.bb_score=100;
			}else{
				if(team==2){
					tmp.bb_hitpoints=4;
					tmp.bb_speed=1.0f;
					tmp.bb_damageoutput=1;
					tmp.bb_score=265;
				}else{
					if(team==3){
						tmp.bb_hitpoints=8;
						tmp.bb_speed=2.0f;
						tmp.bb_damageoutput=1;
						tmp.bb_score=325;
					}else{
						if(team==4){
							tmp.bb_hitpoints=2;
							tmp.bb_speed=1.0f;
							tmp.bb_damageoutput=10;
							tmp.bb_score=475;
						}else{
							if(team==5){
								tmp.bb_hitpoints=3;
								tmp.bb_speed=2.5f;
								tmp.bb_damageoutput=3;
								tmp.bb_score=235;
							}else{
								if(team==6){
									tmp.bb_hitpoints=2;
									tmp.bb_speed=1.0f;
									tmp.bb_damageoutput=1;
									tmp.bb_score=205;
								}else{
									if(team==7){
										tmp.bb_hitpoints=6;
										tmp.bb_speed=1.5f;
										tmp.bb_damageoutput=2;
										tmp.bb_score=405;
									}else{
										if(team==8){
											tmp.bb_hitpoints=3;
											tmp.bb_speed=5.0f;
											tmp.bb_damageoutput=2;
											tmp.bb_score=415;
										}else{
											if(team==9){
												tmp.bb_hitpoints=12;
												tmp.bb_speed=0.0f;
												tmp.bb_damageoutput=1;
												tmp.bb_score=375;
											}else{
												if(team==10){
													tmp.bb_hitpoints=2;
													tmp.bb_speed=4.0f;
													tmp.bb_damageoutput=2;
													tmp.bb_score=395;
												}else{
													if(team==11){
														tmp.bb_hitpoints=2;
														tmp.bb_speed=2.0f;
														tmp.bb_damageoutput=1;
														tmp.bb_score=515;
													}else{
														if(team==12){
															tmp.bb_hitpoints=1;
															tmp.bb_speed=2.5f;
															tmp.bb_damageoutput=1;
															tmp.bb_score=305;
														}else{
															if(team==13){
																tmp.bb_hitpoints=1;
																tmp.bb_speed=3.9f;
																tmp.bb_damageoutput=1;
																tmp.bb_score=265;
															}else{
																if(team==15){
																	tmp.bb_hitpoints=100000;
																	tmp.bb_score=0;
																	tmp.bb_speed=0.0f;
																	tmp.bb_damageoutput=0;
																	tmp.bb_radius=150.0f;
																}else{
																	if(team==14){
																		tmp.bb_hitpoints=100000;
																		tmp.bb_score=0;
																		tmp.bb_speed=0.0f;
																		tmp.bb_damageoutput=0;
																		tmp.bb_radius=32.0f;
																	}else{
																		if(team==16){
																			tmp.bb_hitpoints=100000;
																			tmp.bb_score=0;
																			tmp.bb_speed=0.0f;
																			tmp.bb_damageoutput=0;
																			tmp.bb_radius=32.0f;
																		}else{
																			if(team==17){
																				tmp.bb_hitpoints=2;
																				tmp.bb_speed=2.5f;
																				tmp.bb_damageoutput=1;
																				tmp.bb_score=335;
																			}else{
																				if(team==18){
																					tmp.bb_hitpoints=3;
																					tmp.bb_speed=3.0f;
																					tmp.bb_damageoutput=0;
																					tmp.bb_score=425;
																				}else{
																					if(team==19){
																						tmp.bb_hitpoints=10;
																						tmp.bb_speed=0.0f;
																						tmp.bb_damageoutput=0;
																						tmp.bb_score=605;
																					}else{
																						if(team==20){
																							tmp.bb_hitpoints=10;
																							tmp.bb_speed=0.0f;
																							tmp.bb_damageoutput=0;
																							tmp.bb_score=475;
																						}else{
																							if(team==21){
																								tmp.bb_hitpoints=5;
																								tmp.bb_speed=1.5f;
																								tmp.bb_damageoutput=1;
																								tmp.bb_score=155;
																							}else{
																								if(team==22){
																									tmp.bb_hitpoints=12;
																									tmp.bb_speed=0.0f;
																									tmp.bb_damageoutput=4;
																									tmp.bb_score=100;
																								}else{
																									if(team==23){
																										tmp.bb_hitpoints=8;
																										tmp.bb_speed=5.75f;
																										tmp.bb_damageoutput=1;
																										tmp.bb_score=365;
																									}else{
																										if(team==24){
																											tmp.bb_hitpoints=6;
																											tmp.bb_speed=3.0f;
																											tmp.bb_damageoutput=0;
																											tmp.bb_score=435;
																										}else{
																											if(team==25){
																												tmp.bb_hitpoints=9999999;
																												tmp.bb_speed=0.0f;
																												tmp.bb_damageoutput=0;
																												tmp.bb_score=500;
																												tmp.bb_radius=64.0f;
																											}else{
																												if(team==26){
																													tmp.bb_hitpoints=80;
																													tmp.bb_speed=(float)(6);
																													tmp.bb_damageoutput=1;
																													tmp.bb_score=100000;
																													tmp.bb_radius=110.0f;
																													// The boss level scales with difficulty. For
																													// example, a difficultysetting of 2 gives 2*2+10 =
																													// 14.
																													tmp.bb_bluesuitlevel=bb_.bb_difficultysetting*2+10;
																													tmp.bb_bosstime=150;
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
		// The difficulty adjustment applies only to teams above 0, excluding 14, 15, 16 and 25,
		// which have fixed huge hitpoints. Difficulty is added to hitpoints; for example, team 26
		// at difficulty 2 gets 82.
		if(tmp.bb_team>0 && tmp.bb_team!=14 && tmp.bb_team!=15 && tmp.bb_team!=16 && tmp.bb_team!=25 && bb_.bb_difficultysetting!=0){
			tmp.bb_hitpoints=tmp.bb_hitpoints+bb_.bb_difficultysetting;
			// A negative difficulty could drive hitpoints to 0 or below, so they are clamped to 1
			// to keep every spawned unit alive.
			if(tmp.bb_hitpoints<1){
				tmp.bb_hitpoints=1;
			}
			if(bb_.bb_difficultysetting<0){
				tmp.bb_speed=tmp.bb_speed*.8f;
			}
		}
		// This is set after the difficulty adjustment, so the maximum matches the adjusted
		// starting hitpoints.
		tmp.bb_maxhitpoints=tmp.bb_hitpoints;
	}
	public void bbm_SeedRandomGenerator(){
		// The generator is seeded from the level alone, so the same level always replays the same
		// sequence of RandomNumber results and therefore builds the same maze.
		bb_seed=bb_level;
	}
	public int bbm_RandomNumber(int num1,int num2){
		int cnt=0;
		// When both bounds are equal, the bound is returned without advancing the seed, so such
		// calls do not shift the rest of the sequence.
		if(num2!=num1){
			// Bounds may be passed in either order; they are swapped so num1 is the lower one.
			if(num2<num1){
				cnt=num2;
				num2=num1;
				num1=cnt;
			}
			cnt=num2+1-num1;
			int modulus=1023;
			int increment=321;
			int multiplier=123;
			// linear congruential step on the level-seeded state
			bb_seed=(bb_seed*multiplier+increment)%modulus;
			cnt=num1+(bb_seed%cnt);
			// A negative level makes the seed negative, and Java's % then gives a negative
			// remainder. These clamps keep the result inside num1..num2.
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
	 * Random walk that marks maze tiles, branching recursively. num is the remaining depth, so a
	 * call with num <= 1 only walks and never branches usefully. Every call draws from the shared
	 * seed, so reordering the draws or the recursion changes every maze built after the change.
	 */
	public void bbm_GenerateMap(int mx,int my,int num){
		num=num-1;
		if(num<0){
			return;
		}
		// These four draws must stay in this order, because each one consumes the next value of
		// the level-seeded sequence.
		int len=bbm_RandomNumber(10,30);
		int intersections=bbm_RandomNumber(2,5);
		int turns=bbm_RandomNumber(2,5);
		int dir=bbm_RandomNumber(0,3);
		for(int i=1;i<=len;i+=1){
			// Once the walker leaves the grid, no branch below runs, so it can never step back.
			// The remaining iterations then do nothing.
			if(mx>=0 && my>=0 && mx<bb_.bb_tilex && my<bb_.bb_tiley){
				bb_.bb_mazemapArray[my*bb_.bb_tilex+mx]=1;
				// Only a walk at the deepest level (num == 0 after the decrement) writes its last
				// tile's own index instead of 1, which makes that tile's value distinguishable
				// from an ordinary floor mark.
				if(i==len && num==0){
					bb_.bb_mazemapArray[my*bb_.bb_tilex+mx]=my*bb_.bb_tilex+mx;
				}
				if(i%turns==0){
					if(dir<2){
						dir=bbm_RandomNumber(3,4);
					}else{
						dir=bbm_RandomNumber(1,2);
					}
				}
				// Each branch starts from the current tile with one less depth. The recursion ends
				// because num strictly decreases.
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
}
