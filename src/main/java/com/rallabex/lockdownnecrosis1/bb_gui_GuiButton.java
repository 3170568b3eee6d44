package com.rallabex.lockdownnecrosis1;

/**
 * A button on the 800x480 design screen, centred on bb_x, bb_y.
 */
class bb_gui_GuiButton{
	bb_graphics_Image bb_image=null;
	float bb_x=0.0f;
	float bb_y=0.0f;
	boolean bb_mouseover=false;

	public bb_gui_GuiButton bb_GuiButton_new(String image,String image2,String image3,float x,float y){
		// One frame with a centred handle, so bb_x, bb_y is the image's centre.
		bb_image=bb_graphics.bb_LoadImage(image,1,1);
		bb_x=x;
		bb_y=y;
		return this;
	}
	// Mouseover is a touch inside the image's box; true when a touch began there this update.
	public boolean bbm_Update(){
		// Touch is in device pixels: with bb_gscalex 2, x 800 becomes 400.
		float mx=bb_input.bb_MouseX()/bb_.bb_gscalex;
		float my=bb_input.bb_MouseY()/bb_.bb_gscaley;
		// The box is half-open: the left and top edges are inside, the right and bottom are not.
		boolean inside=mx>=bb_x-bb_image.bb_width/2.0f && mx<bb_x+bb_image.bb_width/2.0f && my>=bb_y-bb_image.bb_height/2.0f && my<bb_y+bb_image.bb_height/2.0f;
		bb_mouseover=inside && bb_input.bb_MouseDown(0)!=0;
		// Hits count presses since the last update, so one tap answers true in one update only.
		return inside && bb_input.bb_MouseHit(0)!=0;
	}
	public void bbm_Draw(){
		bb_graphics.bb_DrawImage(bb_image,bb_x,bb_y,0);
	}
}
