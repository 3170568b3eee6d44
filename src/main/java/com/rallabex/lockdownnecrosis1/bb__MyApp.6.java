package com.rallabex.lockdownnecrosis1;

class bb__MyApp extends bb_app_App{
	
	bb_rallabex_Rallabex bb_rallabex=null;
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
	bb_gui_GuiButton []bb_difficultybutton=new bb_gui_GuiButton [4];
	bb_gui_GuiButton bb_skipintrobutton=null;
	bb_graphics_Image bb_makersimage=null;
	int bb_menumode=0;
	bb_graphics_Image []bb_rankupgradeimage=new bb_graphics_Image [5];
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
	bb_graphics_Image []bb_walltileimage=new bb_graphics_Image [5];
	bb_graphics_Image []bb_doortileimage=new bb_graphics_Image [2];
	bb_graphics_Image []bb_cluttertileimage=new bb_graphics_Image [5];
	bb_graphics_Image bb_levelsleftimage=null;
	bb_graphics_Image bb_levelcompleteimage=null;
	bb_graphics_Image bb_doorsimage=null;
	bb_graphics_Image bb_titleimage=null;
	float bb_titlealpha=0.0f;
	int bb_titletime=0;
	bb_graphics_Image bb_loadingimage=null;
	bb_graphics_Image []bb_backdropimage=new bb_graphics_Image [0];
	bb_graphics_Image []bb_backglowimage=new bb_graphics_Image [2];
	bb_graphics_Image []bb_tutorialimage=new bb_graphics_Image [10];
	bb_graphics_Image []bb_terminalstateimage=new bb_graphics_Image [11];
	boolean bb_inmenu=false;
	int []bb_highscore=new int [3];
	boolean bb_statpage=false;
	int bb_tutorialmode=0;
	int bb_levelcompletetime=0;
	int bb_level=0;
	int bb_mazetimer=0;
	int bb_doorsdisplay=0;
	int bb_tutorialtime=0;
	int bb_gameovertime=0;
	int []bb_backglowframe=new int [2];
	int bb_score=0;
	boolean bb_loading=false;
	boolean bb_loadinglevel=false;
	int bb_togglecontrols=0;
	int bb_terminalstate=0;
	int bb_terminallevel=0;
	int bb_terminalcash=0;
	float bb_keypressx=0.0f;
	float bb_keypressy=0.0f;
	boolean bb_prerendered=false;
	
	
	@Override
	public int bbm_OnRender(){
		bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
		bb_graphics.bb_Scale(bb_.bb_gscalex,bb_.bb_gscaley);
		
		// Doors overlay takes priority over everything else, so while bb_doorsdisplay is positive
		// no menu, HUD or world is drawn this frame.
		if(bb_doorsdisplay>0){
			// Scales 0.78125 and 0.9375 map a 1024x256-style source to the 800x480 virtual screen:
			// 1024*0.78125 = 800 and 512*0.9375 = 480.
			bb_graphics.bb_DrawImage2(bb_doorsimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
			if(bb_levelcompletetime>0 && bb_levelcompleteimage!=null){
				bb_graphics.bb_DrawImage(bb_levelcompleteimage,400.0f,200.0f,0);
			}
			
		}else if(bb_rallabex.bb_mode.compareTo("exit")!=0 && bb_rallabex.bb_mode.compareTo("startup")!=0 || bb_rallabex.bbm_Draw()==0){
			// In the exit and startup modes the game is drawn only when the Rallabex screen drew nothing
			
			if(bb_titleimage!=null && bb_titletime<150){
				// Title fades using bb_titlealpha; alpha is reset to 1 right after so later draws
				// are not left translucent.
				bb_graphics.bb_SetAlpha(bb_titlealpha);
				bb_graphics.bb_DrawImage2(bb_titleimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
				bb_graphics.bb_SetAlpha(1);
				// On the last title frame (149) the screen is wiped and the loading image shown,
				// so the frame before loading starts already displays it.
				if(bb_titletime==149 && bb_loadingimage!=null){
					bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
					bb_graphics.bb_DrawImage(bb_loadingimage,400.0f,240.0f,0);
				}
			
			}else if(bb_loading==false){
				bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
				bb_graphics.bb_DrawImage(bb_loadingimage,400.0f,240.0f,0);
				bb_loading=true;
				
			}else{
				
				// World creation runs inside render while the loading image is on screen; the flag
				// is cleared so it runs once per request.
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
					for(bbt_tindex=0;bbt_tindex<=bb_.bb_maxteams-1;bbt_tindex=bbt_tindex+1){
						if(bb_.bb_teamArray[bbt_tindex]!=null){
							// This loop runs exactly once (index 0), so only frame 0 of each
							// team's first unit image is pre-drawn.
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
						// Frames 0 to 24 are drawn for each explosion image, so each explosion
						// image is expected to hold at least 25 frames.
						for(bbt_frame=0;bbt_frame<=24;bbt_frame=bbt_frame+1){
							bb_graphics.bb_DrawImage(bb_.bb_explosionimage[bbt_eindex],0.0f,0.0f,bbt_frame);
						}
						
					}
					// The warm-up draws all land at the origin; clearing hides them, and the
					// loading image is redrawn so this frame still shows loading.
					bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
					bb_prerendered=true;
					bb_graphics.bb_DrawImage(bb_loadingimage,400.0f,240.0f,0);
				}
				
				boolean bbt_useterminal=false;
				boolean bbt_nearterminal=false;
				
				// Only unit 0 is checked for terminal state, and only outside the menu; with no
				// units both flags stay false.
				if(bb_std_lang.arrayLength(bb_.bb_unitArray)>0 && bb_inmenu==false){
					if(bb_.bb_unitArray[0].bb_useterminal==true){
						bbt_useterminal=true;
					}
					if(bb_.bb_unitArray[0].bb_nearterminal==true){
						bbt_nearterminal=true;
					}
				}
				
				// Maze tiles are drawn for every game mode except 0 and 2, and not on the stats
				// page; modes 0 and 2 get the scrolling backdrop instead.
				if(bb_.bb_gamemode!=0 && bb_.bb_gamemode!=2 && bb_statpage==false){
					int bbt_x=0;
					int bbt_y=0;
					int bbt_ix=0;
					int bbt_iy=0;
					float bbt_j1=0.0f;
					// Tile under the maze centre; floor is taken before the int cast so the
					// division truncates downward.
					bbt_j1=(float)(Math.floor(bb_.bb_mazecentrex/bb_.bb_tilesize));
					bbt_x=(int)(bbt_j1);
					bbt_j1=(float)(Math.floor(bb_.bb_mazecentrey/bb_.bb_tilesize));
					bbt_y=(int)(bbt_j1);
					// A 9x7 tile window around the centre covers the 800x480 view; tiles outside
					// the map bounds are skipped.
					for(bbt_ix=bbt_x-4;bbt_ix<=bbt_x+4;bbt_ix=bbt_ix+1){
						for(bbt_iy=bbt_y-3;bbt_iy<=bbt_y+3;bbt_iy=bbt_iy+1){
							if(bbt_ix>=0 && bbt_ix<=bb_.bb_tilex-1 && bbt_iy>=0 && bbt_iy<=bb_.bb_tiley-1){
								// Map is row-major with width bb_tilex: index = tilex*y + x. Value
								// 1 is floor, 0 is wall, anything else is a door.
								if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]==1){
									// Screen position puts the maze centre at (400,240); adding
									// tilesize/2 draws from tile centres. With tilesize 64, tile 3
									// and centre 200 give x = 400+32+192-200 = 424.
									bb_graphics.bb_DrawImage(bb_floortileimage,400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
									// Clutter values 1 to 5 pick cluttertileimage 0 to 4; 0 and
									// values of 6 or more draw nothing.
									if(bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]>0 && bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]<6){
										if(bb_cluttertileimage[bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]-1]!=null){
											bb_graphics.bb_DrawImage(bb_cluttertileimage[bb_.bb_mazemapclutterArray[bb_.bb_tilex*bbt_iy+bbt_ix]-1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
										}
									}
								}else if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]==0){
									// Pick the wall piece and rotation from the open tiles around this one
									int bbt_emptycount=0;
									// Index 0 is left, 1 right, 2 up, 3 down; a neighbour counts
									// as open when it is not wall, and off-map neighbours count as
									// wall.
									boolean []bbt_empty=new boolean [4];
									int bbt_jx=0;
									int bbt_jy=0;
									bbt_jx=bbt_ix-1;
									if(bbt_jx>=0 && bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_jx]!=0){
										// Set to 1, not incremented, because this is the first
										// neighbour tested and the count starts at 0.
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
									// One open side uses wall piece 0, rotated so its face points
									// toward that side.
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
										// Two open sides that meet at a corner use piece 1; the
										// opposite pairs left+right and up+down use piece 4.
										// Corner pairs are tested first.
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
									bb_graphics.bb_DrawImage(bb_doortileimage[1],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
								}else{
									bb_graphics.bb_DrawImage(bb_doortileimage[0],400+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_ix-bb_.bb_mazecentrex,240+bb_.bb_tilesize/2+bb_.bb_tilesize*bbt_iy-bb_.bb_mazecentrey,0);
								}
								
							}
							
						}
						
					}
					
				}else{
					if(bb_backglowimage[1]!=null){
						// Back-glow frames 0 to 99 move one way and 100 and up move back; at 8 px
						// a step, frame 100 reaches x = 800 and then returns to 0.
						if(bb_backglowframe[1]<100){
							bb_graphics.bb_DrawImage2(bb_backglowimage[1],8*bb_backglowframe[1],240.0f,0.0f,0.78125f,1.0f,0);
						}else{
							bb_graphics.bb_DrawImage2(bb_backglowimage[1],800-8*(bb_backglowframe[1]-100),240.0f,0.0f,0.78125f,1.0f,0);
						}
					}
					if(bb_backglowimage[0]!=null){
						if(bb_backglowframe[0]<100){
							// Vertical glow moves 4.8 px per frame, so 100 frames span the 480 px
							// height.
							bb_graphics.bb_DrawImage2(bb_backglowimage[0],400.0f,4.8f*bb_backglowframe[0],0.0f,1.0f,0.9375f,0);
						}else{
							bb_graphics.bb_DrawImage2(bb_backglowimage[0],400.0f,480.0f-4.8f*(bb_backglowframe[0]-100),0.0f,1.0f,0.9375f,0);
						}
					}
					if(bb_backdropimage[0]!=null){
						bb_graphics.bb_DrawImage2(bb_backdropimage[0],400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
					}
				}
				
				if(bbt_useterminal==true){
					// The terminal screen clears whatever world was drawn above and replaces it.
					bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
					bb_graphics.bb_DrawImage2(bb_.bb_terminalimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
					int bbt_x=0;
					int bbt_y=0;
					int bbt_ix=0;
					int bbt_iy=0;
					int bbt_x2=0;
					int bbt_y2=0;
					if(bb_terminalstate==0){
						// Full-map view draws each tile as an 8 px cell, with tile (16,16) at
						// (420,220).
						for(bbt_x2=0;bbt_x2<=bb_.bb_tilex-1;bbt_x2=bbt_x2+1){
							for(bbt_y2=0;bbt_y2<=bb_.bb_tiley-1;bbt_y2=bbt_y2+1){
								if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_y2+bbt_x2]==1){
									bb_graphics.bb_SetColor(128.0f,128.0f,128.0f);
									bb_graphics.bb_SetAlpha(0.5f);
									bb_graphics.bb_DrawRect(420+8*(bbt_x2-16),220+8*(bbt_y2-16),8.0f,8.0f);
									bb_graphics.bb_SetAlpha(1);
								}else if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_y2+bbt_x2]>1 && bb_app.bb_Millisecs()%800>400){
									bb_graphics.bb_SetColor(32.0f,255.0f,32.0f);
									bb_graphics.bb_DrawRect(420+8*(bbt_x2-16),220+8*(bbt_y2-16),8.0f,8.0f);
									bbt_x=420+8*(bbt_x2-16);
									bbt_y=220+8*(bbt_y2-16);
								}
							}
						}
						if(bb_exiticon!=null){
							bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
							// (0,0) means no door was drawn this frame, so either the blink was
							// off or the map has no door; the icon is then hidden.
							if(bbt_x!=0 || bbt_y!=0){
								bb_graphics.bb_DrawImage(bb_exiticon,bbt_x+32,bbt_y,0);
							}
						}
						
					}else{
						// bb_terminalstate indexes an array of 11, so it must stay between 0 and
						// 10.
						if(bb_terminalstateimage[bb_terminalstate]!=null){
							bb_graphics.bb_DrawImage(bb_terminalstateimage[bb_terminalstate],420.0f,220.0f,0);
						}
						if(bb_terminallevel>0){
							bb_graphics.bb_DrawText(String.valueOf(bb_terminallevel),506.0f,310.0f,0.0f,0.0f);
						}
						if(bb_terminalcash>0){
							bb_graphics.bb_DrawText(String.valueOf(bb_terminalcash),316.0f,310.0f,0.0f,0.0f);
						}
						// The max-ammo notice appears only on terminal page 1, once ammo reaches
						// the cap.
						if(bb_terminalstate==1 && bb_.bb_unitArray[0].bb_gunammo>=bb_.bb_unitArray[0].bb_maxammo){
							if(bb_maxammoimage!=null){
								bb_graphics.bb_DrawImage(bb_maxammoimage,420.0f,260.0f,0);
							}
						}
					}
					
					bb_graphics.bb_SetColor(32.0f,255.0f,255.0f);
					if((bb_app.bb_Millisecs()%800)>400 && bb_terminalstate==0){
						bb_graphics.bb_DrawRect(420.0f,220.0f,8.0f,8.0f);
						if(bb_pdaicon!=null){
							bb_graphics.bb_DrawImage(bb_pdaicon,452.0f,220.0f,0);
						}
					}
					if((bb_app.bb_Millisecs()%800)>400 && bb_terminalstate==0){
						bb_graphics.bb_SetColor(255.0f,32.0f,255.0f);
						if(bb_std_lang.arrayLength(bb_.bb_unitArray)>=3 && bb_.bb_unitArray[2].bb_team==25){
							bbt_ix=(int)(float)(Math.floor(bb_.bb_unitArray[2].bb_x/bb_.bb_tilesize));
							bbt_iy=(int)(float)(Math.floor(bb_.bb_unitArray[2].bb_y/bb_.bb_tilesize));
							if(bbt_ix>=0 && bbt_iy>=0 && bbt_ix<bb_.bb_tilex && bbt_iy<bb_.bb_tiley){
								bb_graphics.bb_DrawRect(420+8*(bbt_ix-16),220+8*(bbt_iy-16),8.0f,8.0f);
								if(bb_rescueicon!=null){
									bb_graphics.bb_DrawImage(bb_rescueicon,64+420+8*(bbt_ix-16),220+8*(bbt_iy-16),0);
								}
							}
						}
					}
					
					bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
					// Forward is hidden on the last page (10); back and map only appear past the
					// map page (0).
					if(bb_terminalstate<10){
						bb_fwdbutton.bbm_Draw();
					}
					if(bb_terminalstate>0){
						bb_backbutton.bbm_Draw();
					}
					if(bb_terminalstate>0){
						bb_mapbutton.bbm_Draw();
					}
					// Buy shows only when there is a price and the player can afford it.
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
					// Rank 1 to 5 maps to rankupgradeimage 0 to 4; other ranks show nothing.
					if(bb_.bb_unitArray[0].bb_rank>0 && bb_.bb_unitArray[0].bb_rank<6 && bb_.bb_gamemode==1){
						if(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank-1]!=null){
							bb_graphics.bb_DrawImage(bb_rankupgradeimage[bb_.bb_unitArray[0].bb_rank-1],110.0f,150.0f,0);
						}
					}
					// Tutorial modes 1 to 9 map to tutorialimage 0 to 8, and only while the
					// tutorial timer runs.
					if(bb_tutorialmode>0 && bb_tutorialtime>0 && bb_tutorialmode<10){
						if(bb_tutorialimage[bb_tutorialmode-1]!=null){
							bb_graphics.bb_DrawImage(bb_tutorialimage[bb_tutorialmode-1],160.0f,305.0f,0);
						}
					}
					
				}else{
					if(bbt_useterminal==false && bb_.bb_gamemode==1 && bb_inmenu==false){
						float bbt_minimapx=0.0f;
						float bbt_minimapy=0.0f;
						// The minimap sits opposite the control ring: top right by default, top
						// left when controls are toggled.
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
						float bbt_j2=0.0f;
						// The minimap is centred on the tile under unit 0; if that tile is off the
						// map, the minimap is skipped.
						bbt_j2=(float)(Math.floor(bb_.bb_unitArray[0].bb_x/bb_.bb_tilesize));
						bbt_x2=(int)(bbt_j2);
						bbt_j2=(float)(Math.floor(bb_.bb_unitArray[0].bb_y/bb_.bb_tilesize));
						bbt_y2=(int)(bbt_j2);
						if(bbt_x2>=0 && bbt_y2>=0 && bbt_x2<bb_.bb_tilex && bbt_y2<bb_.bb_tiley){
							bb_graphics.bb_SetAlpha(0.35f);
							bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
							bb_graphics.bb_DrawRect(bbt_minimapx-50.0f,bbt_minimapy-50.0f,100.0f,100.0f);
							bb_graphics.bb_SetColor(32.0f,32.0f,32.0f);
							bb_graphics.bb_DrawRect(bbt_minimapx-48.0f,bbt_minimapy-48.0f,96.0f,96.0f);
							bb_graphics.bb_SetColor(192.0f,192.0f,192.0f);
							// The range -6 to +5 gives a 12x12 tile window at 8 px a cell, which
							// fills the 96 px inner box.
							for(bbt_ix=bbt_x2-6;bbt_ix<=bbt_x2+5;bbt_ix=bbt_ix+1){
								for(bbt_iy=bbt_y2-6;bbt_iy<=bbt_y2+5;bbt_iy=bbt_iy+1){
									if(bbt_ix>=0 && bbt_iy>=0 && bbt_ix<bb_.bb_tilex && bbt_iy<bb_.bb_tiley){
										if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]==1){
											bb_graphics.bb_DrawRect(bbt_minimapx+8*(bbt_ix-bbt_x2),bbt_minimapy+8*(bbt_iy-bbt_y2),8.0f,8.0f);
										}else if(bb_.bb_mazemapArray[bb_.bb_tilex*bbt_iy+bbt_ix]>1){
											// Doors are drawn opaque green, then alpha and colour
											// are restored. The restore colour is 160 grey, not
											// the 192 set before the loop, so floor drawn after a
											// door is darker.
											bb_graphics.bb_SetColor(32.0f,255.0f,32.0f);
											bb_graphics.bb_SetAlpha(1);
											bb_graphics.bb_DrawRect(bbt_minimapx+8*(bbt_ix-bbt_x2),bbt_minimapy+8*(bbt_iy-bbt_y2),8.0f,8.0f);
											bb_graphics.bb_SetAlpha(0.35f);
											bb_graphics.bb_SetColor(160.0f,160.0f,160.0f);
										}
									}
								}
							}
							bb_graphics.bb_SetAlpha(1);
							bb_graphics.bb_SetColor(255.0f,32.0f,32.0f);
							for(bbt_eindex=0;bbt_eindex<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;bbt_eindex=bbt_eindex+1){
								// Enemy dots skip team 0 and teams 25, 14, 15 and 16; only units
								// within 6 tiles of the player are drawn.
								if(bb_.bb_unitArray[bbt_eindex].bb_team>0 && bb_.bb_unitArray[bbt_eindex].bb_team!=25 && bb_.bb_unitArray[bbt_eindex].bb_team!=14 && bb_.bb_unitArray[bbt_eindex].bb_team!=15 && bb_.bb_unitArray[bbt_eindex].bb_team!=16){
									bbt_j2=(float)(Math.floor(bb_.bb_unitArray[bbt_eindex].bb_x/bb_.bb_tilesize));
									bbt_ex=(int)(bbt_j2);
									bbt_j2=(float)(Math.floor(bb_.bb_unitArray[bbt_eindex].bb_y/bb_.bb_tilesize));
									bbt_ey=(int)(bbt_j2);
									if(bbt_ex>=0 && bbt_ey>=0 && bbt_ex<bb_.bb_tilex && bbt_ey<bb_.bb_tiley){
										if(bb_math.bb_Abs(bbt_x2-bbt_ex)<=6 && bb_math.bb_Abs(bbt_y2-bbt_ey)<=6){
											// Enemy dots are 4 px, inset by 2 so they sit in the
											// middle of their 8 px cell.
											bb_graphics.bb_DrawRect(bbt_minimapx+2+8*(bbt_ex-bbt_x2),bbt_minimapy+2+8*(bbt_ey-bbt_y2),4.0f,4.0f);
										}
									}
								}
							}
							bb_graphics.bb_SetColor(32.0f,255.0f,255.0f);
							bb_graphics.bb_DrawRect(bbt_minimapx,bbt_minimapy,8.0f,8.0f);
							bb_graphics.bb_SetColor(255.0f,32.0f,255.0f);
							// Unit slot 2 with team 25 is treated as the rescue target and drawn
							// in magenta; this needs at least three units.
							if(bb_std_lang.arrayLength(bb_.bb_unitArray)>=3 && bb_.bb_unitArray[2].bb_team==25){
								bbt_j2=(float)(Math.floor(bb_.bb_unitArray[2].bb_x/bb_.bb_tilesize));
								bbt_x=(int)(bbt_j2);
								bbt_j2=(float)(Math.floor(bb_.bb_unitArray[2].bb_y/bb_.bb_tilesize));
								bbt_y=(int)(bbt_j2);
								if(bbt_x>=0 && bbt_y>=0 && bbt_x<bb_.bb_tilex && bbt_y<bb_.bb_tiley){
									if(bb_math.bb_Abs(bbt_x2-bbt_x)<=6 && bb_math.bb_Abs(bbt_y2-bbt_y)<=6){
										bb_graphics.bb_DrawRect(bbt_minimapx+8*(bbt_x-bbt_x2),bbt_minimapy+8*(bbt_y-bbt_y2),8.0f,8.0f);
									}
								}
							}
							bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
						}
					}
					
					if(bb_statpage==true){
						int bbt_index=0;
						int bbt_x=36;
						int bbt_y=50;
						// Team 0 and team 26 are left out of the kill stats. The displayed count
						// climbs by one per frame toward the real count.
						for(bbt_index=1;bbt_index<=bb_std_lang.arrayLength(bb_.bb_teamArray)-1;bbt_index=bbt_index+1){
							if(bb_.bb_teamArray[bbt_index].bb_playerkills>0 && bbt_index!=26){
								if(bb_.bb_teamArray[bbt_index].bb_displayedkills<bb_.bb_teamArray[bbt_index].bb_playerkills){
									bb_.bb_teamArray[bbt_index].bb_displayedkills=bb_.bb_teamArray[bbt_index].bb_displayedkills+1;
								}
								bb_graphics.bb_DrawImage(bb_.bb_teamArray[bbt_index].bb_unitimage[0],bbt_x,bbt_y,0);
								bb_graphics.bb_DrawText(String.valueOf(bb_.bb_teamArray[bbt_index].bb_displayedkills),bbt_x+40,bbt_y,0.0f,0.0f);
								bbt_x=bbt_x+200;
								// Stats wrap after four columns: x goes 36, 236, 436, 636, and 836
								// passes 700 and starts a new row 80 px lower.
								if(bbt_x>700){
									bbt_x=36;
									bbt_y=bbt_y+80;
								}
							}
						}
						bb_.bb_okbutton.bbm_Draw();
					
					}else if(bb_inmenu==true){
						bb_rallabex.bbm_Draw();
						// The game menu overlays the Rallabex screen except in the "control panel"
						// mode.
						if(bb_rallabex.bb_mode.compareTo("control panel")!=0){
							bb_graphics.bb_DrawImage(bb_rallabex.bb_rallabex_web,400.0f,450.0f,0);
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
								// backmenubutton is drawn twice in menu 2, so it appears no
								// different.
								bb_backmenubutton.bbm_Draw();
								break;
							case 4:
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
							case 7:
								bb_graphics.bb_Cls(0.0f,0.0f,0.0f);
								if(bb_.bb_introimage!=null){
									bb_graphics.bb_DrawImage2(bb_.bb_introimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
									// The intro is uncovered from the top as bb_introtime rises;
									// with 150 of 300, y = 240 and the lower half stays black
									// under a green scan line.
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
							// The intro modes 7 and 8 show only the skip button, not exit.
							if(bb_menumode!=7 && bb_menumode!=8){
								bb_exitbutton.bbm_Draw();
							}
							
						}
						
						// The ad layer draws after the menu; the font is set again afterwards, so
						// later text uses bb_fontimage with 48 glyphs.
						bb_rallabex.bbm_AdDraw(bb_fontimage);
						if(bb_fontimage!=null){
							bb_graphics.bb_SetFont(bb_fontimage,48);
						}
					}else{
						int bbt_bindex=0;
						int bbt_eindex=0;
						int bbt_index=0;
						// Units are drawn from last to first, so unit 0 ends up on top; its HUD is
						// drawn right after it.
						for(bbt_index=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;bbt_index>=0;bbt_index=bbt_index+-1){
							bb_.bb_unitArray[bbt_index].bbm_Draw();
							if(bbt_index==0){
								if(bb_.bb_unitArray[0].bb_avatar==true){
									int bbt_x=250;
									if(bb_.bb_bonusmode==0){
										// One 3 px bar every 5 px per hit point. Bars past the
										// current hit points stay blank; while the flash timer
										// runs they alternate yellow and black.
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
										if(bb_.bb_unitArray[0].bb_gunammo>0){
											bb_graphics.bb_SetColor(255.0f,255.0f,32.0f);
											// The ammo bar shows gunammo mod 100, and the digit
											// shows whole hundreds: 250 ammo draws a 50 px bar and
											// "2".
											bb_graphics.bb_DrawRect(282.0f,50.0f,bb_.bb_unitArray[0].bb_gunammo%100,8.0f);
											bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
											bb_graphics.bb_DrawImage2(bb_.bb_teamArray[16].bb_unitimage[0],262.0f,54.0f,0.0f,0.75f,0.75f,0);
											if(bb_.bb_unitArray[0].bb_gunammo>99){
												bb_graphics.bb_DrawText(String.valueOf((int)(float)(Math.ceil((float)(bb_.bb_unitArray[0].bb_gunammo/100)))),419.0f,65.0f,0.0f,0.0f);
											}
										}
										if(bb_.bb_rankupgradepercent>0 && bb_.bb_gamemode==1){
											bb_graphics.bb_SetColor(255.0f,192.0f,0.0f);
											bb_graphics.bb_DrawRect(282.0f,80.0f,bb_.bb_rankupgradepercent,8.0f);
											bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
											// The next rank's icon (rank 0 to 4) goes beside the
											// upgrade bar.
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
						for(bbt_bindex=bb_std_lang.arrayLength(bb_.bb_bulletArray)-1;bbt_bindex>=0;bbt_bindex=bbt_bindex+-1){
							bb_.bb_bulletArray[bbt_bindex].bbm_Draw();
						}
						// Explosions use blend mode 1, which is reset to 0 so later draws are not
						// affected.
						bb_graphics.bb_SetBlend(1);
						for(bbt_eindex=bb_std_lang.arrayLength(bb_.bb_explodeArray)-1;bbt_eindex>=0;bbt_eindex=bbt_eindex+-1){
							bb_.bb_explodeArray[bbt_eindex].bbm_Draw();
						}
						bb_graphics.bb_SetBlend(0);
						if(bb_lightimage!=null && bb_.bb_gamemode==1){
							// The light overlay turns green in the last 300 frames of the maze
							// timer, except in bonus mode.
							if(bb_mazetimer<300 && bb_.bb_bonusmode==0){
								bb_graphics.bb_SetColor(128.0f,255.0f,128.0f);
							}else{
								bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
							}
							bb_graphics.bb_DrawImage2(bb_lightimage,400.0f,240.0f,0.0f,0.78125f,0.9375f,0);
						}
						if(bb_statpage==false && bb_inmenu==false){
							if(bb_gameovertime>0 && bb_.bb_bonusmode==0){
								// With no units at all, game over is still shown; otherwise it is
								// shown only once unit 0 is no longer the avatar.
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
						// On level 20, victory shows once any team-26 unit reaches 0 hit points or
						// less.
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
						// The combo banner is hidden while the civilian-found banner shows, since
						// both use the same place.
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
								// This walks forward through weapons 1 to 6 and wraps; weapon 1
								// always counts, so the loop always ends.
								do{
									bbt_weaponequipped=bbt_weaponequipped+1;
									if(bbt_weaponequipped>6){
										bbt_weaponequipped=1;
									}
								}while(!(bbt_weaponequipped==1 || bbt_weaponequipped==2 && bb_.bb_unitArray[0].bb_flamer==1 || bbt_weaponequipped==3 && bb_.bb_unitArray[0].bb_machinegun==1 || bbt_weaponequipped==4 && bb_.bb_unitArray[0].bb_scattergun==1 || bbt_weaponequipped==5 && bb_.bb_unitArray[0].bb_rocketlauncher==1 || bbt_weaponequipped==6 && bb_.bb_unitArray[0].bb_laser==1));
								if(bb_togglecontrols==0){
									// Weapon n uses terminalstateimage n+4, so weapons 1 to 6 map
									// to images 5 to 10.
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
						
						if(bb_.bb_gamemode==1){
							if(bb_std_lang.arrayLength(bb_.bb_unitArray)>0){
								if(bb_.bb_unitArray[0].bb_avatar==true){
									bb_graphics.bb_DrawText(String.valueOf(bb_.bb_unitArray[0].bb_cash),90.0f,48.0f,0.0f,0.0f);
								}
							}
							if(bb_levelsleftimage!=null){
								bb_graphics.bb_DrawImage(bb_levelsleftimage,464.0f,20.0f,0);
								// The count of levels left assumes 20 levels in all.
								bb_graphics.bb_DrawText(String.valueOf(20-bb_level),720.0f,52.0f,0.0f,0.0f);
							}
						}else{
							bb_graphics.bb_DrawText(String.valueOf(bb_score),90.0f,48.0f,0.0f,0.0f);
							// High scores are indexed by game mode 0 to 2. The text is
							// right-aligned by shifting 32 px for each digit plus two.
							bb_graphics.bb_DrawText(String.valueOf(bb_highscore[bb_.bb_gamemode]),760.0f-32*(String.valueOf(bb_highscore[bb_.bb_gamemode]).length()+2),48.0f,0.0f,0.0f);
						}
						
						if(bb_.bb_gamemode==1 || bb_mazetimer>=0){
							// The timer counts at 30 per second. Under 900 (30 seconds) it blinks,
							// showing 5 of every 10 ticks.
							if(bb_mazetimer>900){
								bb_graphics.bb_DrawText(String.valueOf(bb_mazetimer/30),385.0f,432.0f,0.0f,0.0f);
							}else{
								if(bb_mazetimer%10<5){
									bb_graphics.bb_DrawText(String.valueOf(bb_mazetimer/30),385.0f,432.0f,0.0f,0.0f);
								}
							}
						}
						
						bb_exitbutton.bbm_Draw();
						
						if(bb_buttonringimage!=null){
							if(bb_togglecontrols==0){
								bb_graphics.bb_DrawImage2(bb_buttonringimage,704.0f,304.0f,0.0f,1.5f,1.5f,0);
							}else{
								bb_graphics.bb_DrawImage2(bb_buttonringimage,96.0f,304.0f,0.0f,1.5f,1.5f,0);
							}
							bb_graphics.bb_SetAlpha(0.4f);
							bb_graphics.bb_SetColor(32.0f,255.0f,255.0f);
							// The touch marker shows only when a key press position was set, and
							// the position is cleared every frame so it shows for one frame per
							// press.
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
