/*
 * Shows the items in the static calculator list held by SaleInfoPage, along with totals for normal
 * price, sale price and the amount saved. onCreate wires up the bottom navigation and the list.
 * onResume rebuilds the adapter and the totals each time the page returns, so items added on other
 * pages appear. The navigation listener opens the other pages, and a confirmed logout empties the
 * shared list, signs out of Firebase and goes to the login page with the back stack cleared.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.auth.FirebaseAuth;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CalculatorPage extends AppCompatActivity {
    private CalculatorAdapter adapter;
    RecyclerView rv;

    FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Test", "Create");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator_page);

        // Link bottom nav
        BottomNavigationView bottomNav = findViewById(R.id.bottomNavigationView);
        bottomNav.setSelectedItemId(R.id.nav_calculator);
        bottomNav.setOnItemSelectedListener(navListener);

        //Setup recycler view
        rv = findViewById(R.id.calculatorRV);
        rv.setLayoutManager(new LinearLayoutManager(this)); // vertical list
        // The adapter wraps the shared static list itself, so this page never holds its own copy
        // of the items.
        adapter = new CalculatorAdapter(this, SaleInfoPage.calculatorList);
        rv.setAdapter(adapter);

        // Setup price values
        setPriceText();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("Test", "Start");
    }

    @Override
    protected void onStop() {
        Log.d("Test", "Stop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d("Test", "Destroy");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Log.d("Test", "Resume");
        super.onResume();

        // Refresh adapter and update bottom nav
        adapter = new CalculatorAdapter(this, SaleInfoPage.calculatorList);
        rv.setAdapter(adapter);
        setPriceText();
        BottomNavigationView bottomNav = findViewById(R.id.bottomNavigationView);
        // The tab is selected again because it may have changed while another page was in front.
        bottomNav.setSelectedItemId(R.id.nav_calculator);
    }

    /**
     * BigDecimal.valueOf works from the double's decimal string, so halves round up as written:
     * round(19.995, 2) gives 20.0, and a negative precision throws.
     */
    public static double round(double value, int precision) {
        if (precision < 0) throw new IllegalArgumentException();
        return BigDecimal.valueOf(value).setScale(precision, RoundingMode.HALF_UP).doubleValue();
    }

    private void setPriceText(){
        TextView totN = findViewById(R.id.totalNormalPrice);
        TextView totS = findViewById(R.id.totalSavedPrice);
        TextView tot = findViewById(R.id.totalPrice);

        // Calculate totals
        double totNormal = 0.0;
        double totSale = 0.0;
        // Prices are stored as strings and parsed here, so a non-numeric price throws
        // NumberFormatException. An empty list leaves every total at $0.0.
        for(int i = 0; i < SaleInfoPage.calculatorList.size(); i++){
            totNormal+= Double.parseDouble(SaleInfoPage.calculatorList.get(i).normalPrice);
            totSale+= Double.parseDouble(SaleInfoPage.calculatorList.get(i).salePrice);
        }

        totN.setText("$"+Double.toString(round(totNormal,2)));
        tot.setText("$"+Double.toString(round(totSale,2)));
        // Saved is the difference of the unrounded totals, rounded afterwards: normal 44.98 minus
        // sale 14.48 shows "$30.5", because Double.toString drops the trailing zero.
        totS.setText("$"+Double.toString(round(totNormal-totSale,2)));
    }

    // For bottom nav view
    private NavigationBarView.OnItemSelectedListener navListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true marks the tapped item as selected; the deals and calculator cases
            // break out to the shared return true at the end.
            switch (item.getItemId()){
                case R.id.nav_deals:
                    startActivity(new Intent(getApplicationContext(), MainPage.class));
                    break;
                case R.id.nav_search:
                    startActivity(new Intent(getApplicationContext(), SearchPage.class));
                    return true;
                case R.id.nav_wishlist:
                    startActivity(new Intent(getApplicationContext(), WishlistPage.class));
                    return true;
                case R.id.nav_calculator:
                    break;
                case R.id.nav_logout:
                    // Confirmation popup
                    new MaterialAlertDialogBuilder(CalculatorPage.this)
                            .setTitle("Confirm Logout")
                            .setMessage("Are you sure you would like to log out?")
                            .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Logout
                                    SaleInfoPage.calculatorList.clear(); // Clear calculator
                                    mAuth = FirebaseAuth.getInstance();
                                    mAuth.signOut();

                                    // NEW_TASK together with CLEAR_TASK removes every page from
                                    // the back stack, so Back from the login page cannot reopen a
                                    // signed-in page.
                                    startActivity(new Intent(getApplicationContext(), LoginPage.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                            })
                            .setNegativeButton("No!", null)
                            .show();
                    // Returning false keeps the calculator tab selected while the dialog is open,
                    // and after "No!" is pressed.
                    return false;
                default:
                    return false;
            }
            return true;
        }
    };
}
