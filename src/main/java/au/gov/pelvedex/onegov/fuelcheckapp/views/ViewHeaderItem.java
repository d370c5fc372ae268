/*
 * Section header row holder that binds its title view in its own constructor and sets the title
 * text on each call to bindTitle.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ViewHeaderItem extends RecyclerView.ViewHolder{

    @BindView(R.id.txtHeaderTitle)
    public TextView txtHeaderTitle;

    public ViewHeaderItem(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bindTitle(String title, boolean isStartHeader) {
        // Only a start header is recoloured to grey2. Other headers leave the text colour
        // unchanged.
        if(isStartHeader) {
            txtHeaderTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey2));
        }
        txtHeaderTitle.setText(title);
    }
}
