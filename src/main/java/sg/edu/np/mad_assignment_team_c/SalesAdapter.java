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

/**
 * Adapter for the main sale list. A tapped row's position is passed as the "id" extra, which
 * SaleInfoPage uses to index MainPage.salesModelList.
 */
public class SalesAdapter extends RecyclerView.Adapter<SalesViewHolder> {

    Context context;
    ArrayList<SalesModel> data;

    public SalesAdapter(Context context, ArrayList<SalesModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public SalesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //where we will inflate the view and return a new view holder
        View view = LayoutInflater.from(context).inflate(R.layout.activity_main_sale, parent, false);
        return new SalesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SalesViewHolder holder, int position) {
        //where we will set the data to the view ,also initate other listener
        holder.title.setText(data.get(position).getTitle());
        holder.normalPrice.setText("$" + data.get(position).getNormalPrice());
        holder.normalPrice.setPaintFlags(holder.normalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.salePrice.setText("$" + data.get(position).getSalePrice());
        Glide.with(context).load(data.get(position).getThumb()).into(holder.thumb);

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //move to the next page
                Intent intent = new Intent(context,SaleInfoPage.class);
                // Only the position is sent, not the game. This relies on the adapter's data being
                // in the same order as MainPage.salesModelList.
                intent.putExtra("id",position);
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        //Used to tell the recyclerview how many item u want to show
        return data.size();
    }
}
