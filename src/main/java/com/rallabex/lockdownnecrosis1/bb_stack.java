/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rallabex.lockdownnecrosis1;

class bb_stack{
}
