/*
 * Holds the state of one game unit and advances and renders it one tick at a time through
 * bbm_Update and bbm_Draw. Units include the avatar, enemies, pickups and civilians, and bb_team
 * picks each one's behaviour. All shared state lives in globals on bb_: the unit and bullet
 * arrays, the tile maze, zoom and camera centre, and the game and bonus modes. bb_unitArray[0] is
 * treated as the player slot, and bb_avatar on it gates chasing and pickups. Each Update tick
 * tracks time off screen, marks removal, picks a target, steps toward the waypoint past units and
 * maze walls, fires if bb_firebullet was set, then runs team behaviour that sets the waypoint and
 * bb_firebullet for the next tick.
 */
package com.rallabex.lockdownnecrosis1;

class bb__Unit{
	int bb_index;
	float bb_x;
	float bb_y;
	float bb_tx;
	float bb_ty;
	/**
	 * Intermediate waypoint the unit actually steps toward each tick; bb_tx/bb_ty is the final
	 * goal it falls back to once this waypoint is reached on an axis.
	 */
	float bb_tmptx;
	float bb_tmpty;
	int bb_team;
	float bb_radius;
	int bb_hitpoints;
	float bb_speed;
	int bb_damageoutput;
	boolean bb_avatar;
	int bb_score;
	//suit settings
		int bb_bluesuitlevel;
		int bb_bosstime;
		int bb_maxhitpoints;
		int bb_cash;
		int bb_gunammo;
		int bb_greensuitlevel;
		int bb_redsuitlevel;
		//weapon techs
		int bb_rifle;
		int bb_scattergun;
		int bb_machinegun;
		int bb_flamer;
		int bb_laser;
		int bb_rocketlauncher;
	//end suit settings
	int bb_weaponequipped;
	int bb_suitequipped;
	int bb_rank;
	int bb_maxammo;
	int[] bb_weaponrank;
	int bb_alivetime;
	boolean bb_useterminal;
	boolean bb_nearterminal;
	boolean bb_remove;
	float bb_angle;
	/**
	 * Fire request flag: 1 makes the firing block in bbm_Update emit this team's bullet pattern.
	 * Behaviour code sets it at the end of a tick, so the shot happens on the next tick.
	 */
	int bb_firebullet;
	/**
	 * Shield cycle counter on a unit that is hit. Damage lands only when it is 0 after a contact.
	 */
	int bb_disregardhitpoints;
	boolean bb_shieldon;
	/**
	 * Consecutive ticks spent outside the visible area, counted only in game mode 1. Past 240 it
	 * marks most teams for removal.
	 */
	int bb_offscreentime;
	bb__Unit bb_targetunit;
	/**
	 * Countdown in ticks that holds off retargeting. It is set to 30 after a blocked move and to
	 * 45 or 50 by some behaviours, and drops by one per tick while positive.
	 */
	int bb_pathdelay;
	float bb_framedelay;
	int bb_frame;
	int bb_animationframe;
	float bb_walkangle;
	int bb_direction;
	bb__Unit()
	{
		bb_index=0;
		bb_x=0;
		bb_y=0;
		bb_tx=0;
		bb_ty=0;
		bb_tmptx=0;
		bb_tmpty=0;
		bb_team=0;
		bb_radius=0;
		bb_hitpoints=0;
		bb_speed=0;
		bb_damageoutput=0;
		bb_avatar=false;
		bb_score=0;
			bb_bluesuitlevel=0;
			bb_bosstime=0;
			bb_maxhitpoints=0;
			bb_cash=0;
			bb_gunammo=0;
			bb_greensuitlevel=0;
			bb_redsuitlevel=0;
			bb_rifle=0;
			bb_scattergun=0;
			bb_machinegun=0;
			bb_flamer=0;
			bb_laser=0;
			bb_rocketlauncher=0;
		bb_weaponequipped=0;
		bb_suitequipped=0;
		bb_rank=0;
		bb_maxammo=0;
		bb_weaponrank=new int[6];
		bb_alivetime=0;
		bb_useterminal=false;
		bb_nearterminal=false;
		bb_remove=false;
		bb_angle=0;
		bb_firebullet=0;
		bb_disregardhitpoints=0;
		bb_shieldon=false;
		bb_offscreentime=0;
		bb_targetunit=null;
		bb_pathdelay=0;
		bb_framedelay=0;
		bb_frame=0;
		bb_animationframe=0;
		bb_walkangle=0;
		bb_direction=0;
	}
	/**
	 * Returns the same instance, so creation can be chained as new bb__Unit().bb_Unit_new(),
	 * matching how bb__Bullet is built below.
	 */
	public bb__Unit bb_Unit_new()
	{
		return this;
	}
	public void bbm_AddBullet(float x, float y, float dx, float dy, int team, int weapon)
	{
		// Appends by resizing the global bullet array to one slot longer, so the new bullet sits
		// in the last slot and its bb_index records that slot position.
		bb_.bb_bulletArray=(bb__Bullet[])bb_std_lang.resizeArray(bb_.bb_bulletArray,bb_std_lang.arrayLength(bb_.bb_bulletArray)+1);
		bb_.bb_bulletArray[bb_std_lang.arrayLength(bb_.bb_bulletArray)-1]=new bb__Bullet().bb_Bullet_new(x,y,dx,dy,team,weapon);
		bb_.bb_bulletArray[bb_std_lang.arrayLength(bb_.bb_bulletArray)-1].bb_index=bb_std_lang.arrayLength(bb_.bb_bulletArray)-1;
	}
	public void bbm_Update()
	{
		// Tick counter that feeds all the modulo-based fire and movement timers below.
		bb_alivetime++;
		if(bb_.bb_gamemode==1)
		{
			// Same visibility test as bbm_Draw with a 400,240 offset. The screen position
			// zoom*(x+400-mazecentrex) must lie within -64..864, and the y equivalent within
			// -64..544. Example: zoom 1, mazecentrex 1000, x 500 gives -100, so the unit counts as
			// off screen.
			if(bb_.bb_zoom*((400*bb_.bb_gamemode+bb_x)-bb_.bb_mazecentrex)>-64.0f && bb_.bb_zoom*((400*bb_.bb_gamemode+bb_x)-bb_.bb_mazecentrex)<864.0f && bb_.bb_zoom*((240*bb_.bb_gamemode+bb_y)-bb_.bb_mazecentrey)>-64.0f && bb_.bb_zoom*((240*bb_.bb_gamemode+bb_y)-bb_.bb_mazecentrey)<544.0f)
			{
				bb_offscreentime=0;
			}
			else
			{
				bb_offscreentime++;
			}
		}
		
		//bonus mode god mode
		if(bb_team==0 && bb_.bb_bonusmode==1)
		{
			bb_hitpoints=bb_maxhitpoints;
		}
		
		//remove if out of hitpoints or offscreen for too long
		if(bb_hitpoints<=0 || ((bb_offscreentime>240 && bb_team!=15 && bb_team!=25) && bb_team!=26))
		{
			bb_remove=true;
		}
		//everything except the cash and ammo items
		if(bb_team!=14 && bb_team!=16)
		{
			//AI picking Target
			if(bb_team==25)
			{
				// Team 25 homes straight onto slot 0 while it is the avatar, and clears any path
				// delay so nothing holds it back.
				bb_targetunit=bb_.bb_unitArray[0];
				if(bb_targetunit.bb_avatar==true)
				{
					bb_tx=bb_targetunit.bb_x;
					bb_ty=bb_targetunit.bb_y;
					bb_tmptx=bb_targetunit.bb_x;
					bb_tmpty=bb_targetunit.bb_y;
					bb_pathdelay=0;
					bb_angle=0;
					//check for contact with the avatar
					if(bb_math.bb_Abs2(bb_x-bb_tx)+bb_math.bb_Abs2(bb_y-bb_ty)<bb_radius+bb_targetunit.bb_radius)
					{
						bb_.bb_civilianfound=true;
						bb_.bb_civilianfoundtime=75;
						bb_remove=true;
					}
				}
				else
				{
					bb_targetunit=null;
				}
			}
			
			//red suit active
			if(bb_redsuitlevel>0)
			{
				// Red suit overrides speed each tick: level 1 gives 6.1, and level 3 gives
				// 6.1+0.15*2 = 6.4.
				bb_speed=6.1f+(0.15f*(bb_redsuitlevel-1));
			}
			
			//hunting tactics for avatar
			if(bb_targetunit!=null && bb_targetunit.bb_avatar==false)
			{
				bb_targetunit=null;
			}
			// Only non-avatar units with an expired path delay re-aim their waypoint at the
			// target's current position. A blocked unit therefore keeps its detour waypoint for 30
			// ticks.
			if(bb_targetunit!=null && bb_pathdelay<=0 && bb_avatar==false)
			{
				bb_tmptx=bb_targetunit.bb_x;
				bb_tmpty=bb_targetunit.bb_y;
			}
			
			//decrease path delay
			if(bb_pathdelay>0)
			{
				bb_pathdelay-=1;
			}
			
			//set tmptx and tmpty to tx ty when close
			if(bb_math.bb_Abs2(bb_tmptx-bb_x)<5.0f)
			{
				bb_tmptx=bb_tx;
			}
			if(bb_math.bb_Abs2(bb_tmpty-bb_y)<5.0f)
			{
				bb_tmpty=bb_ty;
			} 
			//update tx and ty
			if(bb_math.bb_Abs2(bb_tx-bb_x)<5.0f)
			{
				bb_tx=bb_x;
			}
			if(bb_math.bb_Abs2(bb_ty-bb_y)<5.0f)
			{
				bb_ty=bb_y;
			}
			
			//immediatly dismiss dead targets
			if(bb_targetunit!=null && bb_avatar==false && bb_targetunit.bb_hitpoints<=0)
			{
				bb_targetunit=null;
			}
			
			//animation frames
			bb_framedelay+=0.33f;
			if(bb_framedelay>1.0f)
			{
				bb_frame=(bb_frame+1)%8;
				bb_framedelay=0;
			}
			if(bb_frame>7)
			{
				bb_frame=7;
			}
			if(bb_frame<0)
			{
				bb_frame=0;
			}
			// Drawing reads bb_animationframe, which is reset to 0 here, while bb_frame only gates
			// team 4's firing.
			bb_animationframe=0;


			
			// Euclidean distance to the waypoint. The unit moves only while this exceeds two
			// steps, so it halts within 2*speed of the waypoint.
			float dist=(float)Math.sqrt((bb_tmptx-bb_x)*(bb_tmptx-bb_x)+(bb_tmpty-bb_y)*(bb_tmpty-bb_y));
			if(bb_team==0)
			{
				// The avatar's movement channel is muted at the start of each tick and raised
				// again only by a successful move below, so the sound plays only while it is
				// walking and sound mode is 1.
				bb_audio.bb_SetChannelVolume(31,0.0f);
			}
			if(dist>bb_speed*2)
			{
				float dx=bb_speed*(bb_tmptx-bb_x)/dist;
				float dy=bb_speed*(bb_tmpty-bb_y)/dist;
				//direction
				if(bb_team!=0 && bb_team!=4)
				{
					// Facing angle in degrees: moving straight down (dx 0, dy positive) gives 180,
					// moving right gives 270, and moving up gives 360.
					bb_angle=(float)(Math.atan2(dx,dy)*bb_std_lang.R2D)+180.0f;
				}
				if(bb_team==4)
				{
					if(bb_y<240)
					{
						bb_angle=180;
					}
					else
					{
						bb_angle=0;
					}
				}
				else
				{
					// This else pairs with the team 4 test, so every other team, the avatar
					// included, gets a clock-driven sway of up to 10 degrees either way.
					bb_walkangle=10*(float)Math.sin(bb_app.bb_Millisecs()/3*bb_std_lang.D2R);
				}
				// In bonus mode the avatar tilts 1 degree per tick against its horizontal motion,
				// up to about 15 degrees either way.
				if(bb_team==0 && bb_.bb_bonusmode==1 && dx!=0)
				{
					if(dx<0 && bb_angle<15)
					{
						bb_angle+=1;
					}
					if(dx>0 && bb_angle>-15)
					{
						bb_angle-=1;
					}
				}
				
				//check for collision with other units
				bb__Unit collidedwith=null;
				// The && binds first: the avatar outside bonus mode, and team 26, skip unit
				// collision entirely.
				if(bb_team==0 && bb_.bb_bonusmode!=1 || bb_team==26)
				{
					collidedwith=null;
				}
				else
				{
					// Takes the first unit in array order whose box overlaps the proposed next
					// position. Boxes are square: each axis offset must be below the summed radii.
					for(int u=0;u<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1;u++)
					{
						if(bb_.bb_unitArray[u].bb_index!=bb_index)
						{
							if(bb_math.bb_Abs2(bb_.bb_unitArray[u].bb_x-(bb_x+dx))<bb_radius+bb_.bb_unitArray[u].bb_radius && bb_math.bb_Abs2(bb_.bb_unitArray[u].bb_y-(bb_y+dy))<bb_radius+bb_.bb_unitArray[u].bb_radius)
							{
								collidedwith=bb_.bb_unitArray[u];
								// A unit already overlapping at its current position is not
								// counted as blocking, so overlapping units can drift apart. The
								// break still ends the scan at that unit.
								if(bb_math.bb_Abs2(bb_.bb_unitArray[u].bb_x-bb_x)<bb_radius+bb_.bb_unitArray[u].bb_radius && bb_math.bb_Abs2(bb_.bb_unitArray[u].bb_y-bb_y)<bb_radius+bb_.bb_unitArray[u].bb_radius)
								{
									collidedwith=null;
								}
								break;
							}
						}
					}
				}
				if(collidedwith!=null)
				{
					// Units of teams 14, 15 and 16 never block movement.
					if(collidedwith.bb_team==14 || collidedwith.bb_team==15 || collidedwith.bb_team==16)
					{
						collidedwith=null;
					}
					// In bonus mode the avatar absorbs whatever it runs into: it takes that unit's
					// score plus 25 cash and kills it.
					if(collidedwith!=null && bb_team==0 && bb_.bb_bonusmode==1)
					{
						bb_score+=collidedwith.bb_score;
						bb_cash+=25;
						collidedwith.bb_hitpoints=0;
						collidedwith.bb_remove=true;
						collidedwith=null;
					}
				}
				// A blocked non-avatar waits 30 ticks before re-aiming at its target.
				if(collidedwith!=null && bb_avatar==false)
				{
					bb_pathdelay=30;
				}
				
				
				// Blocking is resolved only for teams other than 4, and only inside 0..800 by
				// 0..480 or in game modes other than 0 and 2. Otherwise the unit falls through to
				// the maze step and can move onto the other unit.
				if(collidedwith!=null && bb_team!=4 && ((!(bb_x<0) && !(bb_x>800) && !(bb_y<0) && !(bb_y>480)) || (bb_.bb_gamemode!=0 && bb_.bb_gamemode!=2)))
				{
					if(collidedwith.bb_team==0)
					{
						bb_targetunit=collidedwith;
						if(bb_team==23)
						{
							bb_firebullet=1;
						}
						if(bb_targetunit.bb_bluesuitlevel>0)
						{
							// With a blue suit the counter cycles 0..level: level 2 gives 1, 2, 0
							// on successive contacts, so one contact in three deals damage and the
							// other two show the shield.
							bb_targetunit.bb_disregardhitpoints=(bb_targetunit.bb_disregardhitpoints+1)%(bb_targetunit.bb_bluesuitlevel+1);
						}
						else
						{
							bb_targetunit.bb_disregardhitpoints=0;
						}
						// During a rank upgrade in game mode 1 the avatar takes no contact damage.
						if(bb_targetunit.bb_avatar==true && bb_.bb_rankupgradetime>0 && bb_.bb_gamemode==1)
						{
							bb_targetunit.bb_disregardhitpoints=1;
						}
						if(bb_targetunit.bb_disregardhitpoints==0)
						{
							bb_targetunit.bb_hitpoints-=bb_damageoutput;
							if(bb_targetunit.bb_avatar==true)
							{
								bb_.bb_hitpointflashtime=30;
							}
						}
						else
						{
							bb_targetunit.bb_shieldon=true;
						}
						if(bb_targetunit.bb_hitpoints<=0)
						{
							bb_targetunit.bb_remove=true;
						}
						
					}
					// After a block the unit does not move this tick. It picks a new waypoint
					// about 32 steps ahead with up to 64 px of random scatter on each axis.
					bb_tmptx=bb_x+32*dx+bb_random.bb_Rnd2(-64.0f,64.0f);
					bb_tmpty=bb_y+32*dy+bb_random.bb_Rnd2(-64.0f,64.0f);
				}
				else
				{
					//check for mapmaze collision
					int aheadcolumn=(int)Math.floor((bb_x+bb_radius*dx)/bb_.bb_tilesize);
					int aheadrow=(int)Math.floor((bb_y+bb_radius*dy)/bb_.bb_tilesize);
					if(aheadcolumn>=0 && aheadrow>=0 && aheadcolumn<=bb_.bb_tilex-1 && aheadrow<=bb_.bb_tiley-1)
					{
						if(bb_.bb_mazemapArray[bb_.bb_tilex*aheadrow+aheadcolumn]!=0)
						{
							bb_x+=dx;
							bb_y+=dy;
							if(bb_team==0)
							{
								if(bb_.bb_soundmode==1)
								{
									bb_audio.bb_SetChannelVolume(31,0.85f);
								}
							}
						}
						else
						{
							// When the diagonal tile is a wall, the unit tries sliding on x
							// (current row, ahead column) and then on y (ahead row, current
							// column). Non-avatar units also re-pick the waypoint on the blocked
							// axis.
							int column=(int)Math.floor(bb_x/bb_.bb_tilesize);
							int row=(int)Math.floor(bb_y/bb_.bb_tilesize);
							if(column>=0 && row>=0 && column<bb_.bb_tilex && row<bb_.bb_tiley)
							{
								//try sliding along x, then along y
								if(bb_.bb_mazemapArray[bb_.bb_tilex*row+aheadcolumn]!=0)
								{
									bb_x+=dx;
									if(bb_team==0)
									{
										if(bb_.bb_soundmode==1)
										{
											bb_audio.bb_SetChannelVolume(31,0.5f);
										}
									}
									else
									{
										bb_tmpty=bb_y+32*dy+bb_random.bb_Rnd2(-64.0f,64.0f);
									}
								}
								else
								{
									if(bb_.bb_mazemapArray[bb_.bb_tilex*aheadrow+column]!=0)
									{
										bb_y+=dy;
										if(bb_team==0)
										{
											if(bb_.bb_soundmode==1)
											{
												bb_audio.bb_SetChannelVolume(31,0.5f);
											}
										}
										else
										{
											bb_tmptx=bb_x+32*dx+bb_random.bb_Rnd2(-64.0f,64.0f);
										}
									}
									else
									{
										// A non-avatar unit whose own current tile is a wall, with
										// neither slide possible, is killed and removed.
										if(bb_.bb_mazemapArray[bb_.bb_tilex*row+column]==0 && bb_team!=0)
										{
											bb_remove=true;
											bb_hitpoints=0;
										}
									}
								}
							}
						}
					}
					else
					{
						// Past the left or top maze edge the unit moves freely. Past the right or
						// bottom edge it does not move at all.
						if(aheadcolumn<0 || aheadrow<0)
						{
							bb_x+=dx;
							bb_y+=dy;
							if(bb_team==0)
							{
								if(bb_.bb_soundmode==1)
								{
									bb_audio.bb_SetChannelVolume(31,0.5f);
								}
							}
						}
					}
				}
			}
			
			if(bb_team==5)
			{
				// Team 5 fires on every 90th tick of its life.
				if(bb_alivetime%90==0)
				{
					bb_firebullet=1;
				}
				else
				{
					bb_firebullet=0;
				}
			}
			
			//firing bullets
			if(bb_firebullet==1 || ((bb_team==2 || bb_team==22) && bb_hitpoints<=0))
			{
				if(bb_team==0)
				{
					if(bb_.bb_bonusmode==0)
					{
						if(bb_weaponequipped==1)
						{
							// Each weapon pairs an ammo cost with a rate gate on bb_alivetime.
							// With empty ammo it still fires on a slower schedule, and outside
							// game mode 1 ammo does not gate shots at all.
							if(bb_gunammo>0 || (bb_gunammo<=0 && bb_alivetime%15==0) || bb_.bb_gamemode!=1)
							{
								bb_gunammo-=1;
								// The shot heading is angle+90 degrees, with y negated. Facing 180
								// gives 270 degrees: cos 0 and -sin 1, so the bullet travels down
								// at 7.5.
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,bb_team,0);
							}
						}
						else if(bb_weaponequipped==2)
						{
							if((bb_gunammo>=2 && bb_alivetime%3==0) || (bb_gunammo<=0 && bb_alivetime%45==0) || bb_.bb_gamemode!=1)
							{
								bb_gunammo-=2;
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,bb_team,2);
							}
						}
						else if(bb_weaponequipped==3)
						{
							// Weapon 3 fires 80 of every 100 ticks, sending three pellets at 7.5,
							// 7.25 and 7.0 with independent spread.
							if((bb_gunammo>=3 && bb_alivetime%100<80) || (bb_gunammo<=0 && bb_alivetime%150<10) || (bb_.bb_gamemode!=1 && bb_alivetime%100<80))
							{
								bb_gunammo-=3;
								float spread=bb_random.bb_Rnd2(-5.0f,5.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+spread))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+spread))*-7.5f,bb_team,0);
								spread=bb_random.bb_Rnd2(-5.0f,5.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+spread))*7.25f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+spread))*-7.25f,bb_team,0);
								spread=bb_random.bb_Rnd2(-5.0f,5.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+spread))*7.0f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+spread))*-7.0f,bb_team,0);
							}
						}
						else if(bb_weaponequipped==4)
						{
							if(bb_gunammo>=5 || (bb_gunammo<=0 && bb_alivetime%90<10) || bb_.bb_gamemode!=1)
							{
								bb_gunammo-=5;
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,bb_team,0);
								// Weapon 4 adds two more shots at 25 degrees either side of the
								// aimed one.
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+25+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+25+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,bb_team,0);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle-25+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle-25+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,bb_team,0);
							}
						}
						else if(bb_weaponequipped==5)
						{
							if((bb_gunammo>=3 && bb_alivetime%20<10) || (bb_gunammo<=0 && bb_alivetime%90<3) || (bb_.bb_gamemode!=1 && bb_alivetime%20<10))
							{
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*5.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-5.5f,bb_team,3);
								bb_gunammo-=3;
							}
						}
						else if(bb_weaponequipped==6)
						{
							if((bb_gunammo>=4 && bb_alivetime%20<10) || (bb_gunammo<=0 && bb_alivetime%90<10) || (bb_.bb_gamemode!=1 && bb_alivetime%20<10))
							{
								bb_gunammo-=4;
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*9.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-9.5f,bb_team,4);
							}
						}
					}
					// Costs can overdraw, for example 3 ammo paying for weapon 4's 5, so the
					// balance is clamped back to zero.
					if(bb_gunammo<0)
					{
						bb_gunammo=0;
					}
						
				}
				else
				{
					if(bb_team==26)
					{
						// Team 26 chooses a pattern by hitpoints. Below 20, it fires 8 compass
						// directions times 3 bullets 15 degrees apart, each trio shifted by up to
						// 30 degrees, giving 24 bullets at speed 4. This team uses +sin, so its
						// angles run clockwise on screen.
						if(bb_hitpoints<20)
						{
							int angle=0;
							for(angle=0;angle<=315;angle+=45)
							{
								float osc=bb_random.bb_Rnd2(-30.0f,30.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(angle+osc))*4.0f,(float)Math.sin(bb_std_lang.D2R*(angle+osc))*4.0f,26,0);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(angle+osc+15))*4.0f,(float)Math.sin(bb_std_lang.D2R*(angle+osc+15))*4.0f,26,0);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(angle+osc+30))*4.0f,(float)Math.sin(bb_std_lang.D2R*(angle+osc+30))*4.0f,26,0);
							}
						}
						else if(bb_hitpoints<40)
						{
							// Between 20 and 39 hitpoints it fires three fast bullets in random
							// directions, but only while the avatar is present.
							if(bb_.bb_unitArray[0].bb_avatar==true)
							{
								float osc=bb_random.bb_Rnd3(360.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(osc*bb_std_lang.D2R)*7.5f,(float)Math.sin(osc*bb_std_lang.D2R)*7.5f,26,3);
								osc=bb_random.bb_Rnd3(360.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos((osc-10.0f)*bb_std_lang.D2R)*7.5f,(float)Math.sin((osc-10.0f)*bb_std_lang.D2R)*7.5f,26,3);
								osc=bb_random.bb_Rnd3(360.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos((osc+10.0f)*bb_std_lang.D2R)*7.5f,(float)Math.sin((osc+10.0f)*bb_std_lang.D2R)*7.5f,26,3);
							}
						}
						else if(bb_hitpoints<60)
						{
							// Between 40 and 59 hitpoints two bullets sweep around:
							// (alivetime%45)*8 steps through 0..352 degrees over 45 ticks.
							int sweep=(bb_alivetime%45)*8;
							float osc=bb_random.bb_Rnd2(-10.0f,10.0f);
							bbm_AddBullet(bb_x,bb_y,(float)Math.cos((sweep+osc)*bb_std_lang.D2R)*7.0f,(float)Math.sin((sweep+osc)*bb_std_lang.D2R)*7.0f,26,2);
							bbm_AddBullet(bb_x,bb_y,(float)Math.cos((sweep+osc+30)*bb_std_lang.D2R)*7.0f,(float)Math.sin((sweep+osc+30)*bb_std_lang.D2R)*7.0f,26,2);
						}
						else
						{
							int angle=0;
							for(angle=0;angle<=315;angle+=45)
							{
								float osc=bb_random.bb_Rnd2(-10.0f,10.0f);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos((angle+osc)*bb_std_lang.D2R)*7.0f,(float)Math.sin((angle+osc)*bb_std_lang.D2R)*7.0f,26,0);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos((angle+osc+15)*bb_std_lang.D2R)*7.0f,(float)Math.sin((angle+osc+15)*bb_std_lang.D2R)*7.0f,26,0);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos((angle+osc+30)*bb_std_lang.D2R)*7.0f,(float)Math.sin((angle+osc+30)*bb_std_lang.D2R)*7.0f,26,0);
							}
						}
					}
					else if(bb_team==1)
					{
					}
					//explode into a ring of bullets
					else if(bb_team==2 || bb_team==23 || bb_team==22)
					{
						// Teams 2, 22 and 23 burst and remove themselves. Team 23 sends 8 bullets
						// of kind 5, and the others send 16 bullets tagged team 2 in pairs 22
						// degrees apart.
						bb_remove=true;
						for(int angle=0;angle<=315;angle+=45)
						{
							if(bb_team==23)
							{
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(angle*bb_std_lang.D2R)*5.0f,(float)Math.sin(angle*bb_std_lang.D2R)*5.0f,bb_team,5);
							}
							else
							{
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos(angle*bb_std_lang.D2R)*5.0f,(float)Math.sin(angle*bb_std_lang.D2R)*5.0f,2,0);
								bbm_AddBullet(bb_x,bb_y,(float)Math.cos((angle+22)*bb_std_lang.D2R)*5.0f,(float)Math.sin((angle+22)*bb_std_lang.D2R)*5.0f,2,0);
							}
						}
					}
					else if(bb_team==3)
					{
					}
					else if(bb_team==4)
					{
						float dir;
						// Team 4 shoots up when below y 430 and down otherwise. Because bb_frame
						// holds each value for 4 ticks, it fires on every tick while the frame is
						// 0, 3 or 6.
						if(bb_y>430)
						{
							dir=-1;
						}
						else
						{
							dir=1;
						}
						if(bb_frame%3==0)
						{
							bbm_AddBullet(bb_x,bb_y,0,7.5f*dir,4,0);
						}
					}
					else if(bb_team==5 || bb_team==18 || bb_team==20)
					{
						// Bullets from teams 18 and 20 are tagged as team 5, and those from team
						// 17 below are tagged as team 9.
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,5,0);
					}
					else if(bb_team==6 || bb_team==19)
					{
						// Team 19 is further limited to the first 5 of every 15 ticks.
						if((bb_team==19 && bb_alivetime%15<5) || bb_team==6)
						{
							bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*5.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-5.5f,bb_team,3);
						}
					}
					else if(bb_team==9 ||  bb_team==17)
					{
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,9,0);
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*7.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-7.5f,9,0);
					}	
					else if(bb_team==12)
					{
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*5.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*-5.5f,12,0);
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*5.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*-5.5f,12,0);
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*5.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*-5.5f,12,0);
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*5.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-25.0f,25.0f)))*-5.5f,12,0);
					}	
					else if(bb_team==11)
					{
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*8.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-8.5f,11,0);
					}//shotgun spread
					else if(bb_team==24)
					{
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*8.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+bb_random.bb_Rnd2(-5.0f,5.0f)))*-8.5f,24,5);
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle+10+bb_random.bb_Rnd2(-5.0f,5.0f)))*8.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle+10+bb_random.bb_Rnd2(-5.0f,5.0f)))*-8.5f,24,5);
						bbm_AddBullet(bb_x,bb_y,(float)Math.cos(bb_std_lang.D2R*(90+bb_angle-10+bb_random.bb_Rnd2(-5.0f,5.0f)))*8.5f,(float)Math.sin(bb_std_lang.D2R*(90+bb_angle-10+bb_random.bb_Rnd2(-5.0f,5.0f)))*-8.5f,24,5);
					}
					else if(bb_team==21)
					{
						// Team 21 drops a motionless kind-5 bullet at its own position.
						bbm_AddBullet(bb_x,bb_y,0,0,bb_team,5);
					}
				}
			}
			
			//behaviour
			if(bb_team==26)
			{
				// The behaviour block runs after firing, so the bb_firebullet values set here take
				// effect on the next tick.
				if(bb_alivetime%10==0)
				{
					bb_firebullet=1;
				}
				else
				{
					bb_firebullet=0;
				}
				// Below 35 hitpoints, scattered explosions spawn within 96 px every 20 ticks, and
				// below 20 more spawn within 64 px, offset by 5 ticks.
				if(bb_hitpoints<35 && bb_alivetime%20==0)
				{
					new bb__Explosion().bb_Explosion_new(bb_x+bb_random.bb_Rnd2(-96.0f,96.0f),bb_y+bb_random.bb_Rnd2(-96.0f,96.0f),bb_random.bb_Rnd2(-0.5f,0.5f),bb_random.bb_Rnd2(-0.5f,0.5f),1.0f+bb_random.bb_Rnd2(0.2f,0.8f),0);
				}
				if(bb_hitpoints<20 && bb_alivetime%10==5)
				{
					new bb__Explosion().bb_Explosion_new(bb_x+bb_random.bb_Rnd2(-64.0f,64.0f),bb_y+bb_random.bb_Rnd2(-64.0f,64.0f),bb_random.bb_Rnd2(-0.75f,0.75f),bb_random.bb_Rnd2(-0.75f,0.75f),1.0f+bb_random.bb_Rnd2(0.4f,1.6f),0);
				}
				if(bb_.bb_unitArray[0].bb_avatar==true)
				{
					if(bb_hitpoints<20)
					{
						// The goal is ten times the offset from the avatar, used as an absolute
						// coordinate. Example: x 500 and avatar x 450 give tx 500.
						bb_tx=(bb_x-bb_.bb_unitArray[0].bb_x)*10;
						bb_ty=(bb_y-bb_.bb_unitArray[0].bb_y)*10;
						bb_tmptx=bb_tx;
						bb_tmpty=bb_ty;
					}
					else
					if(bb_hitpoints<40)
					{
						// It holds still for 240 of every 300 ticks, then charges the avatar's
						// position for the remaining 60.
						if(bb_alivetime%300<240)
						{
							bb_tx=bb_x;
							bb_ty=bb_y;
							bb_tmptx=bb_x;
							bb_tmpty=bb_y;
						}
						else
						{
							bb_tx=bb_.bb_unitArray[0].bb_x;
							bb_ty=bb_.bb_unitArray[0].bb_y;
							bb_tmptx=bb_tx;
							bb_tmpty=bb_ty;
						}
					}
					else
					if(bb_hitpoints<60)
					{
						// It wanders to a random point within 200 px every 50 ticks for 200 of 300
						// ticks, then chases the avatar for 100.
						if(bb_alivetime%300<200)
						{
							if(bb_alivetime%50==0)
							{
								bb_tx=bb_x+bb_random.bb_Rnd2(-200.0f,200.0f);
								bb_ty=bb_y+bb_random.bb_Rnd2(-200.0f,200.0f);
								bb_tmptx=bb_tx;
								bb_tmpty=bb_ty;
							}
						}
						else
						{
							bb_tx=bb_.bb_unitArray[0].bb_x;
							bb_ty=bb_.bb_unitArray[0].bb_y;
							bb_tmptx=bb_tx;
							bb_tmpty=bb_ty;
						}
					}
					else
					if(bb_hitpoints<80)
					{
						// It chases for 150 ticks, then re-aims every 30 ticks at a random point
						// within 200 px of the avatar. At 80 or more hitpoints no new goal is set.
						if(bb_alivetime%300<150)
						{
							bb_tx=bb_.bb_unitArray[0].bb_x;
							bb_ty=bb_.bb_unitArray[0].bb_y;
							bb_tmptx=bb_tx;
							bb_tmpty=bb_ty;
						}
						else if(bb_alivetime%30==0)
						{
							bb_tx=bb_.bb_unitArray[0].bb_x+bb_random.bb_Rnd2(-200.0f,200.0f);
							bb_ty=bb_.bb_unitArray[0].bb_y+bb_random.bb_Rnd2(-200.0f,200.0f);
							bb_tmptx=bb_tx;
							bb_tmpty=bb_ty;
						}
					}
				}
			}
			else if(bb_team==6 || bb_team==12 || bb_team==17 || bb_team==24)
			{
				// These teams fire once every 50 ticks while the avatar exists. On tick 3 of each
				// 150 they reposition near it and then hold for 45 ticks.
				if(bb_.bb_unitArray[0].bb_avatar==true && bb_alivetime%50==0)
				{
					bb_firebullet=1;
				}
				else
				{
					bb_firebullet=0;
					if(bb_pathdelay<=0 && bb_.bb_unitArray[0].bb_avatar==true && bb_alivetime%150==3)
					{
						bb_tx=bb_.bb_unitArray[0].bb_x+bb_random.bb_Rnd2(-100.0f,100.0f);
						bb_ty=bb_.bb_unitArray[0].bb_y+bb_random.bb_Rnd2(-75.0f,75.0f);
						bb_tmptx=bb_tx;
						bb_tmpty=bb_ty;
						bb_pathdelay=45;
					}
				}
			}
			else if(bb_team==11 || bb_team==18)
			{
				// In the first 20 of every 100 ticks they face the avatar and fire every 4th tick,
				// but only inside the first 30 of every 150. Otherwise they reposition near the
				// avatar or keep firing on that same schedule.
				if(bb_.bb_unitArray[0].bb_avatar==true && bb_alivetime%100<20 && bb_pathdelay<=0)
				{
					if(bb_alivetime%4==0 && bb_alivetime%150<30)
					{
						bb_firebullet=1;
					}
					else
					{
						bb_firebullet=0;
					}
					// Same angle convention as the movement facing above, aimed at slot 0 instead
					// of the step direction.
					bb_angle=(float)(Math.atan2(bb_.bb_unitArray[0].bb_x-bb_x,bb_.bb_unitArray[0].bb_y-bb_y)*bb_std_lang.R2D)+180.0f;
				}
				else
				{
					if(bb_pathdelay<=0 && bb_.bb_unitArray[0].bb_avatar==true)
					{
						bb_tx=bb_.bb_unitArray[0].bb_x+bb_random.bb_Rnd2(-100.0f,100.0f);
						bb_ty=bb_.bb_unitArray[0].bb_y+bb_random.bb_Rnd2(-75.0f,75.0f);
						bb_tmptx=bb_tx;
						bb_tmpty=bb_ty;
						bb_pathdelay=45;
					}
					else
					{
						if(bb_alivetime%4==0 && bb_alivetime%150<30)
						{
							bb_firebullet=1;
						}
						else
						{
							bb_firebullet=0;
						}
					}	
				}
			}
			//spin and fire
			else if(bb_team==9 || bb_team==19 || bb_team==20)
			{
				bb_angle+=3.0f;
				if(bb_alivetime%6==0)
				{
					bb_firebullet=1;	
				}
				else
				{
					bb_firebullet=0;
				}
			}
			//head for the avatar
			else if(bb_team==1 || bb_team==8 || bb_team==13 || bb_team==7 || bb_team==10 || bb_team==23)
			{
				if(bb_.bb_unitArray[0].bb_avatar==true && bb_pathdelay<=0)
				{
					bb_tx=bb_.bb_unitArray[0].bb_x;
					bb_ty=bb_.bb_unitArray[0].bb_y;
					bb_tmptx=bb_tx;
					bb_tmpty=bb_ty;
				}
			}
			else if(bb_team==2 || bb_team==21 || bb_team==22)
			{
				// Teams 2 and 22 request fire after 350 ticks, which sets off their burst. Team 21
				// fires every 10 ticks.
				if(bb_alivetime>350 && bb_team!=21)
				{
					bb_firebullet=1;
				}
				if(bb_team==21)
				{
					if(bb_alivetime%10==0)
					{
						bb_firebullet=1;
					}
					else
					{
						bb_firebullet=0;
					}
				}
				if(bb_pathdelay<=0)
				{
					// Every 50 ticks the goal jumps 200..500 px right and 75..405 px down from the
					// current position.
					bb_tx=bb_x+bb_random.bb_Rnd2(200.0f,500.0f);
					bb_ty=bb_y+bb_random.bb_Rnd2(75.0f,405.0f);
					bb_tmptx=bb_tx;
					bb_tmpty=bb_ty;
					bb_pathdelay=50;
				}
				if(bb_alivetime>300 && bb_team==2)
				{
					bb_walkangle=bb_random.bb_Rnd2(-30.0f,30.0f);
				}
			}
			else if(bb_team==3)
			{
				//head straight for the avatar
				if(bb_.bb_unitArray[0].bb_avatar==true && bb_pathdelay==0)
				{
					bb_tx=bb_.bb_unitArray[0].bb_x;
					bb_ty=bb_.bb_unitArray[0].bb_y;
					bb_tmptx=bb_tx;
					bb_tmpty=bb_ty;
				}
			}
			//sweep horizontally and fire
			else if(bb_team==4)
			{
				//direction
				bb_tx=bb_x+(bb_direction*16);
				bb_tmptx=bb_tx;
				bb_ty=bb_y;
				bb_tmpty=bb_y;
				// The goal stays 16 px ahead along bb_direction, which flips at x 0 and 800 to
				// sweep the unit back and forth.
				if(bb_x>800)
				{
					bb_direction=-1;
				}
				if(bb_x<0)
				{
					bb_direction=1;
				}
				bb_firebullet=1;
			}
			else if(bb_team==5)
			{
				if(bb_.bb_unitArray[0].bb_avatar==true && bb_pathdelay==0)
				{
					bb_tx=bb_.bb_unitArray[0].bb_x;
					bb_ty=bb_.bb_unitArray[0].bb_y;
					bb_tmptx=bb_tx;
					bb_tmpty=bb_ty;
				}
			}
		}
		//cash and ammo items
		else
		{
			//AI picking Target
			bb_targetunit=bb_.bb_unitArray[0];
			// Pickups home onto the avatar and apply their effect on contact, using the same
			// Manhattan test as team 25.
			if(bb_targetunit.bb_avatar==true)
			{
				bb_tx=bb_targetunit.bb_x;
				bb_ty=bb_targetunit.bb_y;
				bb_tmptx=bb_targetunit.bb_x;
				bb_tmpty=bb_targetunit.bb_y;
				bb_pathdelay=0;
				bb_angle=0;
				//check for pickup by the avatar
				if(bb_math.bb_Abs2(bb_x-bb_tx)+bb_math.bb_Abs2(bb_y-bb_ty)<bb_radius+bb_targetunit.bb_radius)
				{
					if(bb_team==14)
					{
						// Cash gives 50, or 100 at difficulty setting -1.
						bb_targetunit.bb_cash+=50;
						if(bb_.bb_difficultysetting==-1)
						{
							bb_targetunit.bb_cash+=50;
						}
						bb_remove=true;
					}
					else if(bb_team==16 && bb_targetunit.bb_gunammo<bb_targetunit.bb_maxammo)
					{
						// Ammo is collected only below max: it adds 100 (150 at difficulty -1) and
						// is clamped. Example: max 500 and ammo 450 give 550, stored as 500. At
						// full ammo the item stays in the world.
						bb_targetunit.bb_gunammo+=100;
						if(bb_.bb_difficultysetting==-1)
						{
							bb_targetunit.bb_gunammo+=50;
						}
						if(bb_targetunit.bb_gunammo>bb_targetunit.bb_maxammo)
						{
							bb_targetunit.bb_gunammo=bb_targetunit.bb_maxammo;
						}
						bb_remove=true;
					}
				}
			}
			else
			{
				bb_targetunit=null;
			}
			
		}
	}
	public void bbm_Draw()
	{
		float scale=1.0f;
		// The sprite comes from the team table. The bonus-mode avatar uses image 1 and draws
		// without sway.
		bb_graphics_Image img=bb_.bb_teamArray[bb_team].bb_unitimage[0];
		if(bb_team==0 && bb_.bb_bonusmode==1)
		{
			img=bb_.bb_teamArray[bb_team].bb_unitimage[1];
			bb_walkangle=0;
		}
		else if(bb_team==0 && bb_.bb_bonusmode==0)
		{
		}
		if(bb_team==26)
		{
			bb_angle=0;
			bb_walkangle=0;
		}
		int offset=0;
		// In game mode 1 positions are shifted by 400,240 before the camera offset, matching the
		// off-screen test in bbm_Update.
		if(bb_.bb_gamemode==1)
		{
			offset=1;
		}
		//only draw when on screen
		if(bb_.bb_zoom*((400*offset+bb_x)-bb_.bb_mazecentrex)>-64.0f && bb_.bb_zoom*((400*offset+bb_x)-bb_.bb_mazecentrex)<864.0f && bb_.bb_zoom*((240*offset+bb_y)-bb_.bb_mazecentrey)>-64.0f && bb_.bb_zoom*((240*offset+bb_y)-bb_.bb_mazecentrey)<544.0f)
		{
			bb_graphics.bb_DrawImage2(img,bb_.bb_zoom*(((400*offset+bb_x))-bb_.bb_mazecentrex),bb_.bb_zoom*(((240*offset+bb_y))-bb_.bb_mazecentrey),bb_angle+bb_walkangle,bb_.bb_zoom*scale,bb_.bb_zoom*scale,bb_animationframe);
			if(bb_shieldon==true)
			{
				// The shield overlay is drawn at 1.5x scale in blend mode 1, then blending returns
				// to mode 0 so later draws are unaffected.
				bb_graphics.bb_SetBlend(1);
				bb_graphics.bb_DrawImage2(bb_.bb_shieldimage,bb_.bb_zoom*(((400*offset+bb_x))-bb_.bb_mazecentrex),bb_.bb_zoom*(((240*offset+bb_y))-bb_.bb_mazecentrey),bb_angle+bb_walkangle,bb_.bb_zoom*scale*1.5f,bb_.bb_zoom*scale*1.5f,0);
				bb_graphics.bb_SetBlend(0);
			}
		}
		// Cleared after each draw, so the shield shows only when a blocked hit in bbm_Update set
		// it since the last draw.
		bb_shieldon=false;
	}
}
