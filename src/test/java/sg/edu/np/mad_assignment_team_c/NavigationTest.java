/*
 * Checks the bottom navigation that the four signed-in pages share. Every tab starts its own page
 * when pressed from any other page, and starts nothing when pressed from its own. Logout asks for
 * confirmation first. Declining changes nothing; accepting empties the calculator, signs out and
 * starts LoginPage in a cleared task.
 */
package sg.edu.np.mad_assignment_team_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * TABS and PAGES are parallel: the tab at index i must start PAGES[i].
     */
    private static final int[] TABS = {R.id.nav_deals, R.id.nav_search, R.id.nav_wishlist, R.id.nav_calculator};
    private static final Class<?>[] PAGES = {MainPage.class, SearchPage.class, WishlistPage.class, CalculatorPage.class};

    @Test
    public void eachTabStartsItsPageFromTheOthersAndNothingFromItself() {
        Host.signedIn();
        for (int from = 0; from < PAGES.length; from++) {
            Activity page = Host.open(PAGES[from].asSubclass(Activity.class), null);
            for (int to = 0; to < TABS.length; to++) {
                Host.tab(page, TABS[to]);
                if (to == from) {
                    // Host.started takes the intent off the queue, so each check sees only what
                    // this tap started.
                    assertNull(Host.started());
                } else {
                    assertEquals(PAGES[to].getName(), Host.started().getComponent().getClassName());
                }
            }
        }
    }

    private static void answerLogout(Activity page, int button) {
        Host.tab(page, R.id.nav_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Either answer must close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logoutAsksFirstThenEmptiesTheCalculatorAndSignsOut() {
        for (Class<?> tab : PAGES) {
            // A fresh sign-in is needed for each page, because the positive answer in the previous
            // round signed out.
            Host.signedIn();
            // One deal is put in the calculator so that emptying it can be seen.
            SaleInfoPage.calculatorList.add(MainPage.salesModelList.get(0));
            Activity page = Host.open(tab.asSubclass(Activity.class), null);

            // Declining keeps the user signed in and starts nothing.
            answerLogout(page, DialogInterface.BUTTON_NEGATIVE);
            assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
            assertNull(Host.started());

            answerLogout(page, DialogInterface.BUTTON_POSITIVE);
            assertTrue(SaleInfoPage.calculatorList.isEmpty());
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            Intent login = Host.started();
            assertEquals(LoginPage.class.getName(), login.getComponent().getClassName());
            int cleared = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
            // Both flags must be set; masking ignores any other flags the intent carries.
            assertEquals(cleared, login.getFlags() & cleared);
        }
    }
}
