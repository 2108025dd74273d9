/*
 * Checks that SplashPage starts LoginPage and finishes itself only after four seconds have passed.
 */
package sg.edu.np.mad_assignment_team_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensLoginOnceItsFourSecondsAreOver() {
        SplashPage splash = Host.open(SplashPage.class, null);
        // At 3.9 seconds nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(Host.started());
        // Another 0.2 seconds passes the four-second mark, so LoginPage must be started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginPage.class.getName(), Host.started().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
