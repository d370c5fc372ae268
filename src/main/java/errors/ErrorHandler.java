package errors;

import android.app.Activity;
import android.widget.Toast;

import com.newrelic.agent.android.NewRelic;

import java.io.IOException;

/**
 * The app's one handler for failed requests: the error is recorded as handled and, while the
 * activity is still showing, a short toast tells the user. A failure to reach the server (an
 * IOException) asks for a connection; anything else asks to try later.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable error, Activity activity) {
        if (error != null) {
            NewRelic.recordHandledException(error);
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = error instanceof IOException
                ? "Please check your internet connection and try again."
                : "Something went wrong. Please try later.";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
