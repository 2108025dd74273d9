package sg.edu.np.mad_assignment_team_c;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the wishlist; the list is held by reference, so the owner must notify the adapter after
 * changing it.
 */
public class WishlistAdapter extends RecyclerView.Adapter<WishlistViewHolder> {

    // Declaring context and arraylist
    Context context;
    ArrayList<SalesModel> list;

    public WishlistAdapter(Context context, ArrayList<SalesModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WishlistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating the layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_wishlist_game, parent, false);
        return new WishlistViewHolder(view);
    }

    @Override
    // Populating data into the item through SalesModel
    public void onBindViewHolder(@NonNull WishlistViewHolder holder, int position) {
        SalesModel model = list.get(position);
        // Setting the data into the individual fields
        holder.title.setText(model.title);
        holder.retail.setText(model.normalPrice);
        // The list is read directly by index, so changing it without notifying the adapter can
        // make the position go out of range.
        holder.disc.setText(model.salePrice);

        // Load the thumbnail image from its url
        Glide.with(context)
                .load(list.get(position).getThumb())
                .into(holder.img);

        // On click
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigning the clicked item to the intent
                Intent intent = new Intent(context, SaleInfoPage.class);
                // Passes the index into this adapter's list, not a deal ID. SaleInfoPage needs the
                // "wishlist" flag to know which list the index refers to. The captured position
                // can be stale if items move; holder.getAdapterPosition() reflects the current
                // position.
                intent.putExtra("id",position);
                intent.putExtra("wishlist",true);
                context.startActivity(intent);
            }
        });
    }

    @Override
    // Getting the size of the arraylist
    public int getItemCount() {
        return list.size();
    }
}
