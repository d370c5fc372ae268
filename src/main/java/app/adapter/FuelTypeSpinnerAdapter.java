/*
 * Feeds a Spinner with Realm fuel types and shows each one as "name (code)", both in the closed
 * spinner and in its drop-down list. getCount and getItem read fuelTypes, while the two view
 * methods read displayedTypes. The constructor points both fields at the same results, so they
 * agree unless one of them is reassigned.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import io.realm.RealmResults;

import java.util.Locale;

public class FuelTypeSpinnerAdapter extends ArrayAdapter {
    public Context context;
    public RealmResults<ModelFuelTypeItem> fuelTypes, displayedTypes;

    public FuelTypeSpinnerAdapter(Context context, int resource, RealmResults<ModelFuelTypeItem> objects) {
        super(context, resource, objects);
        this.context = context;
        this.fuelTypes = objects;
        this.displayedTypes = fuelTypes;
    }

    @Override
    public int getCount() {
        return fuelTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fuelTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id; no database key is involved.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when no recycled view is offered; a recycled view is reused as
        // it is.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.view_spinner_item_selected, parent, false);
        }

        TextView fuelTypeItem = (TextView) convertView.findViewById(R.id.txtSpinnerItem);

        // Locale.ENGLISH keeps the formatting independent of the device locale, so a type named
        // Diesel with code DL shows as "Diesel (DL)".
        fuelTypeItem.setText(String.format(Locale.ENGLISH, "%s (%s)",
                displayedTypes.get(position).getName(), displayedTypes.get(position).getCode()));

        return fuelTypeItem;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Uses the plain item layout, whereas getView uses the selected-item layout for the closed
        // spinner.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.view_spinner_item, parent, false);
        }

        TextView fuelTypeItem = (TextView) convertView.findViewById(R.id.txtSpinnerItem);

        fuelTypeItem.setText(String.format(Locale.ENGLISH, "%s (%s)", displayedTypes.get(position).getName(), displayedTypes.get(position).getCode()));

        return fuelTypeItem;
    }
}
