/*
 * Holds one channel's volume, rate and pan (1, 1 and 0 by default) and an int stream.
 */
package com.rallabex.lockdownnecrosis1;

class gxtkChannel{
	float volume=1,rate=1,pan=0;
	int stream;
}
