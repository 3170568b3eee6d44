package com.rallabex.lockdownnecrosis1;

/**
 * Starts the game on the phone stand-in as a new process would: the tests share one process, so
 * the globals that no start sets back are set back here first.
 */
class Games{
	static Phone start(){
		// A press left down by the previous test would otherwise carry into this one.
		bb_.bb_gamemode=0;
		bb_.bb_bonusmode=0;
		bb_.bb_difficultysetting=0;
		bb_input.bb_mousedown=0;
		Phone phone=new Phone();
		phone.start();
		return phone;
	}

	// Started, and past the logo and the title to the main menu.
	static Phone inMenu(){
		Phone phone=start();
		while(!phone.inMainMenu()) phone.update(1);
		return phone;
	}

	static bb__MyApp app(Phone phone){
		return (bb__MyApp)phone.game.app;
	}

	// The colour of the game's picture at a screen pixel, without alpha.
	static int pixel(Phone phone,int x,int y){
		// The mask drops alpha, so callers compare 0xRRGGBB.
		return phone.game.view.picture.getPixel(x,y)&0xFFFFFF;
	}

	// Whether the picture shows about this colour at a screen pixel (JPEG art is a little off).
	static boolean shows(Phone phone,int x,int y,int rgb){
		int p=pixel(phone,x,y);
		for(int shift=0;shift<24;shift+=8){
			// Each channel may be off by up to 6: 0xE0E0E0 accepts 0xDADADA through 0xE6E6E6.
			if(Math.abs((p>>shift&0xFF)-(rgb>>shift&0xFF))>6) return false;
		}
		return true;
	}
}
