/*
 * Shows one onboarding page: two HTML-formatted texts and an image, each given as a resource id in
 * the arguments. onCreateView inflates the layout and binds the three views. onViewCreated then
 * reads the ids and fills the views, so the arguments must be set before the fragment is added.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

@Instrumented
public class OnboardingFragment extends Fragment implements TraceFieldInterface {


    @BindView(R.id.txtIntroFirst)
    TextView txtFirst;

    @BindView(R.id.txtIntroSecond)
    TextView txtSecond;

    @BindView(R.id.imgIcon1)
    ImageView imgIcon1;


    @Override
    public void _nr_setTrace(Trace trace) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            TraceMachine.enterMethod(null, "OnboardingFragment#onCreateView", null);
        } catch (NoSuchFieldError e) {}
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, view);
        TraceMachine.exitMethod();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null. For a missing key getInt returns 0, and getString(0) then
        // throws Resources.NotFoundException, so both text keys must hold real string ids.
        int positionTextFirst = this.getArguments().getInt("positionTextFirst");
        int positionTextSecond = this.getArguments().getInt("positionTextSecond");
        int positionImage = this.getArguments().getInt("positionImage");

        // Html.fromHtml turns markup in each string into styled text, so the tags themselves
        // aren't shown.
        txtFirst.setText(Html.fromHtml(getResources().getString(positionTextFirst)));
        txtSecond.setText(Html.fromHtml(getResources().getString(positionTextSecond)));

        imgIcon1.setImageResource(positionImage);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
