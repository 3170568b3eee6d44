/*
 * Uniform random floats from one shared generator: from 0 up to range, or from low up to high.
 */
package com.rallabex.lockdownnecrosis1;

import java.util.Random;

class bb_random{
	static Random bb_generator=new Random();

	static float bb_Rnd3(float range){
		return bb_generator.nextFloat()*range;
	}
	static float bb_Rnd2(float low,float high){
		return low+bb_generator.nextFloat()*(high-low);
	}
}
