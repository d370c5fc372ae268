/*
 * Shows section headers and top-price items from one plain List. Items of class ModelHeader get
 * view type 0 and the header layout. Every other item gets type 1 and a ViewTopPriceItem built
 * with the showRankings flag, which is fixed when each holder is created. Each bound price row has
 * this adapter set as its listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelHeader;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewHeaderItem;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewTopPriceItem;

import java.util.List;

public class TopPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ViewTopPriceItem.TopPriceListener {

    public List<Object> items;
    public boolean showRankings;

    public TopPriceAdapterListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public TopPriceAdapter(List<Object> items, boolean showRankings){
        this.items = items;
        this.showRankings = showRankings;
    }


    @Override
    public int getItemViewType(int position) {
        // Any non-header object is treated as a price item, so the list must hold only ModelHeader
        // and ModelTopPriceItem objects, or the cast in onBindViewHolder throws.
        if (items.get(position) instanceof  ModelHeader)
            return 0;
        else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                ((ViewHeaderItem) holder).bindTitle(((ModelHeader) items.get(position)).getTitle(), false);
                break;
            default:
                ViewTopPriceItem h = (ViewTopPriceItem) holder;
                // The listener is set on every bind, even for null items, so a recycled holder
                // always points at this adapter.
                h.listener = this;
                if(items != null && items.get(position) != null)
                    ((ViewTopPriceItem) holder).bind( (ModelTopPriceItem) items.get(position), position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case 0:

                v = inflater.inflate(R.layout.view_header, parent, false);

                holder = new ViewHeaderItem(v);
                break;
            default:

                v = inflater.inflate(R.layout.view_top_3, parent, false);

                holder = new ViewTopPriceItem(v, showRankings);
                break;
        }


        return holder;
    }

    public interface TopPriceAdapterListener{

    }


}
