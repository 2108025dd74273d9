/*
 * Shows the signed-in user's wishlist. A Firebase Realtime Database listener on the node keyed by
 * the user's e-mail turns each child into a SalesModel, refills the shared list and tells the
 * adapter to redraw the RecyclerView. The listener is attached in onCreate and detached in
 * onDestroy. The bottom navigation bar starts the other pages. Its logout item asks for
 * confirmation before clearing the calculator list, signing out of Firebase and returning to the
 * login page.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class WishlistPage extends AppCompatActivity {
    private WishlistAdapter adapter;
    RecyclerView rv;
    /**
     * Static, so other classes can reach the current wishlist. onCreate replaces it with a new
     * list each time the page is created, and the adapter holds that same instance.
     */
    static ArrayList<SalesModel> list;
    // Database keys cannot contain '.', so the e-mail is stored with '_' instead
    String userEmail = MainPage.user.getEmail().replace(".", "_");
    private FirebaseDatabase db = FirebaseDatabase.getInstance();
    private DatabaseReference root = db.getReference().child(userEmail);
    DatabaseReference database;
    ValueEventListener listener;
    FirebaseAuth mAuth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist_page);

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // The item is selected before the listener is attached on the next line, so no navigation
        // is triggered here.
        bottomNavigationView.setSelectedItemId(R.id.nav_wishlist);
        bottomNavigationView.setOnItemSelectedListener(navListener);

        rv = findViewById(R.id.wishlistRV);
        rv.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new WishlistAdapter(this, list);
        rv.setAdapter(adapter);

        // The listener stays registered until the page is destroyed and fires again on every change
        // under the user's node, so the list is always rebuilt from scratch.
        listener = root.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                list.clear();
                for(DataSnapshot dataSnapshot : snapshot.getChildren()){
                    // Each child is mapped by field name onto SalesModel, and the children's keys
                    // are not kept.
                    SalesModel sales = dataSnapshot.getValue(SalesModel.class);
                    list.add(sales);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    private NavigationBarView.OnItemSelectedListener navListener = new NavigationBarView.OnItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch(item.getItemId()){
                case R.id.nav_deals:
                    startActivity(new Intent(WishlistPage.this.getApplicationContext(), MainPage.class));
                    return true;

                case R.id.nav_calculator:
                    startActivity(new Intent(WishlistPage.this.getApplicationContext(), CalculatorPage.class));
                    return true;

                case R.id.nav_wishlist:
                    // This page is already showing, so the item is only highlighted and nothing is
                    // started.
                    return true;

                case R.id.nav_search:
                    startActivity(new Intent(WishlistPage.this.getApplicationContext(), SearchPage.class));
                    return true;

                case R.id.nav_logout:
                    new MaterialAlertDialogBuilder(WishlistPage.this)
                            .setTitle("Confirm Logout")
                            .setMessage("Are you sure you would like to log out?")
                            .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SaleInfoPage.calculatorList.clear();
                                    mAuth = FirebaseAuth.getInstance();
                                    mAuth.signOut();
                                    // NEW_TASK with CLEAR_TASK drops every activity in the task,
                                    // so Back cannot return to the signed-out user's pages.
                                    startActivity(new Intent(WishlistPage.this.getApplicationContext(), LoginPage.class)
                                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));//log out from firebase and moves back to LoginPage
                                }
                            })
                            .setNegativeButton("No!", null)
                            .show();
                    return false; // stops highlighting of icon
            }
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Restores the highlight when coming back to this page. Since the listener is set by now,
        // this runs the nav_wishlist case, which starts nothing.
        bottomNavigationView.setSelectedItemId(R.id.nav_wishlist);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the same listener added in onCreate, so it stops refilling the list after the
        // page is gone.
        root.removeEventListener(listener);
    }
}
