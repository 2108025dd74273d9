/*
 * The start: runs the app in its host, Robolectric. Starts the replacement servers on free local
 * ports and points the app at them, launches SplashPage, lets its 4-second timer run, opens the
 * activity that it started, prints that screen with its visible texts and saves it as a PNG.
 * Run it with: mvn -B -q test-compile exec:exec@start
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import sg.edu.np.mad_assignment_team_c.SplashPage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    public static void main(String[] args) throws Exception {
        // Retrofit and OkHttp answer on the main thread only on a host that calls itself Dalvik
        System.setProperty("java.vm.name", "Dalvik");
        DealsServer deals = new DealsServer();
        GamesServer games = new GamesServer();
        System.setProperty("cheapshark.url", deals.url());
        System.setProperty("twitch.url", games.url());
        System.setProperty("igdb.url", games.url());
        boolean ran = JUnitCore.runClasses(Start.class).wasSuccessful();
        deals.stop();
        games.stop();
        System.exit(ran ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashPage.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("Showing: " + page.getClass().getSimpleName());
        print(page.getWindow().getDecorView());
        View screen = page.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
