/*
 * Choices for how AdView animates switching between ad items.
 */
package com.mirito.xhby.ad;

public enum AdAnimation {
	ANIMATION_RANDOM,
	ANIMATION_NONE,
	ANIMATION_PUSH_UP,
	ANIMATION_PUSH_LEFT,
}
