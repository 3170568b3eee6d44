/*
 * Connects the game to Android: each static helper builds one intent and starts it straight away
 * on the game's activity.
 */
package com.rallabex.lockdownnecrosis1;

import android.content.Intent;
import android.net.Uri;

class extern{

	//------------------------------------------------------------------------------------
	//					External connections
	//------------------------------------------------------------------------------------
	static void launchBrowser(String url){
		Uri uriUrl = Uri.parse(url);
		// An ACTION_VIEW intent lets the system choose the app that handles the parsed URI.
		Intent launchBrowserActivity = new Intent(Intent.ACTION_VIEW, uriUrl);
		MonkeyGame.activity.startActivity(launchBrowserActivity);
	}
	
	static void launchEmail(String emailAddr,String emailBody){
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		// The first argument goes into the subject extra, not a recipient; the body goes into
		// EXTRA_TEXT.
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailAddr);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
		MonkeyGame.activity.startActivity(emailIntent);
	}

	
	static void shareApp(String shareBody){
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/html");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		// Wraps the send intent in a chooser titled "Share using" so the user picks the target
		// app.
		MonkeyGame.activity.startActivity(Intent.createChooser(sharingIntent, "Share using"));
	}
}
