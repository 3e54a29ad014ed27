/*
 * Checks that Preferences built from a Context, an AppActivity or a PreferenceActivity share one
 * store: a value put through one is read through the others, and a missing key yields the default.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceActivity;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	/**
	 * Bare PreferenceActivity, enough to exercise that constructor.
	 */
	public static class Settings extends PreferenceActivity {
	}

	@Test
	public void valueWrittenThroughOneConstructorIsReadThroughTheOthers() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		PreferenceActivity settings = Robolectric.buildActivity(Settings.class).setup().get();

		// The cast selects the Context constructor over the activity one.
		new Preferences((Context) activity).putValue("style", "Crew cut");

		assertEquals("Crew cut", new Preferences(activity).getValue("style", "none"));
		assertEquals("Crew cut", new Preferences(settings).getValue("style", "none"));
		assertEquals("none", new Preferences(activity).getValue("missing", "none"));
	}
}
