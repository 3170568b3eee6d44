/*
 * Holds one player's progress. bb_SavedGame_new fills starting values, bbm_CreateString writes the
 * fields as a pipe-separated line, and bbm_ParseString reads them back by position. The two
 * methods share a fixed field order: the string starts with "\n|", so the first field sits at
 * parts[1]. Both the constructor and the parser also write the shared bb_.bb_rankupgradepercent.
 */
package com.rallabex.lockdownnecrosis1;

class bb__SavedGame
{
	int bb_rankpercent= 0;
	int bb_levelnumber= 0;
	int bb_ammunition= 0;
	int bb_cash= 0;
	int bb_rifle= 0;
	int bb_suitequipped= 0;
	int bb_weaponequipped= 0;
	int bb_rank= 0;
	int bb_score= 0;
	int bb_difficulty= 0;
	int[] bb_weaponrank= new int[6];
	int bb_bluesuitlevel= 0;
	int bb_greensuitlevel= 0;
	int bb_redsuitlevel= 0;
	int bb_scattergun= 0;
	int bb_machinegun= 0;
	int bb_flamer= 0;
	int bb_laser= 0;
	int bb_rocketlauncher= 0;

	public bb__SavedGame bb_SavedGame_new()
	{
	// Starting a new save also clears the shared rank-progress bar.
	bb_.bb_rankupgradepercent=0.0f;
	this.bb_rankpercent=0;
	this.bb_levelnumber=1;
	this.bb_ammunition=400;
	this.bb_cash=0;
	this.bb_rifle=1;
	this.bb_suitequipped=0;
	this.bb_weaponequipped=1;
	this.bb_rank=0;
	this.bb_score=0;
	this.bb_difficulty=bb_.bb_difficultysetting;
	// Every weapon rank starts at -1 and then slot 0 is set to 0, so only the first weapon begins
	// ranked.
	for(int index=0;index<=5;index=index+1){
			this.bb_weaponrank[index]=-1;
		}
	this.bb_weaponrank[0]=0;
	return this;
}

	public void bbm_ParseString(String param)
	{
		String[] parts= bb_std_lang.split(param,"|");
		// A string without "|" leaves every field unchanged. Non-numeric fields make
		// Integer.parseInt throw NumberFormatException.
		if(bb_std_lang.arrayLength(parts)>1){
			this.bb_levelnumber=Integer.parseInt(parts[1].trim());
			this.bb_ammunition=Integer.parseInt(parts[2].trim());
			this.bb_cash=Integer.parseInt(parts[3].trim());
			this.bb_bluesuitlevel=Integer.parseInt(parts[4].trim());
			this.bb_greensuitlevel=Integer.parseInt(parts[5].trim());
			this.bb_redsuitlevel=Integer.parseInt(parts[6].trim());
			this.bb_rifle=Integer.parseInt(parts[7].trim());
			this.bb_scattergun=Integer.parseInt(parts[8].trim());
			this.bb_machinegun=Integer.parseInt(parts[9].trim());
			this.bb_flamer=Integer.parseInt(parts[10].trim());
			this.bb_laser=Integer.parseInt(parts[11].trim());
			this.bb_rocketlauncher=Integer.parseInt(parts[12].trim());
			this.bb_suitequipped=Integer.parseInt(parts[13].trim());
			this.bb_weaponequipped=Integer.parseInt(parts[14].trim());
			// Rank, the six weapon ranks (parts 16 to 21) and score are read only when the line is
			// long enough. Difficulty and rank percent are likewise read only when present.
			if(bb_std_lang.arrayLength(parts)>=16){
				this.bb_rank=Integer.parseInt(parts[15].trim());
				for(int index=0;index<=5;index=index+1){
					this.bb_weaponrank[index]=Integer.parseInt(parts[index+16].trim());
				}
				this.bb_score=Integer.parseInt(parts[22].trim());
			}
			if(bb_std_lang.arrayLength(parts)>=25){
				this.bb_difficulty=Integer.parseInt(parts[23].trim());
				this.bb_rankpercent=Integer.parseInt(parts[24].trim());
				// The loaded percent also drives the shared progress bar.
				bb_.bb_rankupgradepercent = this.bb_rankpercent;
			}
		}
	}

	public String bbm_CreateString()
	{
		// The order must match the parser's indices: 24 values after the leading "\n|", ending
		// with difficulty and rank percent.
		return "\n"+"|"+String.valueOf(this.bb_levelnumber)+"|"+String.valueOf(this.bb_ammunition)+"|"+String.valueOf(this.bb_cash)+"|"+String.valueOf(this.bb_bluesuitlevel)+"|"+String.valueOf(this.bb_greensuitlevel)+"|"+String.valueOf(this.bb_redsuitlevel)+"|"+String.valueOf(this.bb_rifle)+"|"+String.valueOf(this.bb_scattergun)+"|"+String.valueOf(this.bb_machinegun)+"|"+String.valueOf(this.bb_flamer)+"|"+String.valueOf(this.bb_laser)+"|"+String.valueOf(this.bb_rocketlauncher)+"|"+String.valueOf(this.bb_suitequipped)+"|"+String.valueOf(this.bb_weaponequipped)+"|"+String.valueOf(this.bb_rank)+"|"+String.valueOf(this.bb_weaponrank[0])+"|"+String.valueOf(this.bb_weaponrank[1])+"|"+String.valueOf(this.bb_weaponrank[2])+"|"+String.valueOf(this.bb_weaponrank[3])+"|"+String.valueOf(this.bb_weaponrank[4])+"|"+String.valueOf(this.bb_weaponrank[5])+"|"+String.valueOf(this.bb_score)+"|"+String.valueOf(this.bb_difficulty)+"|"+String.valueOf(this.bb_rankpercent);

	}

}
