/*
 * Abstract fragment hosting a MapView. onCreateView inflates the layout, creates the MapView and
 * requests the map asynchronously. The lifecycle overrides forward pause, resume, low memory and
 * destroy to the view, as MapView requires. Subclasses implement onMapReady.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pelralix.ui.MapSetupCallback;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.BindView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;


import java.util.Objects;


public abstract class BaseMapFragment<T> extends BaseFragment {

    @BindView(R.id.mapView)
    public MapView mapView;
    public GoogleMap googleMap;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            // Looked up from the new root directly and required non-null, since the calls below
            // cannot run without it.
            mapView = rootView.findViewById(R.id.mapView);
            Objects.requireNonNull(mapView);
            // Relax the thread policy while the map view is created
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            // The finally block restores the previous thread policy even if onCreate throws.
            try {
                mapView.onCreate(savedInstanceState);
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            MapSetupCallback callback = new MapSetupCallback(this);
            Objects.requireNonNull(mapView);
            // Throws unless this runs on the main thread, which getMapAsync requires.
            Preconditions.checkMainThread("getMapAsync() must be called on the main thread");
            mapView.getMapAsync(callback);
        }
        return rootView;
    }


    @Override
    public void onDestroy() {
        // Guarded because onCreateView may have returned a null root and left mapView unset.
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        // The map view pauses before the fragment and resumes after it, mirroring the lifecycle
        // order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public abstract void onMapReady();

}
