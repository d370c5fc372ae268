/*
 * Click handler that PriceListAdapter attaches to every price row; a tap only checks that the
 * owning adapter is non-null.
 */
package app.adapter;

import android.view.View;

import java.util.Objects;

public class PriceItemClickListener implements View.OnClickListener {
    public final PriceListAdapter owner;

    public PriceItemClickListener(PriceListAdapter owner, View view) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(owner);
    }
}
