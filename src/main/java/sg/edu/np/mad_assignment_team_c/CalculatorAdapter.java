/*
 * Binds a list of sale items to rows of a list, each showing the title, the normal price struck
 * through, the sale price and a thumbnail loaded by Glide. Tapping a row opens the sale info page
 * in calculator mode, passing the row's position.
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

public class CalculatorAdapter extends RecyclerView.Adapter<CalculatorViewHolder> {

    Context context;
    ArrayList<SalesModel> data;

    /**
     * The list is kept by reference, not copied, so the rows reflect whatever the caller's list
     * holds when they are bound.
     */
    public CalculatorAdapter(Context c, ArrayList<SalesModel> list) {
        context = c;
        data = list;
    }

    @NonNull
    @Override
    public CalculatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_calculator_item, parent, false);
        return new CalculatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalculatorViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        holder.normalPrice.setText("$"+data.get(position).getNormalPrice());
        // The strike flag is OR-ed into the existing paint flags so that other flags already set
        // on the text stay in place.
        holder.normalPrice.setPaintFlags(holder.normalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // add strike through
        holder.salePrice.setText("$"+data.get(position).getSalePrice());

        Glide.with(context).load(data.get(position).getThumb()).into(holder.thumb);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SaleInfoPage.class);
                intent.putExtra("calculator", true);
                // The id extra is the row's index in this adapter's list, not a deal id, and it is
                // captured when the row is bound.
                intent.putExtra("id", position);

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
