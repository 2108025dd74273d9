/*
 * Holds one row's views, looked up once when the row is inflated, so binding only sets text and
 * images; the row's root view is kept so the adapter can attach the click listener to it.
 */
package sg.edu.np.mad_assignment_team_c;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CalculatorViewHolder extends RecyclerView.ViewHolder {
    ImageView thumb;
    TextView title;
    TextView normalPrice;
    TextView salePrice;

    View view;

    public CalculatorViewHolder(@NonNull View holder) {
        super(holder);
        thumb = holder.findViewById(R.id.calcThumb);
        title = holder.findViewById(R.id.calcTitle);
        normalPrice = holder.findViewById(R.id.calcNormal);
        salePrice = holder.findViewById(R.id.calcSale);

        view = holder;
    }
}
