/*
 * Checks the deals list with its paging and sort menu, the search page, the details page and the
 * cost calculator. All of them read from the local servers whose base URLs Host puts into system
 * properties. Host drives the pages: it idles the main looper and polls until network results
 * land, so assertions see finished loads. Several checks also read static lists that the pages
 * share: MainPage.salesModelList, SearchPage.salesModelList and SaleInfoPage.calculatorList. Each
 * test starts signed in on a MainPage that already shows its first 60 deals.
 */
package sg.edu.np.mad_assignment_team_c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class DealsTest {
    /**
     * Opened before each test by signIn; helpers and tests both use it.
     */
    private MainPage deals;

    @Before
    public void signIn() {
        deals = Host.signedIn();
    }

    /** Picks a sort option and checks that the list restarts from page 0 in that order. */
    private void assertSorted(int option, Function<SalesModel, String> field, int direction) {
        AutoCompleteTextView filter = deals.findViewById(R.id.filterText);
        filter.showDropDown();
        // Idling lets the drop-down popup lay out its rows before one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The popup's list is read through the private mPopup field, because the text view offers
        // no getter for it.
        ListView options = ((ListPopupWindow) ReflectionHelpers.getField(filter, "mPopup")).getListView();
        options.performItemClick(options.getChildAt(option), option, option);
        // A sort restarts from page 0, so the list drops back to 60 even after Load More made it
        // 62.
        Host.waitFor(() -> MainPage.salesModelList.size() == 60);
        for (int i = 1; i < 60; i++) {
            double before = Double.parseDouble(field.apply(MainPage.salesModelList.get(i - 1)));
            double after = Double.parseDouble(field.apply(MainPage.salesModelList.get(i)));
            // Direction 1 means ascending and -1 descending. For example, 5.99 before 4.99 gives
            // compare 1: that fails for 1 and passes for -1. Equal neighbours give 0 and pass
            // either way.
            assertTrue(option + " at " + i, direction * Double.compare(before, after) <= 0);
        }
    }

    @Test
    public void dealsListPagesOnLoadMoreAndEachSortAndEachNewPageStartsAgainFromPageZero() {
        List<View> rows = Host.rows(deals, R.id.salesRV, 60);
        assertEquals("Starfall Harbor", Host.text(rows.get(0), R.id.gameOnSaleTitle));
        assertEquals("$9.99", Host.text(rows.get(0), R.id.gameOnSaleNormalPrice));
        assertEquals("$5.99", Host.text(rows.get(0), R.id.gameOnSaleSalePrice));
        assertEquals(View.GONE, deals.findViewById(R.id.salesLoadBar).getVisibility());
        assertEquals(View.VISIBLE, deals.findViewById(R.id.loadMoreBtn).getVisibility());

        // Load More appends the next page to the shown list; here the next page adds 2 rows, for
        // 62 in all.
        Host.click(deals, R.id.loadMoreBtn);
        Host.rows(deals, R.id.salesRV, 62);

        assertSorted(1, SalesModel::getSalePrice, 1);
        assertSorted(2, SalesModel::getSalePrice, -1);
        assertSorted(3, SalesModel::getSteamRatingPercent, 1);
        assertSorted(4, SalesModel::getSteamRatingPercent, -1);
        // Option 0 orders by the number after the first four characters of the deal ID, so
        // "deal01" compares as 1.
        assertSorted(0, model -> model.getDealID().substring(4), 1);

        // Leaving through the search tab and coming back opens a fresh MainPage, which must load
        // page 0 again.
        Host.tab(deals, R.id.nav_search);
        Host.tab(Host.opened(SearchPage.class), R.id.nav_deals);
        MainPage again = Host.opened(MainPage.class);
        Host.waitFor(() -> again.findViewById(R.id.loadMoreBtn).getVisibility() == View.VISIBLE);
        assertEquals("Starfall Harbor", Host.text(Host.rows(again, R.id.salesRV, 60).get(0), R.id.gameOnSaleTitle));
        // The static list is shared by every MainPage, so a reload that appended instead of
        // restarting would show repeated IDs here.
        assertEquals(60, MainPage.salesModelList.stream().map(SalesModel::getDealID).distinct().count());
    }

    @Test
    public void aFailedOrRefusedPageStopsTheSpinnerSaysSoAndLoadMoreAsksForItAgain() throws IOException {
        String server = System.getProperty("cheapshark.url");
        // Two ways to fail: a path the server does not serve, and a local port where nothing
        // listens.
        for (String broken : new String[] {server + "missing/", Host.refused()}) {
            // Host.with restores the working URL once the page has opened, so the Load More click
            // below reaches the server.
            MainPage page = Host.with("cheapshark.url", broken, () -> {
                MainPage opened = Host.open(MainPage.class, null);
                Host.waitFor(() -> opened.findViewById(R.id.loadMoreBtn).getVisibility() == View.VISIBLE);
                return opened;
            });
            // A failed load must hide the spinner and show Load More again, so the user can retry.
            assertEquals(View.GONE, page.findViewById(R.id.salesLoadBar).getVisibility());
            assertEquals("Could not load deals", ShadowToast.getTextOfLatestToast());
            Host.click(page, R.id.loadMoreBtn);
            // The retry fetches page 0, so the first deal appears at the top.
            assertEquals("Starfall Harbor", Host.text(Host.rows(page, R.id.salesRV, 60).get(0), R.id.gameOnSaleTitle));
        }
    }

    @Test
    public void searchListsMatchesFromTheIconAndTheKeyboardAndSaysWhenThereAreNone() {
        SearchPage search = Host.open(SearchPage.class, null);
        EditText input = search.findViewById(R.id.searchInput);
        View error = search.findViewById(R.id.searchError);
        input.setText("knight");
        // An ACTION_UP one pixel inside the right edge lands on the field's search icon, which
        // sends the search.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, input.getRight() - 1, 1, 0));
        // Three deals match "knight"; each title must contain it.
        for (View row : Host.rows(search, R.id.searchRV, 3)) {
            assertTrue(Host.text(row, R.id.gameOnSaleTitle).contains("Knight"));
        }

        input.setText("lantern");
        // Sending through the keyboard's Done action is the second way to search.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.rows(search, R.id.searchRV, 6);

        // "Aurora" is a deal's title, but a blacklisted word: the server is never asked
        input.setText("Aurora");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The error shows as soon as the word is sent, before anything is loaded.
        assertEquals(View.VISIBLE, error.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Half a second of idling still leaves the list empty, so no result arrived.
        assertTrue(SearchPage.salesModelList.isEmpty());

        input.setText("no such game");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A real search hides the error first, then shows it once the server returns no rows.
        assertEquals(View.GONE, error.getVisibility());
        Host.waitFor(() -> error.getVisibility() == View.VISIBLE);
    }

    /** Taps a row of a list and waits until the details page has the game's info. */
    private static SaleInfoPage details(Activity list, int view, int count, int row) {
        Host.rows(list, view, count).get(row).performClick();
        SaleInfoPage page = Host.opened(SaleInfoPage.class);
        Host.waitFor(() -> page.findViewById(R.id.infoCLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.infoPBar).getVisibility());
        return page;
    }

    /** A new search page that has sent the title from the keyboard. */
    private static SearchPage searched(String title) {
        SearchPage search = Host.open(SearchPage.class, null);
        EditText input = search.findViewById(R.id.searchInput);
        input.setText(title);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return search;
    }

    private static int color(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void detailsShowTheDealAndItsGameAndOpenTheStoreAndMetacritic() throws IOException {
        SaleInfoPage page = details(deals, R.id.salesRV, 60, 0);
        assertEquals("Starfall Harbor", Host.text(page, R.id.dealTitle));
        assertEquals("$9.99", Host.text(page, R.id.nPrice));
        // The normal price is drawn with a strike-through, set in its paint flags.
        assertTrue((((TextView) page.findViewById(R.id.nPrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$5.99", Host.text(page, R.id.sPrice));
        assertEquals("91", Host.text(page, R.id.metacriticScore));
        // 91 is above 70, so it falls in the green band that RulesTest checks.
        assertEquals(Color.parseColor("#FF36C637"), color(page, R.id.metacriticScore));
        assertEquals("Not Found", Host.text(page, R.id.metacriticLinkText));
        assertTrue(Host.text(page, R.id.descriptionText).startsWith("Sail between floating islands"));
        assertEquals("88", Host.text(page, R.id.igdbRating));
        Host.click(page, R.id.storePage);
        Intent store = Host.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the deal's ID, "deal01".
        assertEquals("https://www.cheapshark.com/redirect?dealID=deal01", store.getDataString());

        page = details(deals, R.id.salesRV, 60, 1);
        assertEquals("Not Found", Host.text(page, R.id.metacriticScore));
        assertEquals("35", Host.text(page, R.id.igdbRating));
        // 35 is the top of the red band, so the rating is drawn in red.
        assertEquals(Color.RED, color(page, R.id.igdbRating));

        page = details(deals, R.id.salesRV, 60, 2);
        assertEquals("Information Unavailable. Head to the store to find out more!", Host.text(page, R.id.descriptionText));
        assertEquals("Not found", Host.text(page, R.id.igdbRating));
        Host.click(page, R.id.metacriticLinkText);
        // This deal has no score, but it does have a link, built from the game's name.
        assertEquals("https://www.metacritic.com//game/pc/iron-lantern/", Host.started().getDataString());

        // A search result opens the same details page, with that game's own description.
        page = details(searched("Iron Knight"), R.id.searchRV, 1, 0);
        assertEquals("Iron Knight", Host.text(page, R.id.dealTitle));
        assertTrue(Host.text(page, R.id.descriptionText).startsWith("A lone knight"));
        assertEquals("Not found", Host.text(page, R.id.igdbRating));

        String games = System.getProperty("igdb.url");
        // Three broken settings: the "twitch.url" endpoint at a missing path, at a refused port,
        // and the "igdb.url" endpoint at a missing path. Each one must leave the fallback
        // description.
        String[][] broken = {{"twitch.url", games + "missing/"}, {"twitch.url", Host.refused()}, {"igdb.url", games + "missing/"}};
        for (String[] setting : broken) {
            // The setting stays changed until the details page has finished loading, and is
            // restored after.
            page = Host.with(setting[0], setting[1], () -> details(deals, R.id.salesRV, 60, 0));
            assertEquals("Information Unavailable. Head to the store to find out more!", Host.text(page, R.id.descriptionText));
        }
    }

    private static void assertTotals(Activity page, String normal, String saved, String total) {
        assertEquals(normal, Host.text(page, R.id.totalNormalPrice));
        assertEquals(saved, Host.text(page, R.id.totalSavedPrice));
        assertEquals(total, Host.text(page, R.id.totalPrice));
    }

    @Test
    public void calculatorTotalsTheAddedDealsAndFollowsARemoval() {
        // With nothing added, each total prints as "$0.0", the plain text form of a double zero.
        assertTotals(Host.open(CalculatorPage.class, null), "$0.0", "$0.0", "$0.0");
        for (int row = 0; row < 2; row++) {
            SaleInfoPage page = details(deals, R.id.salesRV, 60, row);
            Host.click(page, R.id.addCostCalculator);
            assertEquals("Remove from Cost Calculator", Host.text(page, R.id.addCostCalculator));
        }
        // The same deal reached through search already shows as added, so membership is not tied
        // to which list opened the page.
        assertEquals("Remove from Cost Calculator", Host.text(details(searched("Starfall Harbor"), R.id.searchRV, 1, 0), R.id.addCostCalculator));
        // The controller is kept so the page can be paused and resumed later, making it read the
        // list again.
        ActivityController<CalculatorPage> calculator = Robolectric.buildActivity(CalculatorPage.class).setup();
        List<View> rows = Host.rows(calculator.get(), R.id.calculatorRV, 2);
        assertEquals("$29.99", Host.text(rows.get(1), R.id.calcNormal));
        // Normal total: 9.99 + 29.99 = 39.98. Paid total: 5.99 + 9.0 = 14.99. Saved: 39.98 - 14.99
        // = 24.99.
        assertTotals(calculator.get(), "$39.98", "$24.99", "$14.99");

        // Row 0 of the calculator is the first deal added, so it opens as already added.
        SaleInfoPage page = details(calculator.get(), R.id.calculatorRV, 2, 0);
        assertEquals("Remove from Cost Calculator", Host.text(page, R.id.addCostCalculator));
        Host.click(page, R.id.addCostCalculator);
        assertEquals("Add to Cost Calculator", Host.text(page, R.id.addCostCalculator));
        // Pausing and resuming makes the page rebuild from calculatorList, which now holds one
        // deal.
        calculator.pause().resume();
        Host.rows(calculator.get(), R.id.calculatorRV, 1);
        // Only the second deal is left: 29.99 - 9.0 = 20.99 saved, and the paid total prints as
        // "$9.0".
        assertTotals(calculator.get(), "$29.99", "$20.99", "$9.0");
    }
}
