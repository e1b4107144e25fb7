/*
 * Checks milliSecondsToTimer on zero, on a value just under 66 s that truncates to "1:05", and on
 * ten minutes, which gives two minute digits.
 */
package com.ixvavik.bhagwanbhaktiringtones;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void timesAreMinutesAndTwoDigitSeconds() {
        // Built but not set up: Utils only stores the activity.
        Utils utils = new Utils(Robolectric.buildActivity(MainActivity.class).get());

        assertEquals("0:00", utils.milliSecondsToTimer(0));
        assertEquals("1:05", utils.milliSecondsToTimer(65999));
        assertEquals("10:00", utils.milliSecondsToTimer(600000));
    }
}
