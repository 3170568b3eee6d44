/*
 * A team's name, two unit images and kill tallies; bb_Team_new keeps the defaults.
 */
package com.rallabex.lockdownnecrosis1;

class bb__Team{
	String bb_teamname="";
	bb_graphics_Image[] bb_unitimage=new bb_graphics_Image[2];
	int bb_playerkills=0;
	int bb_displayedkills=0;

	public bb__Team bb_Team_new(){
		return this;
	}
}
