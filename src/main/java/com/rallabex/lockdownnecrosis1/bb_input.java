package com.rallabex.lockdownnecrosis1;

/**
 * Touch is mouse button 0 and the Back key is key 27. Hits count what began since the last
 * update.
 */
class bb_input{
	static float bb_mousex;
	static float bb_mousey;
	static int bb_mousedown;
	static int bb_mousehits;
	static int bb_backhits;

	static float bb_MouseX(){
		return bb_mousex;
	}
	static float bb_MouseY(){
		return bb_mousey;
	}
	static int bb_MouseDown(int button){
		// Only button 0 exists; any other button reads 0.
		return button==0 ? bb_mousedown : 0;
	}
	static int bb_MouseHit(int button){
		return button==0 ? bb_mousehits : 0;
	}
	static int bb_KeyHit(int key){
		// Only key 27 is reported; any other key reads as never hit.
		return key==27 ? bb_backhits : 0;
	}
}
