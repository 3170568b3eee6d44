/*
 * Runs a company logo splash, a small menu and control panel, and a rotating text advert for the
 * game. The constructor fetches the advert list over HTTP and places the buttons and advert by
 * screen orientation. After that, the caller runs bbm_Update and bbm_Draw each frame; both branch
 * on the shared bb_mode string. It also runs bbm_AdUpdate and bbm_AdDraw, which share bb_adtime
 * and bb_adindex. bbm_ChooseMode is the only place the mode changes, and buttons that hand off to
 * another activity set bb_appsuspended first.
 */
package com.rallabex.lockdownnecrosis1;

class bb_rallabex_Rallabex{
	/**
	 * Set to true just before each hand-off to the browser or share sheet; nothing in this class
	 * clears it.
	 */
	boolean bb_appsuspended = false;
	
	/**
	 * One of "startup", "menu", "control panel" or "exit"; any other value makes Update and Draw
	 * do nothing and return 0.
	 */
	String bb_mode="";
	/**
	 * Logo fade counter shared by startup and exit; bbm_Update adds two per call, so it reaches
	 * 150 after 75 calls.
	 */
	int bb_logotime=0;
	float bb_logoalpha=0f;
	bb_graphics_Image bb_rallabex_logo=null;
	bb_graphics_Image bb_rallabex_web=null;
	
	String bb_advertising="";
	bb_graphics_Image bb_adfont=null;
	
	bb_gui_GuiButton bb_share=null;
	bb_gui_GuiButton bb_visitwebsite=null;
	bb_gui_GuiButton bb_viewotherapps=null;
	bb_gui_GuiButton bb_rateourapp=null;
	bb_gui_GuiButton bb_gotopanel=null;
	bb_gui_GuiButton bb_backtomenu=null;
	
	/**
	 * Centre of the advert text; bb_adwidth acts as a half-width, so the clickable strip spans
	 * adx±adwidth across and ady±12 down.
	 */
	float bb_adx=0f;
	float bb_adwidth=0f;
	float bb_ady=0f;
	bb_gui_GuiButton bb_rallabex_web_link=null;
	
	String bb_visitsitetext="";
	String bb_shareappsubject="";
	String bb_shareapptext="";
	String bb_viewotherapptext="";
	String bb_rateapptext="";
	
	/**
	 * Ticks since the current advert appeared, 0 to 150; it drives the fade and flash in
	 * bbm_AdDraw.
	 */
	int bb_adtime=0;
	/**
	 * Index of the current advert text in the split string; it stays even, and the advert's link
	 * sits at the next index.
	 */
	int bb_adindex=0;
	
	/**
	 * Startup and exit restart the logo fade from zero, while other modes leave the counters
	 * alone.
	 */
	public void bbm_ChooseMode( String newMode){
	    bb_mode=newMode;
	    if(bb_mode.compareTo("startup")==0){
	        bb_logotime=0;
	        bb_logoalpha=0f;
	        return;
	     }else if(bb_mode.compareTo("menu")==0){
	        return;
	     }else if(bb_mode.compareTo("control panel")==0){
	        return;
	    }else if(bb_mode.compareTo("exit")==0){
	        bb_logotime=0;
	        bb_logoalpha=0f;
	        return;
	    }
	    return;
	}
	
