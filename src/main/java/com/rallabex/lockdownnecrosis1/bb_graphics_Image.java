package com.rallabex.lockdownnecrosis1;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * One bitmap cut into equal frames. The handle is the point of a frame that lands on the
 * position it is drawn at.
 */
class bb_graphics_Image{
	static int bb_DefaultFlags=0;

	Bitmap bb_bitmap;
	Rect[] bb_frames;
	int bb_width;
	int bb_height;
	float bb_handlex;
	float bb_handley;

	bb_graphics_Image(Bitmap bitmap,int width,int height,int frames,int flags){
		bb_bitmap=bitmap;
		bb_width=width;
		bb_height=height;
		bb_frames=new Rect[frames];
		// Frames wrap into rows: a 128-wide sheet of 32-wide frames has 4 columns, so frame 5 sits
		// at 32,32. A frame wider than the sheet still gets one column.
		int columns=Math.max(1,bitmap.getWidth()/width);
		for(int i=0;i<frames;i++){
			int x=(i%columns)*width;
			int y=(i/columns)*height;
			bb_frames[i]=new Rect(x,y,x+width,y+height);
		}
		// Flag 1 puts the handle at the frame's centre.
		if((flags&1)!=0){
			bb_handlex=width/2.0f;
			bb_handley=height/2.0f;
		}
	}

	public int bbm_Width(){
		return bb_width;
	}
}
