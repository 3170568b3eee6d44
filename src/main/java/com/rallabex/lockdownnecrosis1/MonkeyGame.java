/*
 * Runs the game in one activity whose only view shows a bitmap that all drawing goes into. The
 * first size change creates that bitmap, points bb_graphics.bb_canvas at it and posts start, which
 * builds bb__MyApp, calls its OnCreate and begins the loop. Each loop pass runs OnUpdate, then
 * renders, then zeroes the touch and Back hit counters, then reschedules itself at the app's
 * update rate. Touches and the Back key only write bb_input's statics, so the game reads them at
 * its next update. Pausing cancels the pending pass and suspends the app; resuming wakes it and
 * reschedules.
 */
package com.rallabex.lockdownnecrosis1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * The launcher activity: one view that the game draws into, and the loop that runs the app at its
 * update rate.
 */
public class MonkeyGame extends Activity{
	/**
	 * Set in onCreate; the statics elsewhere reach the activity, its view and its app through this
	 * field.
	 */
	static MonkeyGame activity;

	bb_app_App app;
	GameView view;
	Handler handler=new Handler(Looper.getMainLooper());
	boolean paused=false;

	/**
	 * The game's view: shows the picture that the app renders into, and turns touches into mouse
	 * button 0.
	 */
	class GameView extends View{
		Bitmap picture;

		GameView(Context context){
			super(context);
		}

		@Override
		protected void onSizeChanged(int w,int h,int oldw,int oldh){
			// Every size change makes a fresh bitmap and canvas, so anything drawn before is gone
			// until the next render.
			picture=Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
			bb_graphics.bb_canvas=new Canvas(picture);
			// app is still null only until start has run, so later size changes replace the
			// picture without starting again.
			if(app==null){
				handler.post(MonkeyGame.this::start);
			}
		}

		@Override
		protected void onDraw(Canvas canvas){
			if(picture!=null) canvas.drawBitmap(picture,0,0,null);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event){
			bb_input.bb_mousex=event.getX();
			bb_input.bb_mousey=event.getY();
			int action=event.getActionMasked();
			// A press both marks the button held and adds a hit, so a tap that goes down and up
			// between two updates still counts once.
			if(action==MotionEvent.ACTION_DOWN){
				bb_input.bb_mousedown=1;
				bb_input.bb_mousehits+=1;
			}else if(action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_CANCEL){
				bb_input.bb_mousedown=0;
			}
			return true;
		}
	}

	final Runnable loop=new Runnable(){
		public void run(){
			app.bbm_OnUpdate();
			render();
			// Zeroed after the update has read them, so each touch or Back press is seen by
			// exactly one update.
			bb_input.bb_mousehits=0;
			bb_input.bb_backhits=0;
			schedule();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		activity=this;
		view=new GameView(this);
		setContentView(view);
	}

	/**
	 * app is used right after construction, so constructing the game must register it as
	 * activity.app, as bb_app_App.bb_App_new does.
	 */
	void start(){
		new bb__MyApp().bb_MyApp_new();
		app.bbm_OnCreate();
		schedule();
	}

	void render(){
		bb_graphics.bbm_BeginRender();
		app.bbm_OnRender();
		view.invalidate();
	}

	void schedule(){
		// Cancelling first keeps at most one pass pending, as loop, start and onResume all call
		// this.
		handler.removeCallbacks(loop);
		// The delay uses integer division: a rate of 60 gives 16 ms. A rate of 0 or a finishing
		// activity leaves the loop stopped.
		if(bb_app.bb_updaterate>0 && !isFinishing()) handler.postDelayed(loop,1000/bb_app.bb_updaterate);
	}

	@Override
	protected void onPause(){
		super.onPause();
		paused=true;
		handler.removeCallbacks(loop);
		if(app!=null) app.bbm_OnSuspend();
	}

	@Override
	protected void onResume(){
		super.onResume();
		// The first onResume after onCreate finds paused false and does nothing; the game starts
		// from onSizeChanged instead.
		if(paused){
			paused=false;
			if(app!=null){
				app.bbm_OnResume();
				schedule();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			bb_input.bb_backhits+=1;
			// Returning true consumes Back, so the activity's default Back handling does not run
			// and the game decides what Back does.
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}
}