	public bb_rallabex_Rallabex bb_Rallabex_new(){
	    // The mode is set before any loading, so the first frames show the logo phase.
	    bbm_ChooseMode("startup");
	    bb_rallabex_logo=bb_graphics.bb_LoadImage("rallabex_logo.png",1,1);
	    bb_rallabex_web=bb_graphics.bb_LoadImage("rallabex_website.png",1,1);
	    
	    // The reply is a '|'-separated list of text and link pairs, trimmed of surrounding
	    // whitespace.
	    bb_advertising=mnet.HttpGet("http://vendor.example/ads/ads.txt",3000,5000).trim();
	    // An empty reply falls back to a single built-in text/link pair.
	    if(bb_advertising.length()==0) bb_advertising="Visit Vendor Today!|http://vendor.example/|";
	    // The 96 frames serve as glyphs for the font that bbm_AdDraw sets starting at character
	    // 32.
	    bb_adfont=bb_graphics.bb_LoadImage("adfont.png",96,1);
	    
	    // The screen counts as portrait when its width is less than its height; only landscape
	    // creates the web link button, so bb_rallabex_web_link stays null in portrait.
	    if(bb_graphics.bb_DeviceWidth()<bb_graphics.bb_DeviceHeight()){
	        bb_share=new bb_gui_GuiButton().bb_GuiButton_new("share1.png","","",100f,240f);
	        bb_visitwebsite=new bb_gui_GuiButton().bb_GuiButton_new("visit1.png","","",335f,240f);
	        bb_viewotherapps=new bb_gui_GuiButton().bb_GuiButton_new("otherapps1.png","","",100f,470f);
	        bb_rateourapp=new bb_gui_GuiButton().bb_GuiButton_new("rateapp1.png","","",335f,470f);
	        // The panel and back buttons share an image and a position: menu shows one and control
	        // panel the other, so the same tap toggles between them.
	        bb_gotopanel=new bb_gui_GuiButton().bb_GuiButton_new("soniqcontrol.png","","",100f,720f);
	        bb_backtomenu=new bb_gui_GuiButton().bb_GuiButton_new("soniqcontrol.png","","",100f,720f);
	        bb_adx=240f;
	        bb_adwidth=180f;
	        bb_ady=50f;
	    }else{
	        bb_share=new bb_gui_GuiButton().bb_GuiButton_new("share1.png","","",200f,100f);
	        bb_visitwebsite=new bb_gui_GuiButton().bb_GuiButton_new("visit1.png","","",400f,100f);
	        bb_viewotherapps=new bb_gui_GuiButton().bb_GuiButton_new("otherapps1.png","","",200f,240f);
	        bb_rateourapp=new bb_gui_GuiButton().bb_GuiButton_new("rateapp1.png","","",400f,240f);
	        bb_gotopanel=new bb_gui_GuiButton().bb_GuiButton_new("soniqcontrol.png","","",700f,400f);
	        bb_backtomenu=new bb_gui_GuiButton().bb_GuiButton_new("soniqcontrol.png","","",700f,400f);
	        bb_rallabex_web_link=new bb_gui_GuiButton().bb_GuiButton_new("rallabex_website.png","","",400f,450f);
	        bb_adx=400f;
	        bb_adwidth=300f;
	        bb_ady=50f;
	    }
	    return this;
	}
	
