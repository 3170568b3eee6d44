package com.rallabex.lockdownnecrosis1;

import android.content.Context;
import android.os.SystemClock;

class bb_app{
	static int bb_updaterate=0;

	static void bb_SetUpdateRate(int hz){
		bb_updaterate=hz;
	}
	static int bb_Millisecs(){
		// uptimeMillis is a long. The cast wraps to a negative value after about 24.8 days of
		// uptime.
		return (int)SystemClock.uptimeMillis();
	}
	// The state is kept in the app's preferences, so it outlives the activity.
	static void bb_SaveState(String state){
		MonkeyGame.activity.getSharedPreferences("gxtkAppState",Context.MODE_PRIVATE).edit().putString("state",state).commit();
	}
	static String bb_LoadState(){
		// Gives an empty string when nothing has been saved.
		return MonkeyGame.activity.getSharedPreferences("gxtkAppState",Context.MODE_PRIVATE).getString("state","");
	}
}
