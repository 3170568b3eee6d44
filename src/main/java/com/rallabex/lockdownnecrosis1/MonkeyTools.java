/*
 * Exiting the game finishes the activity that onCreate stored in MonkeyGame.activity.
 */
package com.rallabex.lockdownnecrosis1;

class MonkeyTools{
	static void ExitApp(){
		MonkeyGame.activity.finish();
	}
}