	public int bbm_Update(){
	    
	    if(bb_mode.compareTo("startup")==0){
	        bb_logotime+=1;
	        // After n calls bb_logotime is 2n. Alpha climbs 0.05 per call while the counter is
	        // below 75 (calls 1–37, capped at 1 from call 20), then drops 0.015 per call through
	        // call 75, ending near 0.43. A null logo skips this phase at once.
	        if(bb_logotime<150 && bb_rallabex_logo!=null){
	            bb_logotime+=1;
	            if(bb_logotime<75){
	                bb_logoalpha+=0.05f;
	                if(bb_logoalpha>1f) bb_logoalpha=1f;
	            }else{
	                bb_logoalpha-=0.015f;
	                if(bb_logoalpha<0f) bb_logoalpha=0f;
	            }//endif
	            // Returns 1 while the logo is still showing and 0 once the phase is over.
	            return 1;
	        }
	        return 0;
	    }else if(bb_mode.compareTo("menu")==0){
	        if(bb_gotopanel!=null && bb_gotopanel.bbm_Update()){ 
	        	bbm_ChooseMode("control panel");
	            
	        }
	    }else if(bb_mode.compareTo("control panel")==0){
	        // The buttons below are still polled in the same call, even after switching back to
	        // menu.
	        if(bb_backtomenu!=null && bb_backtomenu.bbm_Update()){
	        	bbm_ChooseMode("menu");
	        	
	        }
	        if(bb_share!=null && bb_share.bbm_Update()){
	            bb_appsuspended = true;
	            
	            extern.shareApp(bb_shareapptext);
	        }
	        if(bb_visitwebsite!=null && bb_visitwebsite.bbm_Update()){
	            bb_appsuspended = true;
	            extern.launchBrowser(bb_visitsitetext);
	        }
	        if(bb_viewotherapps!=null && bb_viewotherapps.bbm_Update()){
	            bb_appsuspended = true;
	            extern.launchBrowser(bb_viewotherapptext);
	        }
	        if(bb_rateourapp!=null && bb_rateourapp.bbm_Update()){
	            bb_appsuspended = true;
	            extern.launchBrowser(bb_rateapptext);
	        }
	    }else if(bb_mode.compareTo("exit")==0){
	        // Uses the same fade timing as startup; when it ends, or at once if there is no logo,
	        // the app exits.
	        bb_logotime+=1;
	        if(bb_logotime<150 && bb_rallabex_logo!=null){
	            bb_logotime+=1;
	            if(bb_logotime<75){
	                bb_logoalpha+=0.05f;
	                if(bb_logoalpha>1f) bb_logoalpha=1f;
	            }else{
	                bb_logoalpha-=0.015f;
	                if(bb_logoalpha<0f) bb_logoalpha=0f;
	            }//endif
	            return 1;
	        }
	        MonkeyTools.ExitApp();
	    }//end if
	    
	    return 0;
	}
	
	public void bbm_AdUpdate(){
		// The literal "no connection" disables adverts in both update and draw.
		if(bb_advertising.compareTo("no connection")==0) return;
	    bb_adtime+=1;
	    // the advertising string holds alternating text|url entries
	    if(bb_adtime>150){
	        bb_adindex+=2;
	        bb_adtime=0;
	        if(bb_adindex>bb_std_lang.arrayLength(bb_std_lang.split(bb_advertising,"|"))-2) bb_adindex=0; 
	    }//endif
	    // Only a hit with button 0 inside the advert strip counts.
	    if(bb_input.bb_MouseHit(0)!=0 && bb_input.bb_MouseY()>bb_ady-12f && bb_input.bb_MouseY()<bb_ady+12f && bb_input.bb_MouseX()>bb_adx-bb_adwidth && bb_input.bb_MouseX()<bb_adx+bb_adwidth){
	        String[] adparts=bb_std_lang.split(bb_advertising,"|");
	        // Opens the link only if it exists for the current pair and, once trimmed, is http or
	        // https.
	        if(bb_adindex>=0 && bb_adindex+1<adparts.length && bbm_IsWebLink(adparts[bb_adindex+1])){
	            bb_appsuspended = true;
	            extern.launchBrowser(adparts[bb_adindex+1].trim());
	        }
	    }
	}
	
	/**
	 * Checks the scheme case-insensitively after trimming; null never counts as a link.
	 */
	private static boolean bbm_IsWebLink(String link){
	    if(link==null) return false;
	    String lower=link.trim().toLowerCase(java.util.Locale.ROOT);
	    return lower.startsWith("http://") || lower.startsWith("https://");
	}
	
	
	
