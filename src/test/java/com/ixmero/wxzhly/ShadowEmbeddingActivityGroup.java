package com.ixmero.wxzhly;

import android.app.Activity;
import android.app.ActivityGroup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host fix: Robolectric's ShadowActivityGroup answers getCurrentActivity() from a field that only
 * tests set; the platform answers with the current page of the group's LocalActivityManager. A
 * group embedded in another group also gets its real parent (see ShadowEmbeddedActivity).
 */
@Implements(ActivityGroup.class)
public class ShadowEmbeddingActivityGroup extends ShadowActivityGroup {
	@RealObject
	ActivityGroup group;

	@Implementation
	protected Activity getCurrentActivity() {
		Activity current = super.getCurrentActivity();
		return current != null ? current : group.getLocalActivityManager().getCurrentActivity();
	}

	@Implementation
	protected Activity getParent() {
		Activity parent = super.getParent();
		return parent != null ? parent : (Activity) ReflectionHelpers.getField(group, "mParent");
	}
}
