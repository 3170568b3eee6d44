/*
 * Absolute value of an int or a float, by Math.abs.
 */
package com.rallabex.lockdownnecrosis1;

class bb_math{
	static int bb_Abs(int x){
		return Math.abs(x);
	}
	static float bb_Abs2(float x){
		return Math.abs(x);
	}
}
