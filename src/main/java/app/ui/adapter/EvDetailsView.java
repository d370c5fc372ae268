/*
 * Inflates a charging-station details layout and, in bindDetails(), fills price, power limit,
 * connector list, website link and extra notes from one detail response, hiding each section whose
 * data is missing. Connector standards come from a Realm opened at the start of bindDetails() and
 * closed once the connector list is built. Apart from the charging limit text, sections hidden
 * here are not made visible again by this method.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.EvChargingConnectorTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationConnectorDetailsResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationDetailResponse;

import app.adapter.ChargerConnectorAdapter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EvDetailsView extends LinearLayout {
    public TextView chargingRange;
    public LinearLayout chargingRangeLayout;
    public TextView chargingLimit;
    public LinearLayout chargingLimitLayout;
    public RecyclerView connectorRecyclerView;
    public LinearLayout connectorRecyclerViewLayout;
    public TextView additionalInfo;
    public LinearLayout additionalInfoLayout;
    public TextView websiteInfoLink;

    /**
     * Views are looked up once after inflation, so every id must exist in ev_details_view, or the
     * matching field is left null.
     */
    public EvDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.ev_details_view, this);

        chargingRangeLayout = (LinearLayout) findViewById(R.id.charging_range_layout);
        chargingRange = (TextView) findViewById(R.id.charging_range);

        chargingLimitLayout = (LinearLayout) findViewById(R.id.charging_limit_layout);
        chargingLimit = (TextView) findViewById(R.id.charging_limit);

        connectorRecyclerViewLayout = (LinearLayout) findViewById(R.id.connector_recycler_view_layout);
        connectorRecyclerView = (RecyclerView) findViewById(R.id.connector_recycler_view);

        additionalInfoLayout = (LinearLayout) findViewById(R.id.ev_additional_info_layout);
        additionalInfo = (TextView) findViewById(R.id.ev_additional_info);

        websiteInfoLink = (TextView) findViewById(R.id.ev_website_info_link);
    }

    // True when the text holds only whitespace code points; null is not accepted.
    private static boolean isBlank(String text) {
        // Walks by code point so a surrogate pair is tested as one character. An empty string
        // counts as blank.
        int length = text.length();
        int index = 0;
        while (index < length) {
            int codePoint = text.codePointAt(index);
            if (!Character.isWhitespace(codePoint)) {
                return false;
            }
            index += Character.charCount(codePoint);
        }
        return true;
    }

    public void bindDetails(EvChargingStationDetailResponse responseData) {

        //Charging Range
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        // A null display price makes isBlank throw. That exception, or any other thrown in this
        // block, falls through to the min/max price fallback below.
        try {
            if (isBlank(responseData.getDisplayPrice()))
                chargingRangeLayout.setVisibility(GONE);
            else {
                // Example: "FREE" is shown as is, while "0.55" is shown as "0.55/kWh".
                if (responseData.getDisplayPrice().equalsIgnoreCase("Free"))
                    chargingRange.setText(responseData.getDisplayPrice());
                else
                    chargingRange.setText(String.format(Locale.ENGLISH, "%s/kWh", responseData.getDisplayPrice()));
            }
        } catch (Exception e) {
            // A min of X and a max of Y render as "$X - $Y/kWh". If either is null, the whole
            // range section is hidden instead.
            if (responseData.getMinPrice() != null && responseData.getMaxPrice() != null) {
                chargingRange.setText(String.format(Locale.ENGLISH, "$%s - $%s/kWh", responseData.getMinPrice(), responseData.getMaxPrice()));
            } else
                chargingRangeLayout.setVisibility(GONE);
        }


        //Charging limit
        if (responseData.getMaxElectricPower() > 0) {
            // Only reached for a positive power; zero or a negative value hides the limit section.
            // The value is divided by 1000 before the kW suffix is added.
            chargingLimit.setVisibility(VISIBLE);
            chargingLimit.setText(String.format(Locale.ENGLISH, "Charging up to %s kW", responseData.getMaxElectricPower() / 1000));
        } else
            chargingLimitLayout.setVisibility(GONE);

        //Connectors
        if (responseData.getConnectors() != null) {
            // Each connector's standard is filled from the local connector-type records, matched
            // on typeId, before the adapter is built; with no such record it keeps the response's.
            for (EvChargingStationConnectorDetailsResponse connDetails : responseData.getConnectors()) {
                // The standard is copied while the Realm is still open, because managed Realm
                // objects can't be read once their instance is closed.
                EvChargingConnectorTypeItem item = realm.where(EvChargingConnectorTypeItem.class).equalTo("id", connDetails.getTypeId()).findFirst();
                if (item != null) {
                    connDetails.setStandard(item.getStandard());
                }
            }
            List<EvChargingStationConnectorDetailsResponse> connectorList = responseData.getConnectors() != null ? responseData.getConnectors() : new ArrayList<EvChargingStationConnectorDetailsResponse>();

            ChargerConnectorAdapter adapter = new ChargerConnectorAdapter(connectorList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            connectorRecyclerView.setLayoutManager(layoutManager);
            connectorRecyclerView.setHasFixedSize(true);

            // The divider follows the layout manager's orientation, which is vertical for this
            // default LinearLayoutManager.
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                    layoutManager.getOrientation());

            connectorRecyclerView.addItemDecoration(dividerItemDecoration);

            connectorRecyclerView.setAdapter(adapter);
        } else
            connectorRecyclerViewLayout.setVisibility(View.GONE);
        // Closed only after the lookup loop, which is the sole Realm user in this method.
        realm.close();

        final String urlTobeOpen = responseData.getUrl();
        // The movement method makes the anchor in the Spanned text respond to taps; without it,
        // the link renders but does nothing.
        websiteInfoLink.setMovementMethod(LinkMovementMethod.getInstance());
        if (urlTobeOpen != null && !urlTobeOpen.isEmpty()) {
            // The URL is HTML-escaped before it goes into the href, so quotes or angle brackets in
            // it can't end the attribute or tag early.
            websiteInfoLink.setText(
                    Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(urlTobeOpen) + "\">View more details</a>"));
        } else
            websiteInfoLink.setVisibility(GONE);

        //additional info
        String addInfo = responseData.getAdditionalInfo();
        // The null test must come first so it short-circuits before isBlank. A note of only
        // whitespace hides the section as well.
        if (addInfo == null || isBlank(addInfo))
            additionalInfoLayout.setVisibility(View.GONE);
        else {
            // HTML parsing collapses raw newlines into spaces, so each one becomes <br/>. For
            // example, "Open 24h\nCard only" renders on two lines, and any other markup in the
            // note is interpreted too.
            String tmp = addInfo.replace("\n", "<br/>");
            additionalInfo.setText(Html.fromHtml(tmp, Html.FROM_HTML_MODE_COMPACT));
        }
    }
}
