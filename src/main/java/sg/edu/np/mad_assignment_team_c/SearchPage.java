/*
 * Lets the user search game deals by title and lists the matches. A query comes either from the
 * icon at the right end of the text box or from the keyboard's Done action. Both paths first hide
 * the "no results" message, then either reject the query against an in-memory blocklist or send it
 * to the CheapShark API through Retrofit. The asynchronous response refills the static
 * salesModelList, and loadRV rebinds the RecyclerView with a fresh adapter over that list. The
 * bottom navigation bar starts the other pages, and its logout item signs out of Firebase after a
 * confirmation dialog.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchPage extends AppCompatActivity {

    // List for adapter
    static final ArrayList<SalesModel> salesModelList = new ArrayList<>();
    // Initializing the blacklisted words
    private ArrayList<String> blacklistedGames = new ArrayList<String>();
    // Initializing variables
    FirebaseAuth mAuth;
    /**
     * Read by both search listeners; its text goes to runAsyncSalesData unmodified, and only the
     * blocklist check uses a normalized copy.
     */
    private EditText editText;
    /**
     * Every adapter set on it, by onCreate and by loadRV, wraps the same static salesModelList
     * object.
     */
    private RecyclerView recyclerView;
    /**
     * Hidden at the start of every search and shown again for a blocked query, an empty result
     * list or a failed call; an HTTP error response leaves it hidden.
     */
    private TextView errorMessage;
    private NestedScrollView nestedScrollView;
    private SearchAdapter adapter;

    // Bottom Navigation
    private NavigationBarView.OnItemSelectedListener navListener = new NavigationBarView.OnItemSelectedListener() {
        // Returning true lets the bar mark the tapped item as selected, while false leaves the
        // highlight where it was.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            // Switch case for the different pages
            switch (itemId) {
                case R.id.nav_deals:
                    startActivity(new Intent(getApplicationContext(), MainPage.class));
                    return true;
                case R.id.nav_calculator:
                    startActivity(new Intent(getApplicationContext(), CalculatorPage.class));
                    return true;
                // This is already the current page, so nothing is started; true keeps the search
                // item highlighted, which the reselection in onResume relies on.
                case R.id.nav_search:
                    return true;
                case R.id.nav_wishlist:
                    startActivity(new Intent(getApplicationContext(), WishlistPage.class));
                    return true;
                // Only the dialog opens here; the sign-out itself runs in the positive button's
                // callback, after this method has already returned.
                case R.id.nav_logout:
                    // Alert dialog to check if user wants to logout
                    new MaterialAlertDialogBuilder(SearchPage.this)
                            .setTitle("Confirm Logout")
                            .setMessage("Are you sure you would like to log out?")
                            .setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Remove entries in CalculatorList when logging out
                                    SaleInfoPage.calculatorList.clear();
                                    // The instance is fetched at click time and stored in the
                                    // field, and signOut clears the current Firebase user before
                                    // the login page opens.
                                    mAuth = FirebaseAuth.getInstance();
                                    mAuth.signOut();
                                    Intent intent = new Intent(getApplicationContext(), LoginPage.class);
                                    // Clears the back stack, so Back cannot reach earlier screens.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("No!", null)
                            .show();
                    // False keeps the search item highlighted, because choosing "No!" (its null
                    // listener just dismisses the dialog) leaves the user on this page.
                    return false;
            }
            // Any item id not listed above is reported as not handled.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_page);

        // Resetting the results and setting up the blacklisted words
        salesModelList.clear();
        // blacklistedGames is an instance field, so each new activity instance starts with an
        // empty list and fills it once here; salesModelList is static and outlives the activity,
        // so it is cleared first to drop results left by an earlier instance.
        loadBlacklist();

        // Initializing bottom navigation
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // The selection is set before the listener is attached, so this start-up highlight does
        // not run navListener.
        bottomNavigationView.setSelectedItemId(R.id.nav_search);
        bottomNavigationView.setOnItemSelectedListener(navListener);

        recyclerView = findViewById(R.id.searchRV);
        errorMessage = findViewById(R.id.searchError);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        // The adapter is built over the shared static list; later results reach the screen through
        // loadRV, which sets a new adapter over the same list.
        adapter = new SearchAdapter(this, salesModelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Checking when the search is hit on the keyboard or search icon
        editText = findViewById(R.id.searchInput);
        // Taps on the search icon are detected from raw touches, because a compound drawable is
        // not a separate view and has no click listener of its own.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checking if the right drawable icon is pressed
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                    // right icon; a release counts as an icon tap when its x lies within that
                    // icon's width of the box's right edge, e.g. right edge 1000 and icon width 64
                    // accept x from 936 up.
                    if (event.getRawX() >= (editText.getRight() - editText.getCompoundDrawables()[2].getBounds().width())) {
                        // Hide the no results window
                        errorMessage.setVisibility(View.GONE);

                        // The text is sent exactly as typed, including any leading or trailing
                        // spaces; only the blocklist check below uses a normalized copy.
                        String searchText = editText.getText().toString();

                        // Checking if the search text is in the blacklisted words
                        if (blacklistedGames.contains(searchText.toLowerCase().replace(" ", ""))) {
                            showNoResults();
                        }
                        else {
                            // Load RV
                            runAsyncSalesData(searchText);
                        }
                        // Returning true consumes this release, so the EditText does not also
                        // handle it as its own tap.
                        return true;
                    }
                }
                // Every other touch returns false, so the EditText still handles focus, cursor
                // placement and selection normally.
                return false;
            }

        });

        // Second entry point for the same search, used when the keyboard action is submitted
        // instead of tapping the icon.
        editText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a search; other action ids return false and get the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Hide the no results window
                    errorMessage.setVisibility(View.GONE);
                    // v is the EditText this listener is attached to, so this reads the same text
                    // as the icon path.
                    String searchText = v.getEditableText().toString();

                    // Checking if the search text is in the blacklisted words
                    if (blacklistedGames.contains(searchText.toLowerCase().replace(" ", ""))) {
                        showNoResults();
                    }
                    else {
                        // Load RV
                        runAsyncSalesData(searchText);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Starts one asynchronous lookup and returns at once; the results arrive later in onResponse
     * or onFailure. A Retrofit client is built on every call, with the base URL taken from the
     * cheapshark.url system property when it is set and the public CheapShark endpoint otherwise.
     * Every response clears and refills the one shared list, so when searches overlap, the screen
     * shows whichever response arrives last, not the one issued last.
     */
    public void runAsyncSalesData(String searchText) {
        // Building the API client for the cheapshark website
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("cheapshark.url", "https://www.cheapshark.com/api/1.0/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Retrofit turns the APICheapShark interface into an implementation whose calls send HTTP
        // requests, with Gson parsing the JSON replies.
        APICheapShark apiCheapShark = retrofit.create(APICheapShark.class);

        // The Call is only prepared here; enqueue below sends it on a background thread, and on
        // Android Retrofit runs the callbacks on the main thread, so they may update views
        // directly.
        Call<List<SalesModel>> call = apiCheapShark.getDealTitles(searchText);

        // Populating the information into the adapter
        call.enqueue(new Callback<List<SalesModel>>() {
            @Override
            public void onResponse(Call<List<SalesModel>> call, Response<List<SalesModel>> response) {
                // Cleared before the success check, so an HTTP error leaves the list, and the view,
                // empty.
                salesModelList.clear();
                // A non-2xx status only logs the code and rebinds the empty list; unlike
                // onFailure, it leaves the "no results" message hidden.
                if (!response.isSuccessful()) {
                    Log.d("Test", "Code: " + response.code());
                    loadRV(salesModelList);
                    return;
                }

                List<SalesModel> salesList = response.body();

                // Adding the info into the sales model list
                for (SalesModel salesModel : salesList) {
                    // Each parsed deal is rebuilt into a new SalesModel from these eight values,
                    // so only these fields are passed on to the adapter.
                    String title = salesModel.getTitle();
                    String nPrice = salesModel.getNormalPrice();
                    String sPrice = salesModel.getSalePrice();
                    String thumb = salesModel.getThumb();
                    String dealID = salesModel.getDealID();
                    String metaScore = salesModel.getMetacriticScore();
                    String metaLink = salesModel.getMetacriticLink();
                    String steamRating = salesModel.getSteamRatingPercent();
                    salesModelList.add(new SalesModel(title, thumb, nPrice, sPrice, dealID, metaScore, metaLink, steamRating));
                }

                // An empty array is a successful reply with no matches, so the message is shown,
                // and the list, which the loop left empty anyway, is cleared again before
                // rebinding. For example, 3 deals give 3 rows and a hidden message, while 0 deals
                // give no rows and the message.
                if (salesList.size() == 0) {
                    errorMessage.setVisibility(View.VISIBLE);
                    salesModelList.clear();
                }

                // Update the RecyclerView
                loadRV(salesModelList);
            }

            // The log line concatenates onto an empty string, so a throwable with no message logs
            // the text "null".
            @Override
            public void onFailure(Call<List<SalesModel>> call, Throwable t) {
                // Network and parse failures empty the list and show the "no results" message.
                Log.d("Test", "" + t.getMessage());
                showNoResults();
            }
        });
    }

    /**
     * Empties the results, rebinds so rows already on screen go too, and shows the "no results"
     * message.
     */
    private void showNoResults() {
        salesModelList.clear();
        loadRV(salesModelList);
        errorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new SearchAdapter on each call instead of notifying the current one, so the
     * RecyclerView drops all its rows and binds the list from scratch; callers pass
     * salesModelList, so the new adapter shares that list with every earlier one.
     */
    public void loadRV(ArrayList<SalesModel> salesList) {
        SearchAdapter adapter = new SearchAdapter(this, salesList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ensure that the clicked icon stays selected
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        // Returning from a page opened through the bar can leave that page's item highlighted
        // here, because its case returned true; reselecting nav_search restores the highlight and,
        // through navListener, starts nothing.
        bottomNavigationView.setSelectedItemId(R.id.nav_search);
    }

    /**
     * Entries are stored already normalized, in lowercase with no spaces but with punctuation
     * kept, because the query is compared to them whole after the same normalization. Typing
     * "Crush Crush" matches "crushcrush", while typing a listed title without its colon or
     * apostrophe does not. An entry listed twice behaves the same as one listed once.
     */
    public void loadBlacklist() {
        blacklistedGames.add("porn");
        blacklistedGames.add("xxx");
        blacklistedGames.add("loli");
        blacklistedGames.add("hentai");
        blacklistedGames.add("sexy");
        blacklistedGames.add("sex");
        blacklistedGames.add("naughty");
        blacklistedGames.add("bitch");
        blacklistedGames.add("sakura");
        blacklistedGames.add("slut");
        blacklistedGames.add("slutty");
        blacklistedGames.add("nympho");
        blacklistedGames.add("nympho");
        blacklistedGames.add("harem");
        blacklistedGames.add("horny");
        blacklistedGames.add("horny");
        blacklistedGames.add("succubus");
        blacklistedGames.add("succubus");
        blacklistedGames.add("atraveler'sphotoalbum");
        blacklistedGames.add("sakurasuccubus");
        blacklistedGames.add("sakurasuccubus2");
        blacklistedGames.add("sakurasuccubus3");
        blacklistedGames.add("kate'stest");
        blacklistedGames.add("lovendream");
        blacklistedGames.add("lovendream:virtualhappiness");
        blacklistedGames.add("dreamdate");
        blacklistedGames.add("paintgirl");
        blacklistedGames.add("seekgirl");
        blacklistedGames.add("seekgirl:fog");
        blacklistedGames.add("seekgirlv");
        blacklistedGames.add("adorablecrush");
        blacklistedGames.add("saintemiliana");
        blacklistedGames.add("succubusaffection");
        blacklistedGames.add("succumate");
        blacklistedGames.add("publicdefensecorp");
        blacklistedGames.add("animeartist3:harem");
        blacklistedGames.add("cutehoney2");
        blacklistedGames.add("happyquest");
        blacklistedGames.add("cutehoney");
        blacklistedGames.add("aurora");
        blacklistedGames.add("begieade~lyricoflieandretribution~");
        blacklistedGames.add("mosaiquenekowaifus");
        blacklistedGames.add("mosaiquenekowaifus2");
        blacklistedGames.add("mosaiquenekowaifus3");
        blacklistedGames.add("lovewish");
        blacklistedGames.add("thecurseofkkubel");
        blacklistedGames.add("landlordgirls");
        blacklistedGames.add("yokai'ssecret");
        blacklistedGames.add("lucygotproblems");
        blacklistedGames.add("hentaimosaiquenekowaifus");
        blacklistedGames.add("octofurry");
        blacklistedGames.add("tentaclegirl");
        blacklistedGames.add("mokoko");
        blacklistedGames.add("prettyneko");
        blacklistedGames.add("uniformgirl");
        blacklistedGames.add("mycutefuhrer");
        blacklistedGames.add("kingofspies");
        blacklistedGames.add("cyberagent");
        blacklistedGames.add("neomorph");
        blacklistedGames.add("sakurammo3");
        blacklistedGames.add("sakurasadist");
        blacklistedGames.add("sakuranova");
        blacklistedGames.add("sakuraswimclub");
        blacklistedGames.add("sakurafantasy");
        blacklistedGames.add("westsweety");
        blacklistedGames.add("treasureofablizzard");
        blacklistedGames.add("animeartist");
        blacklistedGames.add("sheraandthethreetreasures");
        blacklistedGames.add("treasurehunterclaire");
        blacklistedGames.add("fallen~makinaandthecityofruins");
        blacklistedGames.add("prettyangel");
        blacklistedGames.add("catgirllover");
        blacklistedGames.add("starlight");
        blacklistedGames.add("catgirllover2");
        blacklistedGames.add("seekgirl");
        blacklistedGames.add("runegirl");
        blacklistedGames.add("evilmaze2");
        blacklistedGames.add("missneko");
        blacklistedGames.add("moneybathvr");
        blacklistedGames.add("wetgirl");
        blacklistedGames.add("kindredspiritsontheroof");
        blacklistedGames.add("blueberrynova");
        blacklistedGames.add("nekodungeon");
        blacklistedGames.add("evilmaze");
        blacklistedGames.add("sexyjigsaw");
        blacklistedGames.add("nekopara");
        // Dots stay part of the key, so "Nekopara Vol. 1" matches but "Nekopara Vol 1" does not.
        blacklistedGames.add("nekoparavol.1");
        blacklistedGames.add("nekoparavol.2");
        blacklistedGames.add("nekoparavol.3");
        blacklistedGames.add("unholydisaster");
        blacklistedGames.add("niplheim'shunter-brandedazel");
        blacklistedGames.add("wolftails");
        blacklistedGames.add("crushcrush");
        blacklistedGames.add("loveribbon");
        blacklistedGames.add("negligee");
        blacklistedGames.add("sabbatofthewitch");
        blacklistedGames.add("tentashooter");
        blacklistedGames.add("highwayblossoms");
        blacklistedGames.add("karakara");
        blacklistedGames.add("neko-ninexheart");
        blacklistedGames.add("studytimeforhighschoolslutschapter1");
        blacklistedGames.add("studytimeforhighschoolslutschapter2");
        blacklistedGames.add("studytimeforhighschoolslutschapter3");
        blacklistedGames.add("studytimeforhighschoolslutschapter4");
        blacklistedGames.add("studytimeforhighschoolslutschapter5");
        blacklistedGames.add("studytimeforhighschoolslutschapter6");
        blacklistedGames.add("studytimeforhighschoolslutschapter7");
        blacklistedGames.add("studytimeforhighschoolslutschapter8");
        blacklistedGames.add("studytimeforhighschoolslutschapter9");
        blacklistedGames.add("studytimeforhighschoolslutschapter10");
        blacklistedGames.add("exploitedbymysluttystudentschapter1");
        blacklistedGames.add("exploitedbymysluttystudentschapter2");
        blacklistedGames.add("exploitedbymysluttystudentschapter3");
        blacklistedGames.add("exploitedbymysluttystudentschapter4");
        blacklistedGames.add("exploitedbymysluttystudentschapter5");
        blacklistedGames.add("mychildhoodfriendisasluttyschoolteacher");
        // Long titles are also matched whole, so this entry blocks only a query that spells out
        // the full title, including its colon, dots and hyphens.
        blacklistedGames.add("theslutrevengeservice:campusprisonalcatrazregistrationno.1-cheatingwifereika");
        blacklistedGames.add("theslutrevengeservice:campusprisonalcatrazregistrationno.2-slutgirlfriendakane");
        blacklistedGames.add("theslutrevengeservice:campusprisonalcatrazregistrationno.3-baby-facedwomanhime");
        blacklistedGames.add("theslutrevengeservice:campusprisonalcatrazregistrationno.4-completeplus");
        blacklistedGames.add("highschoolslutrinasleepswithanyone");
        blacklistedGames.add("tequilasunrise");
        blacklistedGames.add("spacebarattheendofthegalaxy");
        blacklistedGames.add("cafedeuxfemmes");
        blacklistedGames.add("aislingandthetavernofelves");
        blacklistedGames.add("h-rescue");
        blacklistedGames.add("senren*banka");
        blacklistedGames.add("santamonicaparadise");
        blacklistedGames.add("forestfortress");
        blacklistedGames.add("treasurehunterclaire");
        blacklistedGames.add("taboos:cracks");
        blacklistedGames.add("dungeonkitty");
        blacklistedGames.add("evilstar");
        blacklistedGames.add("tsundereidol");
        blacklistedGames.add("houseparty");
        blacklistedGames.add("kingofmazes");
        blacklistedGames.add("kingofbali");
        blacklistedGames.add("loveribbon");
        blacklistedGames.add("shootthem");
        blacklistedGames.add("magicalswordmaiden");
        blacklistedGames.add("cybercrush2069");
        blacklistedGames.add("otometheexorcist");
        blacklistedGames.add("miraandthemysteryofalchemy");
        blacklistedGames.add("riddlejoker");
        blacklistedGames.add("slaveprincesssarah");
        blacklistedGames.add("aokana-extra1");
        blacklistedGames.add("ixshetell");
        blacklistedGames.add("coreawaken~theyuka~");
        blacklistedGames.add("apprehend;girlfriend");
        blacklistedGames.add("tomboysneedlovetoo!");
        blacklistedGames.add("englandexchange");
        blacklistedGames.add("planetstronghold:colonialdefense");
        blacklistedGames.add("whitewings");
        blacklistedGames.add("~azurring~virginandslave'sphylacteries");
        blacklistedGames.add("traplegend");
        blacklistedGames.add("trapshrine");
        blacklistedGames.add("landlordgirls");
        blacklistedGames.add("norilsk");
        blacklistedGames.add("lvnfakenews");
        blacklistedGames.add("girlsdefence");
        blacklistedGames.add("kingofvolleyball");
        blacklistedGames.add("kingofvikings");
        blacklistedGames.add("kirakirastarsidolprojectnagisa");
        blacklistedGames.add("sweetf.cake");
        blacklistedGames.add("kirakirastarsidolprojectai");
        blacklistedGames.add("leslove.club:emilyandsarah");
        blacklistedGames.add("princessevangilewhappiness`steamedition");
        blacklistedGames.add("amatarasuriddlestar");
        blacklistedGames.add("dalsegno");
        blacklistedGames.add("sorceryjokersallagesversion");
        blacklistedGames.add("sakurafoxadventure");
        blacklistedGames.add("sakurammo2");
        blacklistedGames.add("sakurammo");
        blacklistedGames.add("sakuracupid");
        blacklistedGames.add("sakuraspace");
        blacklistedGames.add("sakuragamer");
        blacklistedGames.add("sakuragamer2");
        blacklistedGames.add("picturetoys");
        blacklistedGames.add("sweetestmonster");
        blacklistedGames.add("thelanguageoflove");
        blacklistedGames.add("saltingtheearth");
        blacklistedGames.add("lamunation!-international-");
        blacklistedGames.add("3dcustomladymaker");
        blacklistedGames.add("myheartgrowsfonder");
        blacklistedGames.add("leslove.club:jessicaandashley");
        blacklistedGames.add("signedandsealedwithakiss");
        blacklistedGames.add("9-nine-:episode1");
        blacklistedGames.add("zeliriasanctuary");
        blacklistedGames.add("glare1more");
        blacklistedGames.add("nyanyanyagirls");
        blacklistedGames.add("tothelight");
        blacklistedGames.add("re;lord1~thewitchofhefortandstuffedanimals~");
        blacklistedGames.add("animeandyourlife");
        blacklistedGames.add("sakurasakura");
        blacklistedGames.add("houseparty");
        blacklistedGames.add("sanatoriumpurgatorium");
        blacklistedGames.add("eden*");
        blacklistedGames.add("newtonandtheappletree");
        blacklistedGames.add("tentashooter");
        blacklistedGames.add("fashioninglittlemisslonesome");
        blacklistedGames.add("highwayblossoms");
        blacklistedGames.add("nenokami-thetwoprincessknightsofkyotopart2");
        blacklistedGames.add("nenokami-thetwoprincessknightsofkyotopart");
        blacklistedGames.add("neko-ninexheart+plussaiha");
        blacklistedGames.add("neko-ninexheart2");
        blacklistedGames.add("karakara2");
        blacklistedGames.add("love'ssweetgarnish");
        blacklistedGames.add("neko-ninexheart+plusnachi");
        blacklistedGames.add("shiningsongstarnova");
        blacklistedGames.add("animewar-moderncampaign");
        blacklistedGames.add("iwalkamongzombiesvol.0");
        blacklistedGames.add("iwalkamongzombiesvol.1");
        blacklistedGames.add("iwalkamongzombiesvol.2");
        blacklistedGames.add("iwalkamongzombiesvol.3");
        blacklistedGames.add("seekgirlvii");
        blacklistedGames.add("nohonor");
        blacklistedGames.add("lovepuzzle");
        blacklistedGames.add("defeatedgirl");
        blacklistedGames.add("thelegendofarcadieu2");
        blacklistedGames.add("thelegendofarcadieu");
        blacklistedGames.add("spacelovedelta");
        blacklistedGames.add("mycutecommissar");
        blacklistedGames.add("~beamaidinthedemonworld~thesecretcafeofthedemonangelhero.");
        blacklistedGames.add("sable'sgrimoire:adragon'streasure");
        blacklistedGames.add("hanaponprincess");
        blacklistedGames.add("witchcollege");
        blacklistedGames.add("witchcollege2");
        blacklistedGames.add("furionchronicles");
        blacklistedGames.add("planetstronghold");
        blacklistedGames.add("planetstronghold2");
        blacklistedGames.add("making*lovers");
        blacklistedGames.add("sable'sgrimoire:manandelf");
        blacklistedGames.add("bokuten-whyibecameanangel");
        blacklistedGames.add("ef-thelattertale.(allages)");
        blacklistedGames.add("ef-thefirsttale.(allages)");
        blacklistedGames.add("dalsegno");
        blacklistedGames.add("sexypresident");
        blacklistedGames.add("bdsm:bigdrunksatanicmassacre");
        blacklistedGames.add("lovelyheroines");
        blacklistedGames.add("newenglanddetective:breakfastinboston");
        blacklistedGames.add("sankakurenai:lovetraingletrouble");
        blacklistedGames.add("trinolineallagesversion");
        blacklistedGames.add("thewiltingamaranth");
        blacklistedGames.add("j-girl");
        blacklistedGames.add("orogenesis");
        blacklistedGames.add("vanilla-gardenofjudgement");
    }
}
