/*
 * Checks the splash screen under Robolectric. With the ad SDK stubbed, one ad view goes into
 * splashFrame and splashImage is hidden. MainActivity is started once the ad ends. The splash and
 * secondary config strings become stored on/off switches.
 */
package com.obberix.lednew.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.obberix.lednew.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.Constants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheAdThenGoesToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle runs the stub SDK's posted load, which is what puts the ad view into the frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, splash.splashFrame.getChildCount());
        assertEquals(View.GONE, splash.splashImage.getVisibility());
        // Five seconds of main-looper time covers the stub ad's 3 s countdown, after which the
        // activity must have started MainActivity and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void switchIsOnWhenConfigIsEmptyOrAtLeastOne() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Configs at even indexes ("" and "2") must turn both switches on, and those at odd
        // indexes ("0" and "abc") must turn them off.
        String[] configs = {"", "0", "2", "abc"};
        for (int i = 0; i < configs.length; i++) {
            // commit writes synchronously, so both configs are stored before the activity is
            // created.
            preferences.edit().putString(Constants.KEY_SPLASH_CONFIG, configs[i]).putString(Constants.KEY_SECONDARY_CONFIG, configs[i]).commit();
            // Only create runs, so the switches must be written during onCreate.
            Robolectric.buildActivity(SplashActivity.class).create();
            // The default given to getBoolean is the opposite of the expected value, so a switch
            // that was never written fails the check.
            assertEquals(configs[i], i % 2 == 0, preferences.getBoolean(Constants.KEY_SPLASH_SWITCH, i % 2 != 0));
            assertEquals(configs[i], i % 2 == 0, preferences.getBoolean(Constants.KEY_SECONDARY_SWITCH, i % 2 != 0));
        }
    }
}
