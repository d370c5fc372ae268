/*
 * Shows one row per group of charging-station connectors. Each row gets a plug icon chosen from
 * the connector's standard string and a count label such as "2 Chargers". The adapter reads
 * straight from the list it was given, so the item count and binding both follow that list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationConnectorDetailsResponse;

import java.util.List;

public class ChargerConnectorAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder index into it directly, so
     * bound positions must stay below its size.
     */
    public List<EvChargingStationConnectorDetailsResponse> connectors;

    public ChargerConnectorAdapter(List<EvChargingStationConnectorDetailsResponse> connectors) {
        this.connectors = connectors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ev_charge_station_detail_item, parent, false);

        return new ConnectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ConnectorViewHolder.
        ConnectorViewHolder vh = (ConnectorViewHolder) holder;

        int count = connectors.get(position).getTotal();
        // The singular form is used only for exactly one: a total of 1 gives "1 Charger", while 0
        // or 3 give "0 Chargers" and "3 Chargers". The leading space separates the label from the
        // number.
        String title = count == 1 ? " Charger" : " Chargers";
        vh.quantityText.setText(String.valueOf(connectors.get(position).getTotal()) + title);

        // A switch on a String throws NullPointerException when the standard is null, while any
        // unlisted non-null value falls through to the default icon.
        switch (connectors.get(position).getStandard()) {
            case "IEC_62196_T1_COMBO":
                //CCS Type 1
                vh.logo.setImageResource(R.drawable.ic_plug_ccs1);
                break;
            case "IEC_62196_T2_COMBO":
                //CCS Type 2
                vh.logo.setImageResource(R.drawable.ic_plug_ccs2);
                break;
            case "IEC_62196_T2":
                //Type 2
                vh.logo.setImageResource(R.drawable.ic_plug_type2);
                break;
            case "IEC_62196_T1":
                //Type 1
                vh.logo.setImageResource(R.drawable.ic_plug_type1);
                break;
            case "CHADEMO":
                //CHAdeMO
                vh.logo.setImageResource(R.drawable.ic_plug_chademo);
                break;
            case "TESLA_R":
                //Tesla
                vh.logo.setImageResource(R.drawable.ic_plug_tesla);
                break;
            // Covers every standard not listed above, so each row always ends up with some icon.
            default:
                vh.logo.setImageResource(R.drawable.ev_connector_default);
                break;

        }

    }

    @Override
    public int getItemCount() {
        return connectors.size();
    }

    /**
     * Caches the row's logo and count views, so binding does not search the view tree on every
     * bind.
     */
    public class ConnectorViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView quantityText;

        public ConnectorViewHolder(@NonNull View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.connector_logo);
            quantityText = itemView.findViewById(R.id.connector_quantity);
        }
    }
}
