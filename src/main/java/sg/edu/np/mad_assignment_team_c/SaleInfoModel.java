/*
 * Holds one game's extra details as eight values that the constructor sets together and one getter
 * each reads back; there are no setters, though the package-private fields can still be written
 * from the same package.
 */
package sg.edu.np.mad_assignment_team_c;

// Model for more sale information
public class SaleInfoModel {
    int id;
    int cover;
    int category;
    String name;
    String storyline;
    String summary;
    String url;
    String total_rating;

    /**
     * Arguments are assigned in the order they are declared, so callers must pass id, cover and
     * category, then the five strings in this same order.
     */
    public SaleInfoModel(int id, int cover, int category, String name, String storyline, String summary, String url, String total_rating) {
        this.id = id;
        this.cover = cover;
        this.category = category;
        this.name = name;
        this.storyline = storyline;
        this.summary = summary;
        this.url = url;
        this.total_rating = total_rating;
    }

    public int getId() {
        return id;
    }

    public int getCover() {
        return cover;
    }

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getStoryline() {
        return storyline;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public String getTotal_rating() {
        return total_rating;
    }
}
