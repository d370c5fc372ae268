/*
 * Fragment listing fuel brands for selection. The adapter is filled once, in createAdapter, with
 * active brands sorted by display order and then by description. On every pause the fragment
 * reports back to its target fragment.
 */
package app.pelralix.ui;

import android.app.Activity;
import android.content.Intent;

import app.adapter.FuelBrandAdapter;
import app.adapter.RealmRecyclerAdapter;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseRecyclerFragment;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

public class BrandFilterFragment extends BaseRecyclerFragment {

	public FuelBrandAdapter adapter;

	/**
	 * Left empty because the list is loaded entirely in createAdapter.
	 */
	@Override
	public void loadData(boolean force) {
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// The intent carries no data, so the target only learns that brand selection ended; a
		// missing target fragment would throw here.
		getTargetFragment().onActivityResult(R.id.TAG_SELECT_FUELBRANDS, Activity.RESULT_OK, new Intent());
	}

	@Override
	public int getSpacing() {
		return 2;
	}

	@Override
	public boolean isSwipeRefreshEnabled() {
		return false;
	}

	@Override
	public RealmRecyclerAdapter createAdapter() {
		Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
		adapter = new FuelBrandAdapter(requireActivity());

		RealmResults<ModelBrandItem> results = realm
				.where(ModelBrandItem.class)
				.equalTo("isactive", Boolean.TRUE)
				.sort("displayorder", Sort.ASCENDING, "description", Sort.ASCENDING)
				.findAll();

		// Results are copied out of the Realm into a RealmList before the Realm is closed below.
		RealmList<ModelBrandItem> items = new RealmList<>();
		for (ModelBrandItem result : results) {
			items.add(realm.copyFromRealm(result));
		}

		adapter.replaceItems(items);
		realm.close();
		return adapter;
	}

	@Override
	public String getTitle() {
		return "Fuel brands";
	}
}
