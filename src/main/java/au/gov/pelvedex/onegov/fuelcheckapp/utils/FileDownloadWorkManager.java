/*
 * Background worker that downloads a logo PNG for each brand named in its JSON input and saves
 * each one in an "icons" folder under the app's private files directory. doWork parses the
 * "images" input and fetches each logo with a fresh OkHttp client through instrumented calls,
 * using a URL passed through ApiClient.hostUrl. It hands each successful body to
 * saveResponseToFile. The notification manager field is set in doWork and is used to dismiss
 * notification 500 when the work finishes or is stopped.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.utils;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.pelralix.ApiClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Instrumented
public class FileDownloadWorkManager extends Worker {


    /**
     * Assigned only at the start of doWork; onStopped and the end of the download loop both use it
     * to dismiss notification 500.
     */
    public NotificationManager notificationManager;

    public FileDownloadWorkManager(Context context, WorkerParameters params) {
        super(context, params);
    }


    @Override
    public void onStopped() {
        this.notificationManager.cancel(500);
    }

    @Override
    public Result doWork() {

        Data inputData = this.getInputData();

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // "images" holds a JSON array of objects, and each object must carry a "brandName" string;
        // for example [{"brandName":"abc"}] downloads abc_logo.png.
        String imageList = inputData.getString("images");

        Gson gson = new Gson();
        Type type = new TypeToken<List<JsonObject>>() {
        }.getType();
        // The TypeToken gives Gson a List<JsonObject> target, which Gson fills as an ArrayList, so
        // the cast holds; a null result skips every download, but the work still reports success.
        ArrayList<JsonObject> imagesListArrayList = (ArrayList<JsonObject>) GsonInstrumentation.fromJson(gson, imageList, type);

        if (imagesListArrayList != null) {
            String brandName;
            for (JsonObject image : imagesListArrayList) {
                brandName = image.get("brandName").getAsString();

                // A new client is made for each image, and a failure for one brand is printed
                // before the loop moves on to the next.
                OkHttpClient client = new OkHttpClient(); // default client
                try {
                    Request.Builder requestBuilder = new Request.Builder();
                    // For example, brandName "abc" requests ".../abc_logo.png", and the saved file
                    // uses the same name.
                    requestBuilder.url(ApiClient.hostUrl("https://cdn.fuelapp.example/CDN/img/fuel/android/" + brandName + "_logo.png"));
                    Response response = OkHttp3Instrumentation.newCall(client, OkHttp3Instrumentation.build(requestBuilder)).execute();

                    // Non-2xx responses are skipped without writing a file; the response is closed
                    // in both cases, after saving has consumed the body.
                    if (response.isSuccessful()) {
                        saveResponseToFile(response.body(), brandName + "_logo.png");
                    }
                    response.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            notificationManager.cancel(500);
        }

        // Success is returned no matter how many logos were saved, so WorkManager does not retry
        // failed ones.
        return Result.success();

    }

    /**
     * Copies the body into icons/<filePath> in 4 KB chunks; each failure is recorded to New Relic
     * and closes the body instead of propagating to the caller.
     */
    public final void saveResponseToFile(ResponseBody body, String filePath) {
        InputStream is = null;
        OutputStream outputStream = null;
        try {
            File imagesDir = new File(getApplicationContext().getFilesDir(), "icons");

            if (!imagesDir.exists()) {
                imagesDir.mkdirs();
            }

            File file = new File(imagesDir, filePath);
            // The trailing separator makes the prefix test exact: a name such as "../x_logo.png"
            // resolves to the files directory itself, misses ".../icons/", and raises the
            // IOException, which the outer catch records.
            String imagesDirPath = imagesDir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(imagesDirPath)) {
                throw new IOException("File name outside icons directory: " + filePath);
            }

            try {
                is = body.byteStream();
                byte[] buffer = new byte[4096];
                outputStream = new FileOutputStream(file);

                while (true) {
                    // read returns -1 only at end of stream; each pass writes just the bytes
                    // actually read, so a short final chunk is copied without padding.
                    int read = is.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                }

                outputStream.flush();

            } catch (IOException e) {
                NewRelic.recordHandledException(e);
                if (body != null) {
                    body.close();
                }
            } finally {
                if (is != null) {
                    is.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            NewRelic.recordHandledException(e);
            if (body != null) {
                body.close();
            }
        }
    }

}
