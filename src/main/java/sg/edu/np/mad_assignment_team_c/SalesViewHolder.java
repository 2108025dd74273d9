/*
 * Looks up the four views of one row of the sale list layout once, so binding can set them without
 * searching again, and keeps the row root in view for attaching click listeners.
 */
package sg.edu.np.mad_assignment_team_c;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SalesViewHolder extends RecyclerView.ViewHolder {

    ImageView thumb;
    TextView title;
    TextView salePrice;
    TextView normalPrice;
    View view;

    public SalesViewHolder(@NonNull View itemView) {
        super(itemView);
        thumb = itemView.findViewById(R.id.gameOnSaleThumb);
        title = itemView.findViewById(R.id.gameOnSaleTitle);
        normalPrice = itemView.findViewById(R.id.gameOnSaleNormalPrice);
        salePrice = itemView.findViewById(R.id.gameOnSaleSalePrice);
        view = itemView;
    }
}
