/*
 * Starts the app from its launcher intent under Robolectric and follows the chain of activities it
 * starts, printing each class name. Each activity is fully set up and given ten seconds of
 * simulated main-thread time. The activity it starts next becomes the next one launched, and the
 * loop ends when an activity starts none.
 */
package com.obberix.lednew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The README's start command: starts the app as a launcher would. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            // Each followed intent must name an explicit component that is an Activity subclass,
            // or this line throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println(type.getSimpleName());
            // Idling for simulated time also runs delayed tasks such as a splash countdown, so
            // activities that move on after a delay are still followed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
