package handlers;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;

import rx.functions.Action1;

/**
 * doOnError step of a screen's request; kind says which screen target is. Kind 2 is
 * FragmentDashboard's trend request: the progress view is hidden and the error goes to
 * errors.ErrorHandler with the host activity.
 */
public final class ErrorHandler implements Action1<Throwable> {
    public final int kind;
    public final Object target;

    public ErrorHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void call(Throwable throwable) {
        FragmentDashboard fragment = (FragmentDashboard) this.target;
        fragment.showProgress(false);
        errors.ErrorHandler.handle(throwable, fragment.getHostActivity());
    }
}
