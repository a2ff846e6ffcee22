// Host side (Robolectric): ShadowActivity answers getParent() from its own field, which only its
// setParent fills, so a child of an ActivityGroup saw no parent. This answers with the parent that
// Activity.attach recorded.
package com.mirito.xhby.stub;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity {
	@RealObject
	Activity real;

	@Implementation
	protected Activity getParent() {
		// A parent given to setParent wins over mParent.
		Activity parent = super.getParent();
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(real, "mParent");
	}
}
