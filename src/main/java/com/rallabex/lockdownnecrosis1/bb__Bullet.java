/*
 * Simulates a single projectile in a tile maze, working entirely through the shared static state
 * in bb_. bb_Bullet_new sets speed, damage, lifetime and radius from team and weapon type, and
 * plays a firing sound for team-0 shots. bbm_Update is called repeatedly, and each call counts as
 * one tick of lifetime: it moves the bullet, applies hits to units in bb_unitArray, awards score
 * and rank, and spawns bb__Explosion effects. bbm_Draw renders the bullet relative to the maze
 * centre and zoom. The bullet never deletes itself; it only sets bb_remove for its caller to act
 * on.
 */
package com.rallabex.lockdownnecrosis1;

class bb__Bullet
{
	int bb_lifetime= 0;
	float bb_x= 0.0f;
	float bb_dx= 0.0f;
	float bb_y= 0.0f;
	float bb_dy= 0.0f;
	boolean bb_remove= false;
	int bb_team= 0;
	int bb_weapontype= 0;
	float bb_radius= 0.0f;
	int bb_damage= 0;
	float bb_scale= 0.0f;
	int bb_index= 0;
	int bb_frame= 0;
	float bb_angle= 0.0f;
	float bb_alpha= 0.0f;

	public void bbm_Update()
	{
		// Lifetime drops before every later check in this tick, so the modulo and lifetime==1
		// tests below see the already-decremented value.
		this.bb_lifetime -= 1;
		// The tile is taken from the position after this step, and the move happens only if that
		// tile is inside the grid and holds 1. Math.floor, unlike a plain int cast, turns a
		// position of -0.5 into -1 rather than 0, so it fails the bounds test.
		int ix= (int)Math.floor((this.bb_x+this.bb_dx)/bb_.bb_tilesize);
		int iy= (int)Math.floor((this.bb_y+this.bb_dy)/bb_.bb_tilesize);
		if(ix>=0 && iy>=0 && ix<=bb_.bb_tilex-1 && iy<=bb_.bb_tiley-1){
			// The map is row-major, with tilex cells per row.
			if(bb_.bb_mazemapArray[bb_.bb_tilex*iy + ix]==1){
				this.bb_x += this.bb_dx;
				this.bb_y += this.bb_dy;
			}else{
				this.bb_remove=true;
			}
		}else{
			this.bb_remove=true;
		}
		// Starting from lifetime 20, this fires at 18, 15, ..., 0, and each time the radius grows
		// by 2. The explosion scale is 0.25+(20-L)/20, so it is 0.35 at L=18 and 1.1 at L=3.
		if(this.bb_team==5 || this.bb_weapontype==2){
			if(this.bb_lifetime % 3==0){
				float fscale= 0.25f + (float)(20-this.bb_lifetime)/20.0f;
				new bb__Explosion().bb_Explosion_new(this.bb_x,this.bb_y,0.0f,0.0f,fscale,0);
				this.bb_radius += 2.0f;
			}
		}
		if(this.bb_team==6 || this.bb_weapontype==3){
			if(this.bb_lifetime % 3==0){
				float fscale2= 0.15f;
				new bb__Explosion().bb_Explosion_new(this.bb_x,this.bb_y,0.0f,0.0f,fscale2,0);
			}
		}
		// Damage is 1 only on ticks where lifetime is divisible by 4, so this beam hits at most
		// one unit every fourth tick. Scale swings over (120±32)/30, which is about 2.93 to 5.07,
		// and the truncated radius swings from 11 to 20.
		if(this.bb_weapontype==5){
			if(this.bb_lifetime % 4==0){
				this.bb_damage=1;
			}else{
				this.bb_damage=0;
			}
			this.bb_scale=(120.0f+32.0f*(float)Math.sin(this.bb_lifetime*3*bb_std_lang.D2R))/30.0f;
			this.bb_radius=(int)(this.bb_scale*4.0f);
		}
		if(this.bb_damage>0){
			// Each hit subtracts one from bb_damage and deducts the current value, so damage is
			// both the strength of a hit and the number of units a bullet can hit. A 5-damage
			// bullet deals 5, 4, 3, ... to successive units in the same pass.
			for(int unitIndex= 0;unitIndex<=bb_std_lang.arrayLength(bb_.bb_unitArray)-1 && this.bb_damage>0;unitIndex=unitIndex+1){
				// Skips units on the bullet's own team and teams 14 to 16. Team 26 can only be hit
				// by team-0 bullets.
				if((bb_.bb_unitArray[unitIndex].bb_team!=this.bb_team) && (bb_.bb_unitArray[unitIndex].bb_team<14 || bb_.bb_unitArray[unitIndex].bb_team>16) && (bb_.bb_unitArray[unitIndex].bb_team!=26 || (bb_.bb_unitArray[unitIndex].bb_team==26 && this.bb_team==0))){
					// The hit test is an axis-aligned box: both the x and the y distances must be
					// under the summed radii.
					if(bb_math.bb_Abs2(this.bb_x - bb_.bb_unitArray[unitIndex].bb_x)< (float)(bb_.bb_unitArray[unitIndex].bb_radius+this.bb_radius) && bb_math.bb_Abs2(this.bb_y - bb_.bb_unitArray[unitIndex].bb_y)<(float)(bb_.bb_unitArray[unitIndex].bb_radius+this.bb_radius)){
						// With a blue suit, the counter cycles through 0..bluesuitlevel and damage
						// lands only when it reaches 0. At level 2, starting from 0, the hits go
						// 1, 2, 0, so one hit in three gets through and the others turn the shield
						// on.
						if(bb_.bb_unitArray[unitIndex].bb_bluesuitlevel>0){
							bb_.bb_unitArray[unitIndex].bb_disregardhitpoints=(bb_.bb_unitArray[unitIndex].bb_disregardhitpoints+1) % (bb_.bb_unitArray[unitIndex].bb_bluesuitlevel+1);
						}else{
							bb_.bb_unitArray[unitIndex].bb_disregardhitpoints=0;
						}
						// During rank-up time in game mode 1, unit 0 cannot lose hitpoints.
						if(unitIndex==0 && bb_.bb_rankupgradetime>0 && bb_.bb_gamemode==1){
							bb_.bb_unitArray[0].bb_disregardhitpoints=1;
						}
						if(bb_.bb_unitArray[unitIndex].bb_disregardhitpoints==0){
							bb_.bb_unitArray[unitIndex].bb_hitpoints=bb_.bb_unitArray[unitIndex].bb_hitpoints-this.bb_damage;
							if(unitIndex==0){
								bb_.bb_hitpointflashtime=30;
							}
						}else{
							bb_.bb_unitArray[unitIndex].bb_shieldon=true;
						}
						// Kill credit goes to unit 0 only for team-0 bullets while unit 0 is the
						// avatar. Every kill after the third in a combo adds a 100 bonus.
						if(bb_.bb_unitArray[unitIndex].bb_hitpoints<=0 && this.bb_team==0 && bb_.bb_unitArray[0].bb_avatar){
							bb_.bb_unitArray[0].bb_score += bb_.bb_unitArray[unitIndex].bb_score;
							bb_.bb_teamArray[bb_.bb_unitArray[unitIndex].bb_team].bb_playerkills += 1;
							bb_.bb_combocount += 1;
							bb_.bb_combotime=10;
							if(bb_.bb_combocount>3){
								bb_.bb_unitArray[0].bb_score += 100;
							}
							// Thresholds are cumulative scores of 75000, 180000, 500000, 900000
							// and 1800000, and the percent is progress within the current band.
							// Only the current rank's branch runs, so a kill raises rank by at
							// most one. For example, at rank 1 a score of 127500 gives
							// (127500-75000)/105000 = 50%.
							if(bb_.bb_unitArray[0].bb_rank<5 && bb_.bb_gamemode==1){
								int oldRank= bb_.bb_unitArray[0].bb_rank;
								int rank= bb_.bb_unitArray[0].bb_rank;
								if(rank==0){
									if(bb_.bb_unitArray[0].bb_score>75000){
										bb_.bb_unitArray[0].bb_rank += 1;
										bb_.bb_rankupgradepercent=0.0f;
									}else{
										bb_.bb_rankupgradepercent=100.0f*(float)bb_.bb_unitArray[0].bb_score/75000.0f;
									}
								}else if(rank==1){
									if(bb_.bb_unitArray[0].bb_score>180000){
										bb_.bb_unitArray[0].bb_rank += 1;
										bb_.bb_rankupgradepercent=0.0f;
									}else{
										bb_.bb_rankupgradepercent=100.0f*(float)(bb_.bb_unitArray[0].bb_score-75000)/105000.0f;
									}
								}else if(rank==2){
									if(bb_.bb_unitArray[0].bb_score>500000){
										bb_.bb_unitArray[0].bb_rank += 1;
										bb_.bb_rankupgradepercent=0.0f;
									}else{
										bb_.bb_rankupgradepercent=100.0f*(float)(bb_.bb_unitArray[0].bb_score-180000)/320000.0f;
									}
								}else if(rank==3){
									if(bb_.bb_unitArray[0].bb_score>900000){
										bb_.bb_unitArray[0].bb_rank += 1;
										bb_.bb_rankupgradepercent=0.0f;
									}else{
										bb_.bb_rankupgradepercent=100.0f*(float)(bb_.bb_unitArray[0].bb_score-500000)/400000.0f;
									}
								}else if(rank==4){
									if(bb_.bb_unitArray[0].bb_score>1800000){
										bb_.bb_unitArray[0].bb_rank += 1;
										// Reaching rank 5 ends progression because of the rank<5
										// guard, so the bar is left full rather than reset to 0.
										bb_.bb_rankupgradepercent=100.0f;
									}else{
										bb_.bb_rankupgradepercent=100.0f*(float)(bb_.bb_unitArray[0].bb_score-900000)/900000.0f;
									}
								}
								// A rank-up refills unit 0's hitpoints and starts the 90-tick
								// window that the immunity check above reads.
								if(oldRank!=bb_.bb_unitArray[0].bb_rank){
									bb_.bb_rankupgradetime=90;
									bb_.bb_unitArray[0].bb_hitpoints=bb_.bb_unitArray[0].bb_maxhitpoints;
								}
							}
						}
						new bb__Explosion().bb_Explosion_new(this.bb_x,this.bb_y,0.0f,0.0f,bb_random.bb_Rnd2(0.3f,0.55f),0);
						this.bb_damage -= 1;
						// Type 3 grows by 16 per hit, so units checked later in the same loop face
						// a bigger blast.
						if(this.bb_weapontype==3){
							this.bb_radius += 16.0f;
							new bb__Explosion().bb_Explosion_new(this.bb_x+bb_random.bb_Rnd2(-10.0f,10.0f),this.bb_y+bb_random.bb_Rnd2(-10.0f,10.0f),0.0f,0.0f,bb_random.bb_Rnd2(0.8f,1.25f),0);
						}
					}
				}
			}
		}
		// At lifetime 1 the hit loop has already run for this tick. The enlarged radius applies on
		// the next tick, when lifetime reaches 0, before the bullet is removed.
		if(this.bb_lifetime==1 && this.bb_weapontype==3){
			this.bb_radius += 40.0f;
			new bb__Explosion().bb_Explosion_new(this.bb_x+bb_random.bb_Rnd2(-10.0f,10.0f),this.bb_y+bb_random.bb_Rnd2(-10.0f,10.0f),0.0f,0.0f,bb_random.bb_Rnd2(0.8f,1.25f),0);
		}
		// Type 5 survives zero damage because its damage is reset every tick. The 800x480 bounds
		// apply only in game modes 0 and 2.
		if(this.bb_lifetime<=0 || ((this.bb_damage<=0 && this.bb_weapontype != 5) || ((this.bb_x<0.0f || this.bb_y<0.0f || (float)this.bb_x>800.0f || (float)this.bb_y>480.0f) && (bb_.bb_gamemode==0 || bb_.bb_gamemode==2)))){
			this.bb_remove=true;
		}
	}

