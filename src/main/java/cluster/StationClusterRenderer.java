package cluster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.pelralix.AppUtils;
import app.pelralix.map.StationClusterItem;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

/**
 * Draws each near-me station that is not inside a cluster as the app's price marker
 * (pelralix_marker): the brand icon over the station's marker price, on the cheapest, alternate or
 * normal marker colour. Clusters keep the library's round count markers.
 */
public class StationClusterRenderer extends DefaultClusterRenderer<StationClusterItem> {

    public final Context context;

    public StationClusterRenderer(Context context, GoogleMap map, ClusterManager<StationClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    @Override
    protected void onBeforeClusterItemRendered(StationClusterItem item, MarkerOptions markerOptions) {
        ModelStationDetailItem station = item.station;
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.pelralix_marker, null, false);
        ((ImageView) markerLayout.findViewById(R.id.imgMarkerIcon))
                .setImageDrawable(AppUtils.getFuelBrandIcon(context, station.getBrand()));
        TextView txtMarkerPrice = markerLayout.findViewById(R.id.txtMarkerPrice);
        txtMarkerPrice.setText(station.getMarkerDisplayPrice());
        // As on the station details map, cheapest wins over alternate.
        int colour;
        if (station.isCheapest()) {
            colour = R.color.pelralix_marker_cheapest;
        } else if (station.isAlternate()) {
            colour = R.color.pelralix_marker_alternate;
        } else {
            colour = R.color.pelralix_marker_normal;
        }
        txtMarkerPrice.setBackgroundColor(ContextCompat.getColor(context, colour));

        IconGenerator iconGenerator = new IconGenerator(context);
        iconGenerator.setContentView(markerLayout);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
        markerOptions.anchor(0.5f, 1.0f);
    }
}
