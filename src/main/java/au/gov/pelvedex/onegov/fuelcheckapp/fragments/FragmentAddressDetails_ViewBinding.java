/*
 * Connects a FragmentAddressDetails instance to its inflated layout with Butter Knife. The
 * constructor looks up the name field, address label, delete button and edit icon, stores them on
 * the fragment, and wires the button and the icon to the fragment's addFavourite and onEditClicked
 * handlers. unbind later reverses each of those steps.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentAddressDetails_ViewBinding extends BaseMapFragment_ViewBinding {
  public FragmentAddressDetails target;

  /**
   * Kept so that unbind can detach the listener this constructor puts on the delete button, which
   * calls addFavourite.
   */
  public View btnDeleteView;

  public View imgEditView;

  public FragmentAddressDetails_ViewBinding(final FragmentAddressDetails target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etxtStationName = Utils.findRequiredViewAsType(source, R.id.txtStationName, "field 'etxtStationName'", EditText.class);
    target.txtStationAddress = Utils.findRequiredViewAsType(source, R.id.txtStationAddress, "field 'txtStationAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'addFavourite'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onEditClicked'");
    target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAddressDetails target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etxtStationName = null;
    target.txtStationAddress = null;
    target.btnDelete = null;
    target.imgEdit = null;

    // The listeners are removed so the views no longer call into a fragment whose bindings are
    // gone.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;

    // The base-class bindings are released last, after this subclass has cleared its own.
    super.unbind();
  }
}
