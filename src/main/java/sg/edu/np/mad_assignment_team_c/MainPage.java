/*
 * Shows a paged list of game deals fetched from the CheapShark deals API, and lets the user sort
 * it, page through it and move to other screens. onCreate sets up the views, the sort dropdown and
 * the buttons, then calls runAsyncSalesData. That method builds a Retrofit client and enqueues
 * either a plain or a sorted request. Its callback appends each returned deal to the static
 * salesModelList, and loadRV attaches a new adapter over that list. The page, filtered, sortBy and
 * desc fields hold the current query, so the load-more button and the dropdown both reissue it
 * through the same method, and a failed request goes through showLoadFailed so the next tap
 * retries that page.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainPage extends AppCompatActivity {
    /**
     * Static, so SaleInfoPage can read the tapped deal from it; onCreate and a filter change empty
     * it, and each response appends to it.
     */
    static ArrayList<SalesModel> salesModelList = new ArrayList<>();
    RecyclerView recyclerView;
    SalesAdapter adapter;
    AutoCompleteTextView autoCompleteTextView;
    FirebaseAuth mAuth;
    ProgressBar pBar;
    Button loadMore;
    static FirebaseUser user;
    NestedScrollView nestedScrollView;
    FloatingActionButton returnToTop;
    /**
     * 1 when a sort option is chosen, which makes runAsyncSalesData send sortBy and desc; 0 sends
     * the plain deals request, and those two fields are then ignored.
     */
    int filtered = 0;
    /**
     * Passed to the sorted request as it stands; the dropdown only ever sets it to 0 or 1.
     */
    int desc = 0;
    String sortBy = null;

    // Client credentials
    String clientId = "YOUR_CLIENT_ID";
    String clientSecret = "YOUR_CLIENT_SECRET";

    // For pagination
    int page = 0;

    /**
     * Returning true lets the bar show the tapped item as selected. The three screen items start
     * their activity and return true, while the deals item returns true and does nothing.
     */
    private NavigationBarView.OnItemSelectedListener navListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch(item.getItemId()) {
                case R.id.nav_deals:
                    return true;
                case R.id.nav_wishlist:
                    startActivity(new Intent(getApplicationContext(), WishlistPage.class));
                    return true;
                case R.id.nav_calculator:
                    startActivity(new Intent(getApplicationContext(), CalculatorPage.class));
                    return true;
                case R.id.nav_search:
                    startActivity(new Intent(getApplicationContext(), SearchPage.class));
                    return true;
                case R.id.nav_logout:
                    new MaterialAlertDialogBuilder(MainPage.this)
                                .setTitle("Confirm Logout")
                                .setMessage("Are you sure you would like to log out?")
                        .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logging out also empties the static calculator list held by
                                // SaleInfoPage, so the next account does not see the previous
                                // one's entries.
                                SaleInfoPage.calculatorList.clear();
                                mAuth = FirebaseAuth.getInstance();
                                mAuth.signOut();
                                // NEW_TASK together with CLEAR_TASK removes every activity of this
                                // task, so Back from the login screen cannot return to a signed-in
                                // page.
                                startActivity(new Intent(getApplicationContext(), LoginPage.class)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            }
                        })
                    .setNegativeButton("No!", null)
                    .show();
                    // Returns false so the bar stays on deals while the dialog is open, and stays
                    // there if the user picks No.
                    return false;
            }
            
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);

        // Resetting the deals, so a new page starts from the first page of deals once
        salesModelList.clear();

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setSelectedItemId(R.id.nav_deals);
        bottomNavigationView.setOnItemSelectedListener(navListener);

        recyclerView = findViewById(R.id.salesRV);
        pBar = findViewById(R.id.salesLoadBar);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        loadMore = findViewById(R.id.loadMoreBtn);
        returnToTop = findViewById(R.id.returnToTopBtn);

        // The first adapter wraps the list, which is still empty at this point; each successful
        // response later replaces it through loadRV.
        adapter = new SalesAdapter(MainPage.this, salesModelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainPage.this));
        recyclerView.setAdapter(adapter);

        // Get auth instance
        mAuth = FirebaseAuth.getInstance();

        autoCompleteTextView = findViewById(R.id.filterText);
        String[] optionsList = {"Default", "Price: Ascending", "Price: Descending", "Reviews: Lowest", "Reviews: Highest", };
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.activity_sales_filter_options, optionsList);
        // Passing false sets the shown text without filtering the dropdown, so every option stays
        // listed on the first open.
        autoCompleteTextView.setText(arrayAdapter.getItem(0), false);
        autoCompleteTextView.setAdapter(arrayAdapter);
        // Picking any option, even the current one, empties the list and resets page to 0, so the
        // chosen order starts again from the first page instead of being appended to the old
        // results.
        autoCompleteTextView.setOnItemClickListener((adapterView, view, position, id) -> {
            salesModelList.clear();
            page = 0;
            String item = adapterView.getItemAtPosition(position).toString();
            if (item.equals(arrayAdapter.getItem(1))) {
                // Lowest price
                filtered = 1;
                desc = 0;
                sortBy = "Price";
            } else if (item.equals(arrayAdapter.getItem(2))) {
                // Highest price
                filtered = 1;
                desc = 1;
                sortBy = "Price";
            } else if (item.equals(arrayAdapter.getItem(3))) {
                // Lowest reviews
                filtered = 1;
                desc = 1;
                sortBy = "Reviews";
            } else if (item.equals(arrayAdapter.getItem(4))) {
                // Highest reviews
                filtered = 1;
                desc = 0;
                sortBy = "Reviews";
            } else {
                filtered = 0;
            }

            // After Default is picked, sortBy keeps its last value, but filtered = 0 makes
            // runAsyncSalesData ignore it.
            runAsyncSalesData(page, filtered, sortBy, desc);
        });

        // Run async cheap shark deals api
        runAsyncSalesData(page, filtered, sortBy, desc);

        // Pagination
        loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field moves on before the request, so after page 0 has loaded, a tap asks
                // for page 1; if that fails, showLoadFailed moves the field back to 0.
                page++;
                // The button stays hidden until the callback shows it again, so a second tap
                // cannot advance page while a request is still pending.
                loadMore.setVisibility(View.GONE);
                pBar.setVisibility(View.VISIBLE);

                // Run async api with page updated
                runAsyncSalesData(page, filtered, sortBy, desc);
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The button shows once the list is scrolled down and hides again at the top.
                if (scrollY > 0) {
                    returnToTop.setVisibility(View.VISIBLE);
                } else if (scrollY < 200) {
                    returnToTop.setVisibility(View.GONE);
                }
            }
        });

        returnToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nestedScrollView.smoothScrollTo(0, 0);
            }
        });


    }

    /**
     * The parameters shadow the fields of the same names, so the callbacks below see the page that
     * was requested, even if the field changes before the response arrives.
     */
    public void runAsyncSalesData(int page, int filtered, String sortBy, int desc) {
        // Retrofit to get CheapSharks API
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cheapshark.url", "https://www.cheapshark.com/api/1.0/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // A new Retrofit client and API proxy are built on every call. The base address comes from
        // the cheapshark.url system property when it is set, and otherwise from the built-in
        // default.
        APICheapShark api = retrofit.create(APICheapShark.class);

        Call<List<SalesModel>> call;
        if (filtered == 1) {
            call = api.getFilteredDeals(1, 60, page, sortBy, desc);
        } else {
            call = api.getDeals(1, 60, page);
        }

        // Async callback
        call.enqueue(new Callback<List<SalesModel>>() {
            @Override
            public void onResponse(Call<List<SalesModel>> call, Response<List<SalesModel>> response) {
                // On an error code the progress bar is hidden and load more asks for this page
                // again.
                if (!response.isSuccessful()) {
                    Log.d("Test", "Code: " + response.code());
                    // Uses the page parameter, not the field, so the page that failed is the one
                    // that gets retried.
                    showLoadFailed(page);
                    return;
                }

                List<SalesModel> salesData = response.body();
                // Each deal is rebuilt from its getters into a new SalesModel and appended, so
                // later pages add to the rows already shown.
                for(SalesModel data : salesData) {
                    // Initialise variables
                    String title = data.getTitle();
                    String initialPrice = data.getNormalPrice();
                    String discountedPrice = data.getSalePrice();
                    String dealID = data.getDealID();
                    String thumb = data.getThumb();
                    String metacriticScore = data.getMetacriticScore();
                    String metacriticLink = data.getMetacriticLink();
                    String steamRatingPercent = data.getSteamRatingPercent();

                    SalesModel salesModel = new SalesModel(title, thumb, initialPrice, discountedPrice, dealID,
                            metacriticScore, metacriticLink, steamRatingPercent);

                    salesModelList.add(salesModel);

                }

                // The bar and button only switch back here, after every deal from this page has
                // been added.
                pBar.setVisibility(View.GONE);
                loadMore.setVisibility(View.VISIBLE);
                loadRV(salesModelList);
            }

            @Override
            public void onFailure(Call<List<SalesModel>> call, Throwable t) {
                // On failure too, load more asks for this page again.
                Log.d("Test", "" + t.getMessage());
                showLoadFailed(page);
            }
        });

    }

    /**
     * Hides the progress bar and shows load more, which asks for the failed page again.
     */
    private void showLoadFailed(int failedPage) {
        // Sets the field one below the failed page, because the load-more handler increments
        // before requesting. Example: page 2 fails, page becomes 1, and the next tap makes it 2
        // again. A failed first load leaves it at -1, so a tap asks for 0.
        page = failedPage - 1;
        pBar.setVisibility(View.GONE);
        loadMore.setVisibility(View.VISIBLE);
        Toast.makeText(MainPage.this, "Could not load deals", Toast.LENGTH_SHORT).show();
    }

    /**
     * Attaches a new adapter over the given list each time, so the RecyclerView rebuilds every
     * row. The local variable shadows the field, which still holds the adapter made in onCreate.
     */
    public void loadRV(ArrayList<SalesModel> salesModelList) {
        // Update Recyclerview with current modelList
        SalesAdapter adapter = new SalesAdapter(MainPage.this, salesModelList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate has set mAuth. It refreshes the static user each time the page
        // becomes visible, so it follows whichever account is signed in.
        user = mAuth.getCurrentUser();
    }

    @Override
    protected void onResume() {
        super.onResume();

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // The bar keeps whichever item was last tapped before another page opened. Reselecting
        // deals here puts it back when the user returns, and the listener simply returns true for
        // it.
        bottomNavigationView.setSelectedItemId(R.id.nav_deals);
    }

}
