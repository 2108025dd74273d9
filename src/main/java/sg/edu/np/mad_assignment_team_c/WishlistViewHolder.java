/*
 * Holds the views of one wishlist row, looked up once by id in the constructor. The adapter can
 * then fill the title, retail price, sale price and image without searching the layout again, and
 * view keeps the whole row.
 */
package sg.edu.np.mad_assignment_team_c;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class WishlistViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView retail;
    public TextView disc;
    public View view;
    public ImageView img;

    public WishlistViewHolder(View view){
        super(view);
        this.title = view.findViewById(R.id.wishlistTitle);
        this.retail = view.findViewById(R.id.wishlistRetailPrice);
        this.disc = view.findViewById(R.id.wishlistSalePrice);
        this.view = view;
        this.img = view.findViewById(R.id.wishlistImage);
    }
}
