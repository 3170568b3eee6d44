package com.rallabex.lockdownnecrosis1;

import java.lang.reflect.Array;
import java.util.ArrayList;

class bb_std_lang{
	static final double D2R=Math.PI/180.0;
	static final double R2D=180.0/Math.PI;

	// A new array of the same type, n long, keeping the old elements up to n.
	static Object resizeArray(Object array,int n){
		// The component type is kept, so an int[] stays int[]. Growing pads with 0 or null;
		// shrinking drops the tail.
		Object resized=Array.newInstance(array.getClass().getComponentType(),n);
		System.arraycopy(array,0,resized,0,Math.min(n,Array.getLength(array)));
		return resized;
	}
	static int arrayLength(Object array){
		return Array.getLength(array);
	}
	// Splits on the literal separator and keeps empty parts: "A|b|" gives "A","b","".
	static String[] split(String text,String separator){
		ArrayList<String> parts=new ArrayList<String>();
		int start=0;
		int at;
		// The separator must be non-empty: an empty one matches at start every time, and start
		// never moves.
		while((at=text.indexOf(separator,start))>=0){
			parts.add(text.substring(start,at));
			start=at+separator.length();
		}
		// The last part is always added, so an empty text gives one empty string.
		parts.add(text.substring(start));
		return parts.toArray(new String[0]);
	}
}
