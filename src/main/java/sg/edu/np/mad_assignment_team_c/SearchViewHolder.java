/*
 * Holds the four views of one search result row, looked up once when the row is created so that
 * binding can set them without repeated findViewById calls.
 */
package sg.edu.np.mad_assignment_team_c;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SearchViewHolder extends RecyclerView.ViewHolder{
    // Creating variables for the item layout views
    ImageView searchIcon;
    TextView searchTitle;
    TextView nPrice;
    TextView sPrice;
    /**
     * itemView must be the inflated row layout; if any of the four ids is missing from it, the
     * matching field is left null.
     */
    public SearchViewHolder(View itemView) {
        super(itemView);
        // Linking the variables to their corresponding ID's
        searchIcon = itemView.findViewById(R.id.gameOnSaleThumb);
        searchTitle = itemView.findViewById(R.id.gameOnSaleTitle);
        nPrice = itemView.findViewById(R.id.gameOnSaleNormalPrice);
        sPrice = itemView.findViewById(R.id.gameOnSaleSalePrice);
    }
}