	public bb__Bullet bb_Bullet_new(float sx,float sy,float sdx,float sdy,int steam,int wtype)
	{
		this.bb_team=steam;
		this.bb_frame=0;
		this.bb_lifetime=60;
		this.bb_angle=bb_random.bb_Rnd3(360.0f);
		this.bb_scale=1.0f;
		this.bb_alpha=1.0f;
		this.bb_damage=1;
		// The spawn point is two velocity steps ahead of the shooter's position.
		this.bb_x=sx+2.0f*sdx;
		this.bb_y=sy+2.0f*sdy;
		this.bb_dx=sdx;
		this.bb_dy=sdy;
		this.bb_radius=0.0f;
		this.bb_weapontype=wtype;
		if(this.bb_team==0){
			// Team-0 bullets face along their velocity, with atan2 taking dx first, instead of the
			// random spin.
			this.bb_angle=(float)(Math.atan2(this.bb_dx,this.bb_dy)*bb_std_lang.R2D);
			// The value is 0 to 6, so a sound plays only for 0 to 3. That value also selects the
			// phase-rifle sound and its channel.
			int chance= (int)bb_random.bb_Rnd3(100.0f) % 7;
			if(chance<4){
				int equipped= bb_.bb_unitArray[0].bb_weaponequipped;
				if(equipped==0){
					if(bb_.bb_phaseriflesound[chance]!=null && bb_.bb_soundmode!=0){
						bb_audio.bb_PlaySound(bb_.bb_phaseriflesound[chance],chance,0);
					}
				}else if(equipped==1){
					if(bb_.bb_phaseriflesound[chance]!=null && bb_.bb_soundmode!=0){
						bb_audio.bb_PlaySound(bb_.bb_phaseriflesound[chance],chance,0);
					}
				}else if(equipped==2){
					if(bb_.bb_rocketsound!=null && bb_.bb_soundmode!=0){
						bb_audio.bb_PlaySound(bb_.bb_rocketsound,0,0);
					}
				}else if(equipped==3){
					if(bb_.bb_shotgunsound!=null && bb_.bb_soundmode!=0){
						bb_audio.bb_PlaySound(bb_.bb_shotgunsound,0,0);
					}
				}else if(equipped==4){
					if(bb_.bb_scattersound!=null && bb_.bb_soundmode!=0){
						bb_audio.bb_PlaySound(bb_.bb_scattersound,0,0);
					}
				}else if(equipped==5){
					if(bb_.bb_rocketsound!=null && bb_.bb_soundmode!=0){
						bb_audio.bb_PlaySound(bb_.bb_rocketsound,0,0);
					}
				}else if(equipped==6){
					if(bb_.bb_phaseriflesound[chance]!=null && bb_.bb_soundmode!=0){
						bb_audio.bb_PlaySound(bb_.bb_phaseriflesound[chance],chance,0);
					}
				}
			}
		}
		// These overrides run in order, so a bullet matching several blocks keeps the last
		// matching values.
		if(this.bb_team==5 || this.bb_weapontype==2){
			this.bb_lifetime=20;
			this.bb_damage=2;
			this.bb_radius=10.0f;
		}
		if(this.bb_team==6 || this.bb_weapontype==3){
			this.bb_lifetime=30;
			this.bb_damage=5;
			this.bb_radius=10.0f;
		}
		if(this.bb_weapontype==4 && this.bb_team==0){
			this.bb_damage=8;
		}
		// Type 5 keeps the default damage of 1 until bbm_Update starts gating it by tick.
		if(this.bb_weapontype==5){
			this.bb_lifetime=120;
			this.bb_radius=32.0f;
			this.bb_scale=4.0f;
		}
		// bb_weaponrank is indexed by weaponequipped-1, so weaponequipped must be at least 1 here.
		// Ranks of -1 and 0 add nothing.
		if(this.bb_team==0 && bb_.bb_gamemode==1 && bb_.bb_unitArray[0].bb_weaponrank[bb_.bb_unitArray[0].bb_weaponequipped-1]>0){
			this.bb_damage += bb_.bb_unitArray[0].bb_weaponrank[bb_.bb_unitArray[0].bb_weaponequipped-1];
		}
		return this;
	}

