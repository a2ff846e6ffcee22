// Host side (Robolectric): an ActivityGroup is itself embedded (a tab of the main screen), so it
// takes the same parent lookup as ShadowEmbeddedActivity; its current activity is the real one.
package com.mirito.xhby.stub;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class ShadowEmbeddedActivityGroup extends ShadowEmbeddedActivity {
}
