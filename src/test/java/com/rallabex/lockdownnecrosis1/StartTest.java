/*
 * Follows a cold start through the logo and title fades into the main menu, then taps PLAY and
 * checks the mode screen.
 */
package com.rallabex.lockdownnecrosis1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest{
	@Test
	public void logoAndTitleFadeIntoTheMainMenuWherePlayLeadsToTheModes(){
		Phone phone=Games.start();
		bb__MyApp app=Games.app(phone);
		// the logo fades in, then out, on black
		phone.update(10);
		int logoIn=Games.pixel(phone,400,240);
		phone.update(25);
		int logoFull=Games.pixel(phone,400,240);
		// The low byte is blue: after 10 updates it is above zero but below its value at 35, so
		// the logo is still fading in.
		assertTrue((logoIn&0xFF)>0 && (logoIn&0xFF)<(logoFull&0xFF));
		phone.update(40);
		assertEquals("startup",app.bb_rallabex.bb_mode);
		// then the title fades in and out
		phone.update(20);
		assertTrue(app.bb_titlealpha>0.9f);
		assertTrue(Games.shows(phone,100,100,0x402060));
		while(!phone.inMainMenu()) phone.update(1);
		phone.update(1);
		assertTrue(Games.shows(phone,140,240,0x2060C0));
		phone.hold(200,240,1);
		phone.update(1);
		assertEquals(1,app.bb_menumode);
		assertTrue(Games.shows(phone,60,240,0x206080));
	}
}