	public bb__Bullet bb_Bullet_new2()
	{
		return this;
	}

	public void bbm_Draw()
	{
		// Game mode 1 shifts the view by 400,240. Culling keeps a 64-pixel margin around the
		// 800x480 area.
		int offset= 0;
		if(bb_.bb_gamemode==1){
			offset=1;
		}
		if(bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex)>-64.0f && bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex)<864.0f && bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey)>-64.0f && bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey)<544.0f){
			// This type borrows frame 22 of explosion image 0 with a cyan additive-style blend,
			// then restores white and blend 0.
			if(this.bb_weapontype==5){
				bb_graphics.bb_SetColor(32.0f,255.0f,255.0f);
				bb_graphics.bb_SetBlend(1);
				bb_graphics.bb_DrawImage2(bb_.bb_explosionimage[0],bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex),bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey),this.bb_angle,bb_.bb_zoom*this.bb_scale*0.5f,bb_.bb_zoom*this.bb_scale,22);
				bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
				bb_graphics.bb_SetBlend(0);
			}else if(this.bb_weapontype==4){
				bb_graphics.bb_DrawImage2(bb_.bb_bulletimage[0],bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex),bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey),this.bb_angle,bb_.bb_zoom*this.bb_scale*0.25f,bb_.bb_zoom*this.bb_scale*4.0f,0);
			}else{
				bb_graphics.bb_DrawImage2(bb_.bb_bulletimage[0],bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex),bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey),this.bb_angle,bb_.bb_zoom*this.bb_scale*0.5f,bb_.bb_zoom*this.bb_scale,0);
			}
		}
	}
}
