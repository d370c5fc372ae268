/*
 * Rx callback for the top-3 price request. A successful response with a body becomes a list of two
 * headed sections, which replaces the fragment's adapter.
 */
package app.pelralix.ui;

import app.adapter.TopPriceAdapter;
import retrofit2.Response;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentTop3;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelHeader;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceList;

import rx.functions.Action1;

import java.util.ArrayList;

public final class Top3LoadCallback implements Action1 {
	public final FragmentTop3 fragment;
	public final boolean expanded;

	public Top3LoadCallback(FragmentTop3 fragment, boolean expanded) {
		this.fragment = fragment;
		this.expanded = expanded;
	}

	@Override
	public final void call(Object result) {
		Response response = (Response) result;
		// A null, failed or empty response leaves the current list as it is.
		if (response != null && response.isSuccessful()) {
			ModelTopPriceList priceList = (ModelTopPriceList) response.body();
			if (priceList != null) {
				// headers followed by their stations, cheapest first
				ArrayList<Object> items = new ArrayList<>();
				items.add(new ModelHeader("Top 3 Cheapest stations"));
				items.addAll(priceList.getLeastExpensiveItems());
				items.add(new ModelHeader("Top 3 Most expensive stations"));
				items.addAll(priceList.getMostExpensiveItems());
				TopPriceAdapter adapter = new TopPriceAdapter(items, expanded);
				fragment.adapter = adapter;
				// The fragment becomes the adapter's listener, so it receives the adapter's
				// events.
				adapter.listener = fragment;
				fragment.recycler.setAdapter(adapter);
				fragment.adapter.notifyDataSetChanged();
			}
		}
		// Loading is cleared on every path, including failures.
		fragment.setLoading(false);
	}
}
