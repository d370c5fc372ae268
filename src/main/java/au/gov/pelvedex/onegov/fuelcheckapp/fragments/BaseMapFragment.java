package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pelralix.ui.MapSetupCallback;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.BindView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import d5.f_2;

import java.util.Objects;

import p5.g_2;
import p5.h_2;

/**
 * Hosts a MapView whose lifecycle is forwarded by hand from the fragment callbacks.
 */
public abstract class BaseMapFragment<T> extends BaseFragment {

    @BindView(R.id.mapView)
    public MapView mapView;
    public p5.a_2 googleMap;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }

    /**
     * The saved state is passed to the map view's creation step. Setup happens only when the base
     * inflated a view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            MapView foundMapView = (MapView) rootView.findViewById(R.id.mapView);
            this.mapView = foundMapView;
            Objects.requireNonNull(foundMapView);
            // Relax the thread policy while the map view is created
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            // Restored in finally, so the caller's policy returns even if map creation throws.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                d5.a_2 lifecycleHelper = foundMapView.p;
                Objects.requireNonNull(lifecycleHelper);
                lifecycleHelper.d(savedInstanceState, new f_2(lifecycleHelper, savedInstanceState));
                if (foundMapView.p.a == null) {
                    d5.a_2.b(foundMapView);
                }
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
            MapView mapView = this.mapView;
            MapSetupCallback callback = new MapSetupCallback(this);
            Objects.requireNonNull(mapView);
            // getMapAsync must run on the main thread.
            x4.i_2.e("getMapAsync() must be called on the main thread");
            p5.i_2 mapHelper = mapView.p;
            d5.c_2 delegate = mapHelper.a;
            // If the map already exists, the callback is registered right away; otherwise it is
            // queued.
            if (delegate != null) {
                h_2 mapDelegate = (h_2) delegate;
                try {
                    mapDelegate.b.l(new g_2(callback));
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            } else {
                // Map not created yet, run the callback once it is
                mapHelper.i.add(callback);
            }
        }
        return rootView;
    }


    /**
     * Null-checked here because onDestroy can run without a created view.
     */
    @Override
    public void onDestroy() {
        MapView mapView = this.mapView;
        if (mapView != null) {
            d5.a_2 lifecycleHelper = mapView.p;
            d5.c_2 delegate = lifecycleHelper.a;
            if (delegate != null) {
                delegate.d();
            } else {
                lifecycleHelper.c(1);
            }
        }
        super.onDestroy();
    }

    /**
     * Assumes onCreateView found the MapView; otherwise this throws.
     */
    @Override
    public void onLowMemory() {
        d5.c_2 delegate = mapView.p.a;
        if (delegate != null) {
            delegate.onLowMemory();
        }
        super.onLowMemory();
    }

    /**
     * The map is paused before the fragment itself.
     */
    @Override
    public void onPause() {
        d5.a_2 lifecycleHelper = mapView.p;
        d5.c_2 delegate = lifecycleHelper.a;
        if (delegate != null) {
            delegate.f();
        } else {
            lifecycleHelper.c(5);
        }
        super.onPause();
    }

    /**
     * The map resumes after the fragment, mirroring onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        d5.a_2 lifecycleHelper = mapView.p;
        Objects.requireNonNull(lifecycleHelper);
        lifecycleHelper.d(null, new d5.j_2(lifecycleHelper));
    }

    public abstract void onMapReady();

}
