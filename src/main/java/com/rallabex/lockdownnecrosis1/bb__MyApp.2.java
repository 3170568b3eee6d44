package com.rallabex.lockdownnecrosis1;

class bb__MyApp extends bb_app_App{
	
	bb__SavedGame bb_savegame=null;
	boolean bb_statpage=false;
	int bb_tutorialmode=0;
	int bb_levelcompletetime=0;
	int bb_level=0;
	int bb_mazetimer=0;
	int bb_doorsdisplay=0;
	int bb_tutorialtime=0;
	int bb_wave=0;
	int bb_timetowave=0;
	int bb_gameovertime=0;
	
	//Method Definitions
    public void bbm_CreateWorld(){
        if(!this.bb_statpage){
            this.bb_tutorialmode=0;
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
            if(bb_.bb_gamemode!=1){
                this.bb_levelcompletetime=0;
            }
            for(int bb_index=0;bb_index<=bb_std_lang.arrayLength(bb_.bb_teamArray)-1;bb_index=bb_index+1){
                bb_.bb_teamArray[bb_index].bb_playerkills=0;
                bb_.bb_teamArray[bb_index].bb_displayedkills=0;
            }
            bb_.bb_rankupgradetime=0;
            // Bonus mode survives only into levels that are multiples of 4; on any other level it
            // is forced off before the grid size is chosen.
            if(this.bb_level % 4!=0){
                bb_.bb_bonusmode=0;
            }
            // Normal maps are 32x32 tiles; bonus maps are a tall 16x256 strip, so both give 1024
            // cells.
            if(bb_.bb_bonusmode==0){
                bb_.bb_tilex=32;
                bb_.bb_tiley=32;
            }else{
                bb_.bb_tilex=16;
                bb_.bb_tiley=256;
            }
            // Outside game mode 1 the grid is always 32x32, whatever bonus mode holds.
            if(bb_.bb_gamemode!=1){
                bb_.bb_tilex=32;
                bb_.bb_tiley=32;
            }
            // Map and clutter arrays must both hold tilex*tiley cells, because every later lookup
            // indexes them as tilex*y+x.
            bb_.bb_mazemapArray=(int[])bb_std_lang.resizeArray(bb_.bb_mazemapArray,bb_.bb_tilex*bb_.bb_tiley);
            bb_.bb_mazemapclutterArray=(int[])bb_std_lang.resizeArray(bb_.bb_mazemapclutterArray,bb_.bb_tilex*bb_.bb_tiley);
            // Modes 0 and 2 open every tile and drop unit type 0 at a fixed 400,240 instead of
            // building a maze.
            if(bb_.bb_gamemode==0){
                for(int bb_index2=0;bb_index2<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index2=bb_index2+1){
                    bb_.bb_mazemapArray[bb_index2]=1;
                }
                this.bbm_AddUnit(0,400.0f,240.0f,0);
                bb_.bb_mazecentrex=0.0f;
                bb_.bb_mazecentrey=0.0f;
                this.bb_mazetimer=-1;
            }else{
                if(bb_.bb_gamemode==2){
                    for(int bb_index3=0;bb_index3<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index3=bb_index3+1){
                        bb_.bb_mazemapArray[bb_index3]=1;
                    }
                    this.bbm_AddUnit(0,400.0f,240.0f,0);
                    bb_.bb_mazecentrex=0.0f;
                    bb_.bb_mazecentrey=0.0f;
                    // Mode 2 always restarts at level 1 with a 1800-tick timer.
                    this.bb_mazetimer=1800;
                    this.bb_level=1;
                    this.bbm_SeedRandomGenerator();
                }else{
                    if(bb_.bb_gamemode==1){
                        // Mode 1 gets 2700 ticks normally and 1200 in bonus mode.
                        this.bb_mazetimer=2700;
                        if(bb_.bb_bonusmode!=0){
                            this.bb_mazetimer=1200;
                        }
                        // Level 1 starts a fresh save; later levels carry the existing save over,
                        // so it must not be null when level is above 1.
                        if(this.bb_level>1){
                            this.bb_doorsdisplay=75;
                        }else{
                            this.bb_savegame=(new bb__SavedGame()).bb_SavedGame_new();
                        }
                        // Seeding happens before any map draw, so the same level and difficulty
                        // yield the same layout.
                        this.bbm_SeedRandomGenerator();
                        // Level 20 without bonus mode gets a fixed open 13x9 block around the
                        // centre, not a generated maze.
                        if(this.bb_level==20 && bb_.bb_bonusmode==0){
                            for(int bb_x=bb_.bb_tilex/2-6;bb_x<=bb_.bb_tilex/2+6;bb_x=bb_x+1){
                                for(int bb_y=bb_.bb_tiley/2-4;bb_y<=bb_.bb_tiley/2+4;bb_y=bb_y+1){
                                    bb_.bb_mazemapArray[bb_.bb_tilex*bb_y+bb_x]=1;
                                }
                            }
                        }else{
                            // advance the generator so each difficulty gets a different map
                            if(bb_.bb_difficultysetting==0){
                                this.bbm_RandomNumber(1,100);
                            }else{
                                if(bb_.bb_difficultysetting==2){
                                    this.bbm_RandomNumber(1,100);
                                    this.bbm_RandomNumber(1,100);
                                }
                            }
                            if(bb_.bb_bonusmode==0){
                                // The generated maze starts from the centre tile, which is where
                                // the player unit is placed below.
                                this.bbm_GenerateMap(bb_.bb_tilex/2,bb_.bb_tiley/2,3);
                                if(this.bb_level==1){
                                    this.bb_tutorialmode=1;
                                    this.bb_tutorialtime=300;
                                }
                            }else{
                                // Bonus maps leave every tile open.
                                for(int bb_x2=0;bb_x2<=bb_.bb_tilex-1;bb_x2=bb_x2+1){
                                    for(int bb_y2=0;bb_y2<=bb_.bb_tiley-1;bb_y2=bb_y2+1){
                                        bb_.bb_mazemapArray[bb_.bb_tilex*bb_y2+bb_x2]=1;
                                    }
                                }
                            }
                        }
                        for(int bb_x3=0;bb_x3<=bb_.bb_tilex-1;bb_x3=bb_x3+1){
                            for(int bb_y3=0;bb_y3<=bb_.bb_tiley-1;bb_y3=bb_y3+1){
                                if(bb_.bb_mazemapArray[bb_.bb_tilex*bb_y3+bb_x3]==1){
                                    // The value is taken mod 20, so only 6 to 10 pass and store
                                    // clutter ids 1 to 5; about a quarter of open tiles get
                                    // clutter.
                                    int bb_chance3=(int)bb_random.bb_Rnd3(100.0f) % 20;
                                    if(bb_chance3>5 && bb_chance3-5<6){
                                        bb_.bb_mazemapclutterArray[bb_.bb_tilex*bb_y3+bb_x3]=bb_chance3-5;
                                    }
                                }
                            }
                        }
                        // In bonus mode the player starts at the bottom row, horizontally centred;
                        // otherwise at the map centre.
                        if(bb_.bb_bonusmode!=0){
                            this.bbm_AddUnit(0,bb_.bb_tilex/2*bb_.bb_tilesize,(bb_.bb_tiley-1)*bb_.bb_tilesize,0);
                        }else{
                            this.bbm_AddUnit(0,bb_.bb_tilex/2*bb_.bb_tilesize,bb_.bb_tiley/2*bb_.bb_tilesize,0);
                        }
                        // Unit 0 is the unit just added, since the unit array was emptied above;
                        // the rest of the block copies its loadout from the save.
                        bb_.bb_unitArray[0].bb_cash=this.bb_savegame.bb_cash;
                        if(this.bb_level==1){
                            // Ammunition is reset to 300 on level 1, overwriting the value in the
                            // new save.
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
                        // Each rank adds 4 max hit points on top of the unit's base, and max ammo
                        // is (rank*3+6)*100, so rank 2 gives 1200.
                        bb_.bb_unitArray[0].bb_maxhitpoints=bb_.bb_unitArray[0].bb_maxhitpoints+bb_.bb_unitArray[0].bb_rank*4;
                        bb_.bb_unitArray[0].bb_maxammo=(bb_.bb_unitArray[0].bb_rank*3+6)*100;
                        bb_.bb_unitArray[0].bb_score=this.bb_savegame.bb_score;
                        // Difficulty is restored from the save only after the map is built, so the
                        // generator draws above used the value set before loading.
                        bb_.bb_difficultysetting=this.bb_savegame.bb_difficulty;
                        // Weapon ranks are copied for indices 0 to 5, so both arrays need at least
                        // six entries.
                        for(int bb_windex=0;bb_windex<=5;bb_windex=bb_windex+1){
                            bb_.bb_unitArray[0].bb_weaponrank[bb_windex]=this.bb_savegame.bb_weaponrank[bb_windex];
                        }
                        // The maze view centres on the player's start position.
                        bb_.bb_mazecentrex=bb_.bb_unitArray[0].bb_x;
                        bb_.bb_mazecentrey=bb_.bb_unitArray[0].bb_y;
                        if(bb_.bb_bonusmode==0){
                            // Unit type 15 goes 48 pixels right of the player start.
                            this.bbm_AddUnit(0,bb_.bb_tilex/2*bb_.bb_tilesize+48,bb_.bb_tiley/2*bb_.bb_tilesize,15);
                            if(this.bb_level!=20){
                                // keep exactly one door tile: pick one at random, or make one if none exist
                                int bb_doorcount=0;
                                for(int bb_index4=0;bb_index4<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index4=bb_index4+1){
                                    if(bb_.bb_mazemapArray[bb_index4]>1){
                                        bb_doorcount+=1;
                                    }
                                }
                                // If no door exists, the first open tile in array order becomes a
                                // door.
                                if(bb_doorcount<=0){
                                    for(int bb_index6=0;bb_index6<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index6=bb_index6+1){
                                        if(bb_.bb_mazemapArray[bb_index6]==1){
                                            bb_.bb_mazemapArray[bb_index6]=2;
                                            break;
                                        }
                                    }
                                }else{
                                    // Doors are counted again in the same order so the randomly
                                    // chosen one, 1-based, is kept and all others revert to open
                                    // floor.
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
                                // The min and max corners only update when x and y both improve,
                                // so they track a diagonal extreme rather than a full bounding
                                // box.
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
                                // The door is the first tile above 1 found scanning column by
                                // column; the outer break stops once it is found.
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
                                    // Distances are Manhattan distances in tiles; a tie places the
                                    // unit at the min corner.
                                    if(bb_math.bb_Abs(bb_doorx-bb_minx)+bb_math.bb_Abs(bb_doory-bb_miny)<bb_math.bb_Abs(bb_doorx-bb_maxx)+bb_math.bb_Abs(bb_doory-bb_maxy)){
                                        // The +40 offset puts the unit inside its tile, given the
                                        // tile size used for scaling.
                                        this.bbm_AddUnit(0,bb_.bb_tilesize*bb_maxx+40,bb_.bb_tilesize*bb_maxy+40,25);
                                    }else{
                                        this.bbm_AddUnit(0,bb_.bb_tilesize*bb_minx+40,bb_.bb_tilesize*bb_miny+40,25);
                                    }
                                }
                                // Eight pickups are placed on random open tiles: the first four as
                                // type 14, the last four as type 16.
                                for(int bb_powerupcount=1;bb_powerupcount<=8;bb_powerupcount=bb_powerupcount+1){
                                    // This counter is reused here to count open tiles, not doors.
                                    bb_doorcount=0;
                                    for(int bb_index7=0;bb_index7<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index7=bb_index7+1){
                                        if(bb_.bb_mazemapArray[bb_index7]==1){
                                            bb_doorcount+=1;
                                        }
                                    }
                                    // With no open tiles left, that pickup is skipped.
                                    if(bb_doorcount>0){
                                        int bb_doorindex2=this.bbm_RandomNumber(1,bb_doorcount);
                                        bb_doorcount=0;
                                        for(int bb_index8=0;bb_index8<=bb_std_lang.arrayLength(bb_.bb_mazemapArray)-1;bb_index8=bb_index8+1){
                                            if(bb_.bb_mazemapArray[bb_index8]==1){
                                                bb_doorcount+=1;
                                                if(bb_doorcount==bb_doorindex2){
                                                    int bb_x6=(bb_index8 % bb_.bb_tilex)*bb_.bb_tilesize+40;
                                                    // The row is found by dividing by tiley, which
                                                    // matches tilex only because this branch runs with a
                                                    // square 32x32 grid.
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
                                // On level 20 unit type 26 is placed inside the fixed open block,
                                // 4 tiles left and 3 up from the centre.
                                this.bbm_AddUnit(0,(bb_.bb_tilex/2-4)*bb_.bb_tilesize+64,(bb_.bb_tiley/2-3)*bb_.bb_tilesize,26);
                            }
                        }else{
                            if(bb_.bb_bonusmode==1){
                            }
                        }
                    }
                }
            }
            // Wave state resets on every map build, so the first wave comes 90 ticks after start.
            this.bb_wave=0;
            this.bb_timetowave=90;
            this.bb_gameovertime=0;
            // Bonus mode zooms out to 0.8 so more of the long strip is visible.
            if(bb_.bb_bonusmode==1){
                bb_.bb_zoom=0.8f;
            }else{
                bb_.bb_zoom=1.0f;
            }
        }
    }
}
