/*
 * Robolectric tests, run with real graphics, of what the main menu opens in other apps and how the
 * game behaves after it does. A local server started on a temporary file supplies the advert list,
 * and the tests read the picture's pixels to see whether an advert line shows. Each tap is checked
 * through the intent the activity started: its action and its data string. The last two tests
 * compare pressing Home after launching a link with pressing it without one.
 */
package com.rallabex.lockdownnecrosis1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinksTest{
	@Rule
	public TemporaryFolder folder=new TemporaryFolder();

	Phone menuWithAdverts(String ads) throws Exception{
		File file=folder.newFile();
		Files.writeString(file.toPath(),ads);
		// Started before Games.inMenu, so the server is up by the time the menu is reached.
		AdServer.start(file);
		return Games.inMenu();
	}

	static void assertViews(String link,Intent intent){
		assertEquals(Intent.ACTION_VIEW,intent.getAction());
		assertEquals(link,intent.getDataString());
	}

	// Whether the advert's line at the top of the menu shows any of its bright text.
	static boolean advertShows(Phone phone){
		// Scans a 500 by 30 pixel band at the top of the picture; a pixel whose red and green both
		// pass 200 counts as bright, as white or yellow text would.
		for(int x=150;x<650;x++){
			for(int y=20;y<50;y++){
				int p=Games.pixel(phone,x,y);
				if((p>>16&0xFF)>200 && (p>>8&0xFF)>200) return true;
			}
		}
		return false;
	}

	@Test
	public void advertShowsEachEntryInTurnAndATapOpensItsLink() throws Exception{
		// Entries are name and link pairs joined by "|", with a trailing "|" before the newline.
		Phone phone=menuWithAdverts("First game|https://one.example/|Second game|http://two.example/|\n");
		phone.update(40);
		assertTrue(advertShows(phone));
		phone.hold(400,50,1);
		assertViews("https://one.example/",phone.started());
		// 150 updates on, a tap opens the second link; 151 more and it opens the first again, so
		// the advert wraps after its last entry.
		phone.update(150);
		phone.hold(400,50,1);
		assertViews("http://two.example/",phone.started());
		phone.update(151);
		phone.hold(400,50,1);
		assertViews("https://one.example/",phone.started());
	}

	@Test
	public void anEmptyReplyFallsBackToTheBuiltInAdvert() throws Exception{
		// A reply of only blanks and a newline counts as empty.
		Phone phone=menuWithAdverts("  \n");
		phone.update(40);
		assertTrue(advertShows(phone));
		phone.hold(400,50,1);
		assertViews("http://vendor.example/",phone.started());
	}

	@Test
	public void withNoServerTheAdvertNeitherShowsNorAnswers() throws Exception{
		// A file is served and the server stopped at once, so nothing answers when the menu is
		// reached.
		AdServer.start(folder.newFile());
		AdServer.stop();
		Phone phone=Games.inMenu();
		phone.update(40);
		assertFalse(advertShows(phone));
		phone.hold(400,50,1);
		assertNull(phone.started());
	}

	@Test
	public void controlPanelHandsTheTextsFromOnCreateToOtherApps(){
		Phone phone=Games.inMenu();
		bb_rallabex_Rallabex panel=Games.app(phone).bb_rallabex;
		// The tap at (100,400) opens the control panel here and closes it again at the end of the
		// test.
		phone.hold(100,400,1);
		assertEquals("control panel",panel.bb_mode);
		phone.hold(200,100,1);
		Intent chooser=phone.started();
		assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
		// The share intent is wrapped in a chooser and carried as the chooser's EXTRA_INTENT.
		Intent share=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND,share.getAction());
		assertEquals("Lockdown:Necrosis - a great new game by Greyfield Games - get it here: market://details?id=com.rallabex.lockdownnecrosis1",share.getStringExtra(Intent.EXTRA_TEXT));
		phone.hold(400,100,1);
		assertViews("http://www.greyfield.example/",phone.started());
		phone.hold(200,240,1);
		assertViews("market://search?q=pub:%22GREYFIELD%20GAMES%22",phone.started());
		phone.hold(400,240,1);
		assertViews("market://details?id=com.rallabex.lockdownnecrosis1",phone.started());
		phone.hold(100,400,1);
		assertEquals("menu",panel.bb_mode);
	}

	@Test
	public void websiteButtonOpensTheWebsite(){
		Phone phone=Games.inMenu();
		phone.hold(400,450,1);
		assertViews("http://www.greyfield.example/",phone.started());
	}

	@Test
	public void afterALaunchTheGameComesBackWithTheLogoAndMusic(){
		Phone phone=Games.inMenu();
		phone.hold(400,450,1);
		// After a launch, Home keeps the activity alive and sends the game back to its startup
		// logo with the music playing.
		phone.home();
		assertFalse(phone.game.isFinishing());
		assertTrue(bb_audio.bb_music.isPlaying());
		assertEquals("startup",Games.app(phone).bb_rallabex.bb_mode);
		phone.update(35);
		// 35 updates in, the logo covers the centre with light grey; by 80 updates the game is
		// back at the menu.
		assertTrue(Games.shows(phone,400,240,0xE0E0E0));
		phone.update(45);
		assertEquals("menu",Games.app(phone).bb_rallabex.bb_mode);
	}

	@Test
	public void aPlainPauseClosesTheGame(){
		Phone phone=Games.inMenu();
		// With no launch before it, Home finishes the activity and stops the music.
		phone.home();
		assertTrue(phone.game.isFinishing());
		assertNull(bb_audio.bb_music);
	}
}
