/*
 * Checks that deals added from their details page appear in the wishlist in the order they were
 * added. It also checks that removing one from its own details page leaves the other listed.
 */
package sg.edu.np.mad_assignment_team_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishlistTest {
    @Test
    public void addedDealsAreListedAndOneCanBeRemovedFromItsDetails() {
        MainPage deals = Host.signedIn();
        // A closed wishlist page no longer follows the database
        Robolectric.buildActivity(WishlistPage.class).setup().destroy();
        // Keeps the list the closed page was using; it must stay empty while the inserts below
        // happen.
        List<SalesModel> closed = WishlistPage.list;
        for (int row = 0; row < 2; row++) {
            Host.rows(deals, R.id.salesRV, 60).get(row).performClick();
            // Each tap on the details page's wishlist button inserts that deal.
            Host.click(Host.opened(SaleInfoPage.class), R.id.btnWishlistAction);
            assertEquals("Record is inserted", ShadowToast.getTextOfLatestToast());
        }
        SalesModel first = MainPage.salesModelList.get(0);
        SalesModel second = MainPage.salesModelList.get(1);
        assertTrue(closed.isEmpty());

        Host.tab(deals, R.id.nav_wishlist);
        // Opening through the tab starts a new wishlist page, which loads both records.
        WishlistPage wishlist = Host.opened(WishlistPage.class);
        List<View> rows = Host.rows(wishlist, R.id.wishlistRV, 2);
        assertEquals(first.title, Host.text(rows.get(0), R.id.wishlistTitle));
        assertEquals(first.normalPrice, Host.text(rows.get(0), R.id.wishlistRetailPrice));
        assertEquals(first.salePrice, Host.text(rows.get(0), R.id.wishlistSalePrice));
        assertEquals(second.title, Host.text(rows.get(1), R.id.wishlistTitle));

        // The first deal is also put in the calculator, so its details page must show both states
        // at once.
        SaleInfoPage.calculatorList.add(first);
        rows.get(0).performClick();
        SaleInfoPage details = Host.opened(SaleInfoPage.class);
        assertEquals(first.title, Host.text(details, R.id.dealTitle));
        assertEquals("Remove from Cost Calculator", Host.text(details, R.id.addCostCalculator));
        assertEquals("Remove from Wishlist", Host.text(details, R.id.btnWishlistAction));
        Host.click(details, R.id.btnWishlistAction);
        assertEquals("Removed from wishlist", ShadowToast.getTextOfLatestToast());
        // Removing starts a new wishlist page, which lists only the second deal.
        rows = Host.rows(Host.opened(WishlistPage.class), R.id.wishlistRV, 1);
        assertEquals(second.title, Host.text(rows.get(0), R.id.wishlistTitle));
    }
}
