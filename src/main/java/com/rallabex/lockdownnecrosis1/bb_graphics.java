/*
 * Every draw goes to bb_canvas, which MonkeyGame points at the view's bitmap. The colour, alpha,
 * blend and transform live in statics, and bbm_Paint turns them into the paint for each draw.
 * bbm_BeginRender must run before each frame's drawing to unwind what the last frame left on the
 * canvas. Images are drawn one frame at a time from the frame rectangles of bb_graphics_Image,
 * shifted by the handle. Text is drawn as frames of the font image.
 */
package com.rallabex.lockdownnecrosis1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the view's picture. Colour, alpha, blend and transform are kept between calls and reset
 * at the start of each render; the font is kept.
 */
class bb_graphics{
	static Canvas bb_canvas;
	static Paint bb_paint=new Paint();
	/**
	 * ADD sums colour channels, so overlapping additive draws get brighter; used when the blend is
	 * 1.
	 */
	static final PorterDuffXfermode bb_additive=new PorterDuffXfermode(PorterDuff.Mode.ADD);
	static float bb_red=255,bb_green=255,bb_blue=255,bb_alpha=1;
	static int bb_blend=0;
	static bb_graphics_Image bb_font;
	static int bb_firstchar;

	static void bbm_BeginRender(){
		// Count 1 is the canvas's first state, so any save left from the last frame is dropped.
		bb_canvas.restoreToCount(1);
		// The identity matrix undoes bb_Scale calls from the last frame; without it the scales
		// would multiply frame after frame.
		bb_canvas.setMatrix(new Matrix());
		bb_SetColor(255,255,255);
		bb_SetAlpha(1);
		bb_SetBlend(0);
	}

	static Bitmap bbm_LoadBitmap(String path){
		try(InputStream in=MonkeyGame.activity.getAssets().open(path)){
			return BitmapFactory.decodeStream(in);
		}catch(IOException e){
			return null;
		}
	}
	static bb_graphics_Image bb_LoadImage(String path,int frames,int flags){
		Bitmap bitmap=bbm_LoadBitmap(path);
		// A missing or undecodable file gives a null image, not an exception.
		if(bitmap==null) return null;
		// Frames sit side by side: a 256-wide strip of 4 frames gives frames 64 wide; a remainder
		// from the division is dropped.
		return new bb_graphics_Image(bitmap,bitmap.getWidth()/frames,bitmap.getHeight(),frames,flags);
	}
	static bb_graphics_Image bb_LoadImage2(String path,int frameWidth,int frameHeight,int frames,int flags){
		Bitmap bitmap=bbm_LoadBitmap(path);
		if(bitmap==null) return null;
		return new bb_graphics_Image(bitmap,frameWidth,frameHeight,frames,flags);
	}

	// The paint for the next draw: current alpha and blend; images are tinted by the colour,
	// shapes are filled with it.
	static Paint bbm_Paint(boolean image){
		// The paint is shared, so it is reset on each call; otherwise a filter or transfer mode
		// from one draw would carry into the next.
		bb_paint.reset();
		bb_paint.setAntiAlias(true);
		bb_paint.setFilterBitmap(true);
		int rgb=Color.rgb((int)bb_red,(int)bb_green,(int)bb_blue);
		if(!image){
			bb_paint.setColor(rgb);
		}else if(rgb!=Color.WHITE){
			bb_paint.setColorFilter(new LightingColorFilter(rgb,0));
		}
		// Alpha 0.5 becomes 127 after truncation.
		bb_paint.setAlpha((int)(bb_alpha*255));
		if(bb_blend==1) bb_paint.setXfermode(bb_additive);
		return bb_paint;
	}
	static void bb_DrawImage(bb_graphics_Image img,float x,float y,int frame){
		// Frames outside the image are skipped silently; bb_DrawText relies on this to skip
		// characters the font lacks.
		if(frame<0 || frame>=img.bb_frames.length) return;
		// With a centred 32-wide frame drawn at x 100, the handle is 16 and the frame covers x 84
		// to 116.
		bb_canvas.drawBitmap(img.bb_bitmap,img.bb_frames[frame],new RectF(x-img.bb_handlex,y-img.bb_handley,x-img.bb_handlex+img.bb_width,y-img.bb_handley+img.bb_height),bbm_Paint(true));
	}
	// Rotation is in degrees and turns anticlockwise on screen.
	static void bb_DrawImage2(bb_graphics_Image img,float x,float y,float rotation,float scaleX,float scaleY,int frame){
		bb_canvas.save();
		bb_canvas.translate(x,y);
		// Positive Canvas rotation turns clockwise on a screen whose y points down, so the angle
		// is negated.
		bb_canvas.rotate(-rotation);
		bb_canvas.scale(scaleX,scaleY);
		// Drawn at the origin after the translation, so rotation and scaling happen about the
		// handle point.
		bb_DrawImage(img,0,0,frame);
		bb_canvas.restore();
	}
	static void bb_DrawRect(float x,float y,float w,float h){
		bb_canvas.drawRect(x,y,x+w,y+h,bbm_Paint(false));
	}
	static void bb_DrawCircle(float x,float y,float r){
		bb_canvas.drawCircle(x,y,r,bbm_Paint(false));
	}
	static void bb_SetColor(float r,float g,float b){
		// Each channel is clamped: 300 becomes 255 and -5 becomes 0.
		bb_red=Math.max(0,Math.min(255,r));
		bb_green=Math.max(0,Math.min(255,g));
		bb_blue=Math.max(0,Math.min(255,b));
	}
	static void bb_SetAlpha(float a){
		bb_alpha=Math.max(0,Math.min(1,a));
	}
	static void bb_SetBlend(int blend){
		bb_blend=blend;
	}
	static void bb_Cls(float r,float g,float b){
		// drawColor fills the whole clip whatever the matrix, and Color.rgb is opaque, so alpha
		// and blend do not apply.
		bb_canvas.drawColor(Color.rgb((int)r,(int)g,(int)b));
	}
	static void bb_Scale(float sx,float sy){
		// Multiplies into the current matrix and stays until the next bbm_BeginRender.
		bb_canvas.scale(sx,sy);
	}
	static void bb_SetFont(bb_graphics_Image img,int firstChar){
		bb_font=img;
		bb_firstchar=firstChar;
	}
	// Each character is a frame of the font image; characters outside its frames are skipped.
	static void bb_DrawText(String text,float x,float y,float xalign,float yalign){
		if(bb_font==null) return;
		int w=bb_font.bb_width;
		int h=bb_font.bb_height;
		for(int i=0;i<text.length();i++){
			// xalign 0.5 centres the line: "AB" in an 8-wide font at x 100 starts at 92. With
			// firstchar 32, 'A' (65) uses frame 33.
			bb_DrawImage(bb_font,x-xalign*w*text.length()+i*w,y-yalign*h,text.charAt(i)-bb_firstchar);
		}
	}
	static int bb_DeviceWidth(){
		// Both sizes are 0 before the view is laid out.
		return MonkeyGame.activity.view.getWidth();
	}
	static int bb_DeviceHeight(){
		return MonkeyGame.activity.view.getHeight();
	}
}
