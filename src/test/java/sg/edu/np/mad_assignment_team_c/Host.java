package sg.edu.np.mad_assignment_team_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import stubs.DealsServer;
import stubs.GamesServer;

/** Test helpers: the replacement servers behind the app's settings, and driving its pages. */
final class Host {
    /**
     * The stub refuses a second account with the same email for the whole process, so each
     * signedIn() needs a new address.
     */
    private static int accounts;

    static {
        // Runs before any page reads these settings; both game settings point at the same server.
        try {
            System.setProperty("cheapshark.url", new DealsServer().url());
            String games = new GamesServer().url();
            System.setProperty("twitch.url", games);
            System.setProperty("igdb.url", games);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Signs out and empties the calculator, as a fresh start of the app has them. */
    static void reset() {
        FirebaseAuth.getInstance().signOut();
        SaleInfoPage.calculatorList.clear();
    }

    /** A new account, signed in, on MainPage with its first page of deals. */
    static MainPage signedIn() {
        reset();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("user" + ++accounts + "@example.com", "secret1");
        MainPage page = open(MainPage.class, null);
        rows(page, R.id.salesRV, 60);
        return page;
    }

    /** A local base URL where nothing listens, so requests to it are refused. */
    static String refused() throws IOException {
        // Port 0 lets the system pick a free port; closing the socket right away leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Runs the steps with a setting changed, then puts it back. */
    static <T> T with(String key, String value, Supplier<T> steps) {
        String old = System.getProperty(key);
        System.setProperty(key, value);
        try {
            return steps.get();
        } finally {
            // Runs even when the steps throw, so a failed test leaves the setting as it found it.
            System.setProperty(key, old);
        }
    }

    static <T extends Activity> T open(Class<T> page, Intent intent) {
        // setup() takes the page through create, start and resume.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Opens the page that the app started last, which must be of the given class. */
    static <T extends Activity> T opened(Class<T> page) {
        // Each call takes the next started intent off the queue, so a second call sees the
        // following one, or null.
        Intent next = started();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return open(page, next);
    }

    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void waitFor(BooleanSupplier done) {
        // At most 400 rounds, each moving the main looper on by 20 ms and sleeping 10 ms of real
        // time for background requests; that is about 4 s before the final assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(10_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The rows that a page's list shows, once it shows the given number of them. */
    static List<View> rows(Activity page, int list, int count) {
        RecyclerView view = page.findViewById(list);
        // Both counts have to match, so the rows are laid out and not only held by the adapter.
        waitFor(() -> view.getAdapter().getItemCount() == count && view.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add(view.getChildAt(i));
        }
        return rows;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        // Runs the work that the click posted, so its results can be checked right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tab(Activity page, int item) {
        BottomNavigationView navigation = page.findViewById(R.id.bottomNavigationView);
        navigation.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