	public int bbm_Draw(){
		
		
		if(bb_mode.compareTo("startup")==0){
	        bb_graphics.bb_Cls(0f,0f,0f);
	        // Uses the same 150 limit as bbm_Update, so drawing stops when the fade counter
	        // finishes.
	        if(bb_rallabex_logo!=null && bb_logotime<150){
	            // Only the logo fades; the website image under it is drawn at full alpha.
	            bb_graphics.bb_SetAlpha(bb_logoalpha);
	            if(bb_graphics.bb_DeviceWidth()<bb_graphics.bb_DeviceHeight()){
	                bb_graphics.bb_DrawImage(bb_rallabex_logo,240f,400f,0);
	                bb_graphics.bb_SetAlpha(1f);
	                bb_graphics.bb_DrawImage(bb_rallabex_web,240f,650f,0);
	            }else{
	                bb_graphics.bb_DrawImage(bb_rallabex_logo,400f,240f,0);
	                bb_graphics.bb_SetAlpha(1f);
	                bb_graphics.bb_DrawImage(bb_rallabex_web,400f,400f,0);
	            }
	            return 1;
	        }
	        return 0; 
	    }else if(bb_mode.compareTo("control panel")==0){
	        if(bb_backtomenu!=null) bb_backtomenu.bbm_Draw();
	        if(bb_share!=null) bb_share.bbm_Draw();
	        if(bb_visitwebsite!=null) bb_visitwebsite.bbm_Draw();
	        if(bb_viewotherapps!=null) bb_viewotherapps.bbm_Draw();
	        if(bb_rateourapp!=null) bb_rateourapp.bbm_Draw();
	    }else if(bb_mode.compareTo("menu")==0){
	        if(bb_gotopanel!=null) bb_gotopanel.bbm_Draw();
	        return 0;
	    }else if(bb_mode.compareTo("exit")==0){
	        bb_graphics.bb_Cls(0f,0f,0f);
	        // Has no counter check here; bbm_Update exits the app once the counter reaches 150.
	        if(bb_rallabex_logo!=null){
	            bb_graphics.bb_SetAlpha(bb_logoalpha);
	            if(bb_graphics.bb_DeviceWidth()<bb_graphics.bb_DeviceHeight()){
	                bb_graphics.bb_DrawImage(bb_rallabex_logo,240f,400f,0);
	                bb_graphics.bb_SetAlpha(1f);
	                bb_graphics.bb_DrawImage(bb_rallabex_web,240f,650f,0);
	            }else{
	                bb_graphics.bb_DrawImage(bb_rallabex_logo,400f,240f,0);
	                bb_graphics.bb_SetAlpha(1f);
	                bb_graphics.bb_DrawImage(bb_rallabex_web,400f,400f,0);
	            }
	            return 1;
	        }
	        return 0;
	    }
	    return 0;
	}
	
	public void bbm_AdDraw(bb_graphics_Image originalFont){
	    if(bb_advertising.compareTo("no connection")==0) return;
	    // Swaps in the advert font; the caller's font comes back at the end through originalFont.
	    if(bb_adfont!=null) bb_graphics.bb_SetFont(bb_adfont,32);
	    bb_graphics.bb_SetAlpha(1f);
	    // Alpha rises from 0 to 1 over ticks 0–29 and falls from 1 to 0 over ticks 121–150; for
	    // example, tick 135 gives (150−135)/30 = 0.5.
	    if(bb_adtime<30) bb_graphics.bb_SetAlpha(bb_adtime/30f);
	    if(bb_adtime>120) bb_graphics.bb_SetAlpha(((150-bb_adtime)/30f));
	    // The text alternates between yellowish and white every 10 ticks.
	    if(bb_adtime%20<10){
	        bb_graphics.bb_SetColor(255f,255f,32f);
	    }else{
	        bb_graphics.bb_SetColor(255f,255f,255f);
	    }
	    String[] adparts=bb_std_lang.split(bb_advertising,"|");
	    if(bb_adindex>=0 && bb_adindex<adparts.length) bb_graphics.bb_DrawText(adparts[bb_adindex],bb_adx,bb_ady,0.5f,0.5f);
	    // Colour and alpha are reset so later drawing is unaffected.
	    bb_graphics.bb_SetColor(255f,255f,255f);
	    bb_graphics.bb_SetAlpha(1f);
	    if(originalFont!=null) bb_graphics.bb_SetFont(originalFont,32);
	}
	
}
