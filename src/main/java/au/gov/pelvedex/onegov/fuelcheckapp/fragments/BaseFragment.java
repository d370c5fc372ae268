package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. It inflates getLayoutId(), binds the subclass's views with
 * ButterKnife, shows getToolbarTitle() in the title view and toggles the loading view. The toolbar,
 * title and loading view are bound by BaseFragment_ViewBinding with findViewById, so any may be
 * null.
 */
public abstract class BaseFragment extends Fragment {

    public Toolbar toolbar;
    public AppCompatTextView toolbarTitle;
    public LinearLayout loadingView;

    /**
     * Bindings of the current view. They are released in onDestroy, after the subclasses have
     * let go of their views there.
     */
    public Unbinder unbinder;

    public abstract int getLayoutId();

    /**
     * Null keeps the title the layout has.
     */
    public String getTitle() {
        return null;
    }

    public String getToolbarTitle() {
        return getTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Shows getToolbarTitle() again, e.g. after the favourite fuel type changed.
     */
    public void updateTitle() {
        String title = getToolbarTitle();
        if (toolbarTitle != null && title != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Brings the screen back in line with the settings before a reload; only the title depends
     * on them here.
     */
    public void resetState() {
        updateTitle();
    }

    public void prepareReload() {
        resetState();
    }

    public void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    public void showProgress(boolean show) {
        showLoading(show);
    }

    public void setBusy(boolean busy) {
        showLoading(busy);
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    public BaseActivity getHostActivity() {
        return getBaseActivity();
    }

    public BaseActivity getParentActivity() {
        return getBaseActivity();
    }

    /**
     * Takes this screen off the back stack. Nothing happens once the fragment is no longer added.
     */
    public void closeFragment() {
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    public void goBack() {
        closeFragment();
    }

    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
