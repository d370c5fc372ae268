/*
 * Shows either an upgrade prompt or a server-supplied message, using the key settings MainActivity
 * stored in Realm. On creation it reads the first stored settings row and compares its minimum
 * build with the installed version code. A higher minimum wins and shows fixed upgrade text with a
 * store button. Otherwise, when the show-message flag is set, it shows the stored title, message,
 * optional link and optional store button.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelKeySettings;

import butterknife.BindView;

import java.util.Locale;

public class MessageActivity extends BaseActivity {

    /**
     * Declares its own txtTitle, which hides BaseActivity's field; this one is bound to the
     * message title, while the base binding fills the other from R.id.title.
     */
    @BindView(R.id.txtMessageTitle)
    public TextView txtTitle;

    @BindView(R.id.txtMessage)
    public TextView txtMessage;

    @BindView(R.id.txtLink)
    public TextView txtLink;

    @BindView(R.id.btnAction)
    public Button btnAction;

    public ModelKeySettings keySettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findFirst returns null when nothing has been stored; then no text is set and the
        // layout's defaults stay on screen.
        keySettings = Realm.getInstance(Realm.getDefaultConfiguration()).where(ModelKeySettings.class).findFirst();
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;

            if (keySettings != null) {
                // For example, a stored minimum of 120 against an installed 118 takes the upgrade
                // branch even if a message is also flagged.
                if (keySettings.getAndroidMinimumBuild() > versionCode) {
                    txtTitle.setText("A new version is available!");
                    txtMessage.setText("Please download the new app to access the upgrade");
                    btnAction.setVisibility(View.VISIBLE);
                    btnAction.setText("Upgrade Now");
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Opens the store page for the stored app id; startActivity throws
                            // when no app handles the market URI, and the catch turns that into a
                            // toast.
                            intent.setData(Uri.parse(String.format(Locale.ENGLISH,
                                    "market://details?id=%s", keySettings.getAndroidAppId())));
                            try {
                                startActivity(intent);
                            } catch (Exception exp) {
                                Toast.makeText(MessageActivity.this, "No application found to support this functionality.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    if (keySettings.isShowMessage()) {
                        txtTitle.setText(keySettings.getTitle());
                        txtMessage.setText(keySettings.getMessage());
                        // The link is shown only when it is non-empty, and it is rendered as HTML.
                        if (!TextUtils.isEmpty(keySettings.getLink())) {
                            txtLink.setText(Html.fromHtml(keySettings.getLink()));
                            txtLink.setVisibility(View.VISIBLE);
                        }
                        if (keySettings.isActionButton()) {
                            btnAction.setVisibility(View.VISIBLE);
                            btnAction.setText(R.string.update_now);
                            btnAction.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // Builds the same store link as the upgrade button.
                                    intent.setData(Uri.parse(String.format(Locale.ENGLISH,
                                            "market://details?id=%s", keySettings.getAndroidAppId())));
                                    try {
                                        startActivity(intent);
                                    } catch (Exception exp) {
                                        Toast.makeText(MessageActivity.this, "No application found to support this functionality.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        } else {
                            btnAction.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found; the screen then keeps its
            // layout defaults.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }
}
