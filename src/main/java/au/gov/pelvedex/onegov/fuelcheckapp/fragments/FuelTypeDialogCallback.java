/*
 * Passes the two RealmTransactionCallBack results, from the uploadUserProfile call in
 * FuelTypeSelectionDialog, on to that dialog's listener. If no listener is set, either result is
 * dropped.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;

public class FuelTypeDialogCallback implements AppSettings.RealmTransactionCallBack {
    private final FuelTypeSelectionDialog dialog;

    public FuelTypeDialogCallback(FuelTypeSelectionDialog fuelTypeSelectionDialog)
    {
        this.dialog = fuelTypeSelectionDialog;
    }

    @Override
    public void onRealmTransactionError()
    {
        if (dialog.listener != null)
        {
            dialog.listener.onError();
        }
    }

    @Override
    public void onRealmTransactionSuccess()
    {
        if (dialog.listener != null)
        {
            dialog.listener.onSuccess();
        }
    }
}
