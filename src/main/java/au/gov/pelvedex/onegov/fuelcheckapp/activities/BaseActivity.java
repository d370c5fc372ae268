package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's activities. It shows getLayoutId(), binds the subclass's views through its
 * *_ViewBinding (BaseActivity_ViewBinding binds the loading view and the title, either of which a
 * layout may lack), toggles the loading view and hosts the screens' fragments in R.id.container.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public LinearLayout loadingView;

    public TextView txtTitle;

    /**
     * Screens that hide the bottom navigation raise this and lower it again when they go;
     * updateBottomNavVisibility() applies it where there is a navigation bar.
     */
    public int hideNavCount = 0;

    public Unbinder unbinder;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Shows or hides the loading view. A message, when given, goes to the view's text.
     */
    public void showLoading(boolean show, String message) {
        if (loadingView == null) {
            return;
        }
        if (message != null) {
            for (int i = 0; i < loadingView.getChildCount(); i++) {
                View child = loadingView.getChildAt(i);
                if (child instanceof TextView) {
                    ((TextView) child).setText(message);
                }
            }
        }
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setToolbarTitle(String title) {
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
    }

    /**
     * Activities without a bottom navigation have nothing to update.
     */
    public void updateBottomNavVisibility() {
    }

    /**
     * Shows the fragment above the current one, with the bundle as its arguments. showFragment
     * and pushFragment, as some screens call it, do the same.
     */
    public void addFragment(Fragment fragment, Bundle bundle, boolean addToBackStack) {
        commitFragment(fragment, bundle, addToBackStack, false);
    }

    public void showFragment(Fragment fragment, Bundle bundle, boolean addToBackStack) {
        addFragment(fragment, bundle, addToBackStack);
    }

    public void pushFragment(Fragment fragment, Bundle bundle, boolean addToBackStack) {
        addFragment(fragment, bundle, addToBackStack);
    }

    /**
     * Shows the fragment in place of the current one, with the bundle as its arguments.
     */
    public void replaceFragment(Fragment fragment, Bundle bundle, boolean addToBackStack) {
        commitFragment(fragment, bundle, addToBackStack, true);
    }

    private void commitFragment(Fragment fragment, Bundle bundle, boolean addToBackStack, boolean replace) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String tag = fragment.getClass().getSimpleName();
        if (replace) {
            transaction.replace(R.id.container, fragment, tag);
        } else {
            transaction.add(R.id.container, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commit();
    }
}
