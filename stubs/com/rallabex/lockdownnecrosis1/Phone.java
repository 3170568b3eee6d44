package com.rallabex.lockdownnecrosis1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the phone, a device this machine lacks: it runs MonkeyGame under Robolectric on an
 * 800x480 landscape mdpi screen (robolectric.properties) with native graphics, and plays a script,
 * one step a line, from the file named by -Dphone:
 *   wait N        N updates of the game (30 a second)
 *   tap X Y       touch down at screen pixel X,Y, one update, touch up
 *   hold X Y N    touch held at X,Y for N updates
 *   back          the Back key
 *   home          pause the activity, then resume it
 *   shot NAME     save the game's picture as target/phone/NAME.png
 * With no script it waits until the main menu shows, then saves it as menu.png. It prints each
 * step, each activity that the game starts, and a line when the game finishes. Before the game
 * starts it starts the advert server's stand-in on stubs/ads.txt (-Dads=FILE names another);
 * -Dstate=FILE puts the text of the file on the phone as the game's saved state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone{
	static final int UPDATE_MS=1000/30;

	ActivityController<MonkeyGame> controller;
	MonkeyGame game;

	@Test
	public void play() throws Exception{
		AdServer.start(new File(System.getProperty("ads","stubs/ads.txt")));
		if(System.getProperty("state")!=null){
			String state=Files.readString(new File(System.getProperty("state")).toPath());
			RuntimeEnvironment.getApplication().getSharedPreferences("gxtkAppState",0).edit().putString("state",state.strip()).commit();
		}
		start();
		String script=System.getProperty("phone");
		if(script==null){
			for(int i=0;i<1000 && !inMainMenu();i++) update(1);
			shot("menu");
			return;
		}
		for(String line:Files.readAllLines(new File(script).toPath())){
			if(line.isBlank() || line.startsWith("#")) continue;
			System.out.println("> "+line);
			step(line.trim().split("\\s+"));
			if(game.isFinishing()){
				System.out.println("the game finished");
				return;
			}
		}
	}

	void step(String[] words) throws Exception{
		switch(words[0]){
			case "wait": update(Integer.parseInt(words[1])); break;
			case "tap": hold(Float.parseFloat(words[1]),Float.parseFloat(words[2]),1); break;
			case "hold": hold(Float.parseFloat(words[1]),Float.parseFloat(words[2]),Integer.parseInt(words[3])); break;
			case "back": back(); break;
			case "home": home(); break;
			case "shot": shot(words[1]); break;
			default: throw new IllegalArgumentException("unknown step: "+words[0]);
		}
		report();
	}

	// The host reads a track's media info from the file; Robolectric's MediaPlayer is told it here.
	// Each track is given an hour, longer than any run: Robolectric's MediaPlayer doubles its
	// pending events each time a looping track starts over, which soon stalls the main looper.
	void start(){
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source)->new ShadowMediaPlayer.MediaInfo(3600000,0));
		controller=Robolectric.buildActivity(MonkeyGame.class).setup();
		game=controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void update(int updates){
		for(int i=0;i<updates && !game.isFinishing();i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UPDATE_MS));
	}

	void touch(int action,float x,float y){
		long now=SystemClock.uptimeMillis();
		MotionEvent event=MotionEvent.obtain(now,now,action,x,y,0);
		game.view.dispatchTouchEvent(event);
		event.recycle();
	}

	void hold(float x,float y,int updates){
		touch(MotionEvent.ACTION_DOWN,x,y);
		update(updates);
		touch(MotionEvent.ACTION_UP,x,y);
	}

	void back(){
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,KeyEvent.KEYCODE_BACK));
	}

	void home(){
		// Only pause and resume: on a device Home also stops the activity, so onStop and onRestart
		// never run here.
		controller.pause();
		if(!game.isFinishing()) controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void shot(String name) throws Exception{
		File dir=new File("target/phone");
		dir.mkdirs();
		try(FileOutputStream out=new FileOutputStream(new File(dir,name+".png"))){
			game.view.picture.compress(Bitmap.CompressFormat.PNG,100,out);
		}
	}

	boolean inMainMenu(){
		bb__MyApp app=(bb__MyApp)game.app;
		return app!=null && app.bb_inmenu && app.bb_menumode==0 && app.bb_titletime>=150 && app.bb_prerendered && app.bb_rallabex.bb_mode.equals("menu");
	}

	// The next activity that the game started, or null.
	Intent started(){
		return shadowOf(game).getNextStartedActivity();
	}

	void report(){
		for(Intent intent;(intent=started())!=null;){
			String line="started "+intent.getAction()+" "+intent.getData();
			Intent inner=intent.getParcelableExtra(Intent.EXTRA_INTENT);
			if(inner!=null) line+=" around "+inner.getAction()+" text="+inner.getStringExtra(Intent.EXTRA_TEXT);
			System.out.println(line);
		}
	}
}
