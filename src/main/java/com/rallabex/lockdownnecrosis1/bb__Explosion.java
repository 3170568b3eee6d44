/*
 * A short-lived animated effect. Constructing one is enough to register it: bb_Explosion_new
 * appends the instance to the shared bb_explodeArray and records its slot in bb_index. bbm_Update
 * advances the animation frame and sets bb_remove when the animation ends. bbm_Draw renders the
 * current frame of the team's explosion image.
 */
package com.rallabex.lockdownnecrosis1;

class bb__Explosion
{

	int bb_team= 0;
	int bb_frame= 0;
	int bb_lifetime= 0;
	float bb_angle= 0.0f;
	float bb_alpha= 0.0f;
	float bb_x= 0.0f;
	float bb_y= 0.0f;
	float bb_scale= 0.0f;
	int bb_index= 0;
	boolean bb_remove= false;

	public bb__Explosion bb_Explosion_new(float sx, float sy, float sdx, float sdy, float sc,int steam)
	{
		this.bb_team=steam;
		this.bb_frame=0;
		this.bb_lifetime=24;
		this.bb_angle=bb_random.bb_Rnd3(360.0f);
		this.bb_alpha=1.0f;
		this.bb_x=sx;
		this.bb_y=sy;
		// The stored scale is always 1.5 times the requested size.
		this.bb_scale=1.5f*sc;
		// The array grows by exactly one slot per explosion, and the new slot's index is stored on
		// the explosion.
		bb_.bb_explodeArray=(bb__Explosion[])bb_std_lang.resizeArray(bb_.bb_explodeArray,bb_std_lang.arrayLength(bb_.bb_explodeArray)+1);
		bb_.bb_explodeArray[bb_std_lang.arrayLength(bb_.bb_explodeArray)-1]=this;
		bb_.bb_explodeArray[bb_std_lang.arrayLength(bb_.bb_explodeArray)-1].bb_index=bb_std_lang.arrayLength(bb_.bb_explodeArray)-1;
		return this;
	}

	public bb__Explosion bb_Explosion_new2()
	{
		return this;
	}

	public void bbm_Update()
	{
		// Starting from frame 0 and lifetime 24, update n leaves frame=n and lifetime=24-n. Both
		// end conditions are met together on the 24th update.
		this.bb_frame=(this.bb_frame+1) % 25;
		this.bb_lifetime -= 1;
		if(this.bb_lifetime<=0 || this.bb_frame==24){
			this.bb_remove=true;
		}
	}

	public void bbm_Draw()
	{
		int offset= 0;
		if(bb_.bb_gamemode==1){
			offset=1;
		}
		// In bonus mode 1 the red tint is set before drawing and is not reset afterwards. In mode
		// 0, white and blend 1 are set after drawing.
		if(bb_.bb_bonusmode==1){
			bb_graphics.bb_SetColor(255.0f,32.0f,32.0f);
			bb_graphics.bb_SetBlend(0);
		}
		if(bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex)>-64.0f && bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex)<864.0f && bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey)>-64.0f && bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey)<544.0f){
	    	bb_graphics.bb_DrawImage2(bb_.bb_explosionimage[this.bb_team],bb_.bb_zoom*(float)(offset*400+this.bb_x-bb_.bb_mazecentrex),bb_.bb_zoom*(float)(offset*240+this.bb_y-bb_.bb_mazecentrey),this.bb_angle,bb_.bb_zoom*this.bb_scale,bb_.bb_zoom*this.bb_scale,this.bb_frame);
		}
		if(bb_.bb_bonusmode==0){
			bb_graphics.bb_SetColor(255.0f,255.0f,255.0f);
			bb_graphics.bb_SetBlend(1);
		}
	}
}
