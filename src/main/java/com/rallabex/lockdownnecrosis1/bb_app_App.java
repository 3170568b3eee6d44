package com.rallabex.lockdownnecrosis1;

/**
 * The app that the activity runs: each event does nothing unless the game overrides it.
 */
class bb_app_App{
	public bb_app_App bb_App_new(){
		// The activity's start and loop call the app registered here.
		MonkeyGame.activity.app=this;
		return this;
	}
	public int bbm_OnCreate(){
		return 0;
	}
	public int bbm_OnUpdate(){
		return 0;
	}
	public int bbm_OnRender(){
		return 0;
	}
	public int bbm_OnSuspend(){
		return 0;
	}
	public int bbm_OnResume(){
		return 0;
	}
}
