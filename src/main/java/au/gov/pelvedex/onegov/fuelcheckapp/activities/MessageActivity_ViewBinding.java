/*
 * Binds MessageActivity's title, message, link and action button after the base binding, and
 * clears them before the base unbind.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.Utils;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target, View view) {
        super(target, view);
        this.target = target;

        View view1 = Utils.findRequiredView(view, R.id.txtMessageTitle, "field 'txtTitle'");
        // Sets MessageActivity's own txtTitle, which hides the base field; the title bound by the
        // base class stays separate.
        target.txtTitle = Utils.castView(view1, R.id.txtMessageTitle, "field 'txtTitle'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.txtMessage, "field 'txtMessage'");
        target.txtMessage = Utils.castView(view1, R.id.txtMessage, "field 'txtMessage'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.txtLink, "field 'txtLink'");
        target.txtLink = Utils.castView(view1, R.id.txtLink, "field 'txtLink'", TextView.class);
        view1 = Utils.findRequiredView(view, R.id.btnAction, "field 'btnAction'");
        target.btnAction = Utils.castView(view1, R.id.btnAction, "field 'btnAction'", Button.class);
    }

    @Override 
    public void unbind() {
        MessageActivity target = this.target;
        // Calling unbind twice throws here, before the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtMessage = null;
        target.txtLink = null;
        target.btnAction = null;

        super.unbind();
    }
}
