/*
 * Connects FragmentFavourites to its inflated layout. The constructor finds each required view by
 * id and stores it in the fragment's fields. It also gives the add, stations, addresses and title
 * views debouncing click listeners that call the fragment's handlers. unbind undoes all of this
 * and may be called only once.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentFavourites_ViewBinding extends BaseFragment_ViewBinding {
    public FragmentFavourites target;
    /**
     * These view references are kept only so that unbind can remove their click listeners.
     */
    public View addButtonView;
    public View stationsButtonView;
    public View addressesButtonView;
    public View titleView;

    public FragmentFavourites_ViewBinding(final FragmentFavourites target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // findRequiredView throws when the layout has no view with this id, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'addButtonClicked'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
        addButtonView = view;
        // DebouncingOnClickListener calls doClick, which forwards the tap to the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.addButtonClicked();
             }
         });
        view = Utils.findRequiredView(source, R.id.btnStations, "field 'btnStations' and method 'onStationsClicked'");
        target.btnStations = Utils.castView(view, R.id.btnStations, "field 'btnStations'", Button.class);
        stationsButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.onStationsClicked();
             }
         });
        view = Utils.findRequiredView(source, R.id.btnAddresses, "field 'btnAddresses' and method 'onAddressClicked'");
        target.btnAddresses = Utils.castView(view, R.id.btnAddresses, "field 'btnAddresses'", Button.class);
        addressesButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.onAddressClicked();
             }
         });
        // txtEmpty and recycler are stored as fields only and get no click listener.
        target.txtEmpty = Utils.castView(Utils.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty'"), R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
        target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
        // The title view gets only a click listener and is not stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.title, "method 'onClickTitle'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.onClickTitle();
             }
         });
    }

    @Override
    public void unbind() {
        FragmentFavourites target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) {
             throw new IllegalStateException("Bindings already cleared.");
         }
        this.target = null;

        // Nulling these fields makes the null checks in onStationsClicked and onAddressClicked
        // return early after unbind.
        target.btnAdd = null;
        target.btnStations = null;
        target.btnAddresses = null;
        target.txtEmpty = null;
        target.recycler = null;

        addButtonView.setOnClickListener(null);
        addButtonView = null;
        stationsButtonView.setOnClickListener(null);
        stationsButtonView = null;
        addressesButtonView.setOnClickListener(null);
        addressesButtonView = null;
        titleView.setOnClickListener(null);
        titleView = null;

        // The base binding is cleared last, after this class has released its own views.
        super.unbind();
    }
}
