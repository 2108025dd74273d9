/*
 * Binds search results to rows of the same layout that the sale list uses, and opens SaleInfoPage
 * when a row is tapped. Prices are shown as raw strings with no $ prefix, and the normal price is
 * struck through.
 */
package sg.edu.np.mad_assignment_team_c;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

    Context context;
    ArrayList<SalesModel> data;

    public SearchAdapter(Context context, ArrayList<SalesModel> data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_main_sale, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        holder.searchTitle.setText(data.get(position).getTitle());
        holder.nPrice.setText(data.get(position).getNormalPrice());
        holder.sPrice.setText(data.get(position).getSalePrice());
        holder.nPrice.setPaintFlags(holder.nPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(context).load(data.get(position).getThumb()).into(holder.searchIcon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context,SaleInfoPage.class);
                // The row position plus the search flag make SaleInfoPage read
                // SearchPage.salesModelList at that index, so the tapped game only shows while
                // data holds the same entries in the same order.
                intent.putExtra("id",position);
                intent.putExtra("search",true);

                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
