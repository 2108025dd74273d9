/*
 * Holds one game deal entirely as Strings. The fields are filled either by Gson from JSON keys
 * that match their names or by the eight-argument constructor. Pages hand these objects to each
 * other by list position, and dealID is the field the cost calculator matches on.
 */
package sg.edu.np.mad_assignment_team_c;

import com.google.gson.annotations.SerializedName;

public class SalesModel {
    String title;

    String thumb;


    String normalPrice;

    String salePrice;


    /**
     * The JSON key body is read into text, not into a field named body.
     */
    @SerializedName("body")
    String text;

    String dealID;

    String metacriticScore;

    String metacriticLink;

    String steamRatingPercent;

    /**
     * Left empty so that a mapper that builds objects reflectively can create an instance and set
     * the fields afterwards.
     */
    public SalesModel(){

    }
    public SalesModel(String title, String thumb, String normalPrice, String salePrice, String dealID, String metacriticScore, String metacriticLink, String steamRatingPercent) {
        this.title = title;
        this.thumb = thumb;
        this.normalPrice = normalPrice;
        this.salePrice = salePrice;
        this.dealID = dealID;
        this.metacriticScore = metacriticScore;
        this.metacriticLink = metacriticLink;
        this.steamRatingPercent = steamRatingPercent;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getNormalPrice() {
        return normalPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getText() {
        return text;
    }

    public String getDealID() { return dealID;}

    public String getMetacriticScore() { return metacriticScore; }

    public String getMetacriticLink() { return metacriticLink; }

    public String getSteamRatingPercent() { return steamRatingPercent; }

}
