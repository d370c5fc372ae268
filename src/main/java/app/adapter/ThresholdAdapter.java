/*
 * Lists notification threshold rows, each built as a ViewThresholdItem from one layout. In
 * createHolder the adapter sets itself as presenter and listener of every row it creates. Items
 * are added from outside, for example by ThresholdResetCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewThresholdItem;

import app.ui.adapter.RealmViewHolder;

public class ThresholdAdapter extends RealmRecyclerAdapter implements ViewThresholdItem.ThresholdPresenter, ViewThresholdItem.ThresholdListener {

    public Context context;

    public ThresholdAdapter(Context c){

        super(c);
        this.context = c;

    }

    @Override
    public RealmViewHolder createHolder(View v, int pos){
        ViewThresholdItem itemHolder =  new ViewThresholdItem(this.context, v);
        itemHolder.presenter = this;
        itemHolder.listener = this;

        return itemHolder;

    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.view_notification_threshold;
    }
}
