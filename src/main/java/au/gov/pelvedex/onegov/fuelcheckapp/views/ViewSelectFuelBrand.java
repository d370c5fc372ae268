/*
 * Row holder for choosing a fuel brand. bind casts the model to ModelBrandItem, shows its
 * description as the label and, when a Context was given, shows the matching brand icon.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pelralix.AppUtils;

import app.ui.adapter.RealmViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;

import butterknife.BindView;

import io.realm.RealmModel;

import java.util.Locale;

public class ViewSelectFuelBrand extends RealmViewHolder {

    public final Context context;

    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    @BindView(R.id.txtFuelTypeName)
    public TextView txtFuelTypeName;

    @BindView(R.id.imgSelected)
    public ImageView imgSelected;

    public ViewSelectFuelBrand(Context context, View view) {
        super(view);
        this.context = context;
    }

    @Override
    public void initViews() {
        
    }

    @Override
    public void bind(RealmModel modelObject, int position) {
        // An argument that is not a ModelBrandItem throws ClassCastException here.
        ModelBrandItem model = (ModelBrandItem) modelObject;
        view.setTag(model);

        txtFuelTypeName.setText(String.format(Locale.ENGLISH, "%s", model.getDescription()));
        // The icon view is made visible on every bind. The brand icon is looked up by the
        // description, the same string shown as the label.
        imgIcon.setVisibility(View.VISIBLE);

        if (context != null) {
            imgIcon.setImageDrawable(AppUtils.getFuelBrandIcon(context, model.getDescription()));
        }
    }
}
