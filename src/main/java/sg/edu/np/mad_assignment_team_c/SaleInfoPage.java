/*
 * Shows one game deal with its prices, Metacritic score, cover image and store links, and lets the
 * user add it to or remove it from the wishlist and the cost calculator. onCreate takes the game
 * from another page's static list, using the intent's position and flags, and fills the views. It
 * then starts an asynchronous chain in which getIGDBToken fetches a token and getGame uses it to
 * fetch a summary and rating. The loading bar stays until that chain ends, either in getGame's
 * success path or in showInfoUnavailable. calculatorList is static, so every instance shares it,
 * and games in it are matched by dealID.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class SaleInfoPage extends AppCompatActivity {
    /**
     * Loading animation shown until the IGDB lookup ends; constraintLayout holds the page content
     * that is revealed at that point.
     */
    LottieAnimationView pBar;
    ConstraintLayout constraintLayout;
    /**
     * Filled from the IGDB response, or with an unavailable message when the lookup gives nothing.
     */
    TextView description;
    TextView igdbRating;

    //IGDB Client ID and Secret Keys
    String clientId = "YOUR_CLIENT_ID";
    String clientSecret = "YOUR_CLIENT_SECRET";

    /**
     * First match from the last IGDB search; it stays null until getGame receives a non-empty
     * list.
     */
    SaleInfoModel gameInfo;

    /**
     * Static, so it is shared by all instances and kept while the process lives, and games added
     * here remain after this page finishes; entries are identified by dealID through
     * findCalculatorList.
     */
    public static ArrayList<SalesModel> calculatorList = new ArrayList<SalesModel>();
    /**
     * Whether selectedGame is in calculatorList; the calculator button reads it to choose between
     * add and remove, and flips it after each click.
     */
    Boolean inCalculator = false;
    SalesModel selectedGame;

    /**
     * Maps a score string to a hex colour: 0 gives black, up to 35 red, 36 to 70 yellow, and above
     * 70 green, e.g. "70" is yellow and "71" green. Integer.parseInt throws on anything that is
     * not a whole number, so callers pass integers. The yellow and green strings include an alpha
     * byte, which Color.parseColor accepts in #AARRGGBB form.
     */
    public String ScoreColor(String scoreString) {
        int score = Integer.parseInt(scoreString);
        if (score == 0) {
            return "#000000"; // Black
        } else if (score <= 35) {
            return "#FF0000"; // Red
        } else if (score <= 70) {
            return "#FFFFC107"; // Yellow
        } else {
            return "#FF36C637"; // Green
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_info_page);

        //Loading Bar while page loads
        pBar = findViewById(R.id.infoPBar);
        constraintLayout = findViewById(R.id.infoCLayout);
        description = findViewById(R.id.descriptionText);
        igdbRating = findViewById(R.id.igdbRating);

        Intent intent = getIntent();

        // Index of the game in the list of the page that opened this one, or 0 when the extra is
        // absent; the flags below say which list that is.
        int gamePosition = intent.getIntExtra("id", 0);
        boolean inWishlist = intent.getBooleanExtra("wishlist", false);
        boolean fromSearch = intent.getBooleanExtra("search", false);
        inCalculator = intent.getBooleanExtra("calculator", false);

        // Flags are checked in this order, so wishlist wins over search and search wins over
        // calculator. For the first two, calculator membership is recomputed by dealID because the
        // intent does not carry it.
        if (inWishlist) {
            selectedGame = WishlistPage.list.get(gamePosition);
            inCalculator = findCalculatorList(selectedGame) != -1;
            CheckCalculatorBtn(inCalculator);
        } else if (fromSearch) {
            selectedGame = SearchPage.salesModelList.get(gamePosition);
            inCalculator = findCalculatorList(selectedGame) != -1;
            CheckCalculatorBtn(inCalculator);
        } else if (inCalculator) {
            selectedGame = calculatorList.get(gamePosition);
            CheckCalculatorBtn(inCalculator);
        } else {
            selectedGame = MainPage.salesModelList.get(gamePosition);
            // Opening from the main list, as from the wishlist or search, still marks the game as
            // being in the calculator when its dealID is already there, so the button offers
            // removal rather than adding a duplicate.
            if (findCalculatorList(selectedGame) != -1) {
                inCalculator = true;
            }
            CheckCalculatorBtn(inCalculator);
        }

        // Initialize sales variables using selected game information
        String dealID = selectedGame.getDealID();
        String metacriticLink = selectedGame.getMetacriticLink();
        String thumb = selectedGame.getThumb();
        String title = selectedGame.getTitle();
        String metacriticScore = selectedGame.getMetacriticScore();
        String normalPrice = selectedGame.getNormalPrice();
        String salePrice = selectedGame.getSalePrice();

        // Initialize UI Element variables
        ImageView gameImage = findViewById(R.id.gameImage);
        TextView dealTitle = findViewById(R.id.dealTitle);
        TextView score = findViewById(R.id.metacriticScore);
        TextView nPrice = findViewById(R.id.nPrice);
        TextView sPrice = findViewById(R.id.sPrice);
        TextView mLink = findViewById(R.id.metacriticLinkText);
        ImageView backBtn = findViewById(R.id.backBtn);

        // Set SaleInfo UI elements according to selected game
        nPrice.setText("$" + normalPrice);
        sPrice.setText("$" + salePrice);
        dealTitle.setText(title);
        // The IGDB lookup runs asynchronously. The loading bar stays visible until the token
        // request fails or getGame finishes, in either its success or its failure path.
        getIGDBToken(title);

        // Strike through normal price
        nPrice.setPaintFlags(nPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Display metacritic score if it exists
        if (!metacriticScore.equals("0")) {
            score.setText(metacriticScore);
            score.setTextColor(Color.parseColor(ScoreColor(metacriticScore)));
        } else {
            score.setText("Not Found");
        }

        // Load selected game image
        Glide.with(SaleInfoPage.this).load(thumb).into(gameImage);

        // The store link is a redirect built from dealID alone, e.g. dealID abc gives
        // ...redirect?dealID=abc.
        String dealLink = "https://www.cheapshark.com/redirect?dealID=" + dealID;
        Button dealLinkButton = findViewById(R.id.storePage);

        // Set a click listener for the button
        dealLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create an Intent to open the URL in a web browser
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(dealLink));

                // Start the activity
                startActivity(intent);
            }
        });

        String metacriticUrl = "https://www.metacritic.com/" + metacriticLink;
        mLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Create an Intent to open the URL in a web browser
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(metacriticUrl));

                // Start the activity
                startActivity(intent);

            }
        });

        // Check if metacritic link exists
        if (!metacriticUrl.equals("https://www.metacritic.com/null")) {
            mLink.setPaintFlags(mLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            mLink.setText("Not Found");
        }

        // Its add and delete return tasks whose success and failure listeners show the toasts
        // below.
        DAOGame dao = new DAOGame();

        Button addToWishlist = findViewById(R.id.btnWishlistAction);
        // inWishlist is fixed for the life of the page, so the button removes when the page was
        // opened from the wishlist and adds otherwise; a successful add does not switch it to
        // remove.
        if (inWishlist) {
            addToWishlist.setText("Remove from Wishlist");
        }

        addToWishlist.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (inWishlist) {
                    // After a removal, a new WishlistPage is started and this page is finished.
                    dao.delete(selectedGame).addOnSuccessListener(suc -> {
                        Toast.makeText(SaleInfoPage.this, "Removed from wishlist", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SaleInfoPage.this, WishlistPage.class);
                        startActivity(intent);
                        finish();
                    }).addOnFailureListener(er -> {
                        Toast.makeText(SaleInfoPage.this, "Could not remove from database", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    dao.add(selectedGame).addOnSuccessListener(suc -> {
                        Toast.makeText(SaleInfoPage.this, "Record is inserted", Toast.LENGTH_SHORT).show();
                    }).addOnFailureListener(er -> {
                        // Concatenating with "" turns a null exception message into the text
                        // "null".
                        Toast.makeText(SaleInfoPage.this, "" + er.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });

        Button addToCostCalculator = findViewById(R.id.addCostCalculator);

        addToCostCalculator.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The branch trusts inCalculator rather than doing a fresh lookup, so it must
                // match calculatorList before each click; both branches update the flag and the
                // button text together.
                if (!inCalculator) {
                    calculatorList.add(selectedGame);
                    // Debug logging that writes every title in the list together with the index of
                    // selectedGame.
                    for (int i = 0; i < calculatorList.size(); i++) {
                        Log.d("Test", calculatorList.get(i).getTitle());
                        Log.d("Test", Integer.toString(findCalculatorList(selectedGame)));
                    }
                    inCalculator = true;
                    CheckCalculatorBtn(inCalculator);
                    Toast.makeText(SaleInfoPage.this, "Added to Cost Calculator", Toast.LENGTH_SHORT).show();
                } else {
                    // remove(int) deletes by the index that findCalculatorList returns, which is
                    // the first entry with the same dealID.
                    calculatorList.remove(findCalculatorList(selectedGame));
                    inCalculator = false;
                    CheckCalculatorBtn(inCalculator);
                    Toast.makeText(SaleInfoPage.this, "Removed from Cost Calculator", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The on-screen back arrow behaves like the system back action.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Looks the button up on each call, so onCreate can call it before the local
     * addToCostCalculator variable exists.
     */
    private void CheckCalculatorBtn(boolean toggle) {
        Button addToCostCalculator = findViewById(R.id.addCostCalculator);
        if (toggle) {
            addToCostCalculator.setText("Remove from Cost Calculator");
        } else {
            addToCostCalculator.setText("Add to Cost Calculator");
        }
    }

    /**
     * Linear search comparing dealID with equals; it returns the first matching index, or -1. Two
     * different SalesModel objects for the same deal count as the same game.
     */
    private int findCalculatorList(SalesModel game) {
        for (int i = 0; i < calculatorList.size(); i++) {
            if (calculatorList.get(i).getDealID().equals(game.getDealID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shown when the game information cannot be fetched, in place of the loading bar.
     */
    private void showInfoUnavailable() {
        description.setText("Information Unavailable. Head to the store to find out more!");
        igdbRating.setText("Not found");
        // Same end state as getGame's success path: the loading bar is gone and the content is
        // visible.
        pBar.setVisibility(View.GONE);
        constraintLayout.setVisibility(View.VISIBLE);
    }

    /**
     * First fetches an app access token with the client credentials grant, then chains to getGame.
     * On a token failure, the page shows that the information is unavailable.
     */
    public void getIGDBToken(String gameName) {
        // The twitch.url system property can override the base URL; Retrofit requires a base URL
        // that ends with a slash.
        String baseUrl = System.getProperty("twitch.url", "https://id.twitch.tv/oauth2/");

        // Gson converts the JSON reply into a TokenModel.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();

        APIIGDB apiIGDB = retrofit.create(APIIGDB.class);

        // Client credentials grant: only the app's id and secret are sent, with no user login.
        Call<TokenModel> call = apiIGDB.getToken(clientId, clientSecret, "client_credentials");

        call.enqueue(new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                // A non-2xx reply ends the chain here, so getGame is never called.
                if (!response.isSuccessful()) {
                    Log.d("Test", "Code: " + response.code());
                    showInfoUnavailable();
                    return;
                }

                TokenModel receivedToken = response.body();
                // getGame is started only from here, so the game request always carries the token
                // fetched just before.
                getGame(receivedToken.getAccess_token(), gameName);
            }

            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {
                Log.d("Test", "" + t.getMessage());
                showInfoUnavailable();
            }
        });
    }

    /**
     * Searches IGDB for gameName and fills the description and rating from the first result. On
     * Android, Retrofit's enqueue runs its callbacks on the main thread, so they can update views
     * directly.
     */
    public void getGame(String accessToken, String gameName) {
        String baseUrl = System.getProperty("igdb.url", "https://api.igdb.com/v4/");

        // IGDB query text, e.g. the title Portal 2 yields ...; search "Portal 2"; where category =
        // 0; with the title placed between the quotes exactly as given.
        String requestBody = "fields name, cover, category, storyline, summary, url, total_rating;" + " search " + "\"" + gameName + "\"" + ";" + " where category = 0;";

        // Scalars is added first so the String body is sent as plain text; Gson, tried after it,
        // parses the JSON array into SaleInfoModel objects. Retrofit uses the first converter that
        // accepts a type.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();

        APIIGDB apiIGDB = retrofit.create(APIIGDB.class);

        // The token is sent with the Bearer prefix, together with the same clientId used for the
        // token request.
        Call<List<SaleInfoModel>> call = apiIGDB.getGameInfo("Bearer " + accessToken, clientId, requestBody);

        call.enqueue(new Callback<List<SaleInfoModel>>() {
            @Override
            public void onResponse(Call<List<SaleInfoModel>> call, Response<List<SaleInfoModel>> response) {
                // A non-successful HTTP code shows that the information is unavailable.
                if (!response.isSuccessful()) {
                    Log.d("Test", "Code: " + response.code());
                    showInfoUnavailable();
                    return;
                }

                List<SaleInfoModel> gameList = response.body();

                // An empty result sets the unavailable text but, unlike showInfoUnavailable, falls
                // through to the shared step below that hides the loading bar.
                if (gameList.size() == 0) {
                    description.setText("Information Unavailable. Head to the store to find out more!");
                    igdbRating.setText("Not found");
                } else {
                    // Only the first search hit is used.
                    gameInfo = gameList.get(0);

                    if (gameInfo.getTotal_rating() != null) {
                        // total_rating arrives as a String; it is parsed, then rounded half up by
                        // Math.round, e.g. "70.5" becomes 71 and shows green, while "70.4" becomes
                        // 70 and shows yellow.
                        double rating = Double.parseDouble(gameInfo.getTotal_rating());
                        int roundedRating = (int) Math.round(rating);

                        igdbRating.setText(Integer.toString(roundedRating));
                        igdbRating.setTextColor(Color.parseColor(ScoreColor(Integer.toString(roundedRating))));
                    } else {
                        igdbRating.setText("Not found");
                    }

                    description.setText(gameInfo.getSummary());
                }
                // Reached for both empty and non-empty lists, which ends the loading state.
                pBar.setVisibility(View.GONE);
                constraintLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<List<SaleInfoModel>> call, Throwable t) {
                Log.d("Test", "" + t.getMessage());
                showInfoUnavailable();
            }
        });
    }
}
