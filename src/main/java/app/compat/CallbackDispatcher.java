/*
 * Acts as one adapter object that many subsystems can register as their callback. These include
 * dashboard chart and error handling, event storage and transport, dependency construction, IME
 * content insertion and auth token refresh. Each call casts the stored target to the type its path
 * expects, so the target must match both the kind and the interface through which the instance is
 * invoked; a mismatch fails with ClassCastException at call time. The dispatcher itself holds no
 * mutable state, so every effect lands on the target or on the argument.
 */
package app.compat;

import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.ImageView;
import android.widget.Toast;

import actions.Action;
import actions.ActionHub;

import app.adapter.AddressAutocompleteAdapter;
import app.dispatch.RequestRouter;
import app.dispatch.Route;
import app.dispatch.RoutedRequest;

import auth.TokenRefresher;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AuthModels.AuthResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelAveragePriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTrendList;

import callbacks.EmptyCallback;

import campaigns.CampaignClient;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar;
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import components.DependencyContainer;
import components.InstanceFactory;
import components.QualifiedKey;

import disposal.DisposableState;

import display.MessageBinder;

import errors.ErrorHandler;

import functions.ResultConsumer;

import guard.SyncGuard;

import heartbeat.UsageConsumer;
import heartbeat.UsageReporter;

import hooks.Hooks;

import http.AuthenticatedCall;
import http.HttpRequest;

import inputcontent.CommitContentListener;
import inputcontent.InputContent;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import messages.MessageListener;

import model.MessageButton;

import payload.PayloadSender;

import platform.AppInstance;

import reactive.OnSubscribe;
import reactive.Source;
import reactive.ValueEmitter;

import relay.PairRelay;

import reporting.DropRecord;

import resources.Releasable;

import runtime.DefaultEventTransport;
import runtime.EncodedBody;
import runtime.EventContext;
import runtime.EventRecord;
import runtime.EventRecordValue;
import runtime.EventRuntime;
import runtime.EventSender;

import scheduling.EventScheduler;

import single.CreateSource;

import storage.EventStore;
import storage.PendingCleanup;

import tasks.EventCallback;
import tasks.FailureListener;

import transport.EventPriority;
import transport.EventTransport;
import transport.PayloadEncoding;
import transport.PayloadTransformer;

import useragent.AgentInfo;

import viewcompat.ContentPayload;
import viewcompat.ViewContent;

/**
 * One callback object for many listener types; {@code kind} selects what each
 * callback does with {@code target}.
 */
public final class CallbackDispatcher implements CommitContentListener, EventCallback, PayloadSender,
        MessageListener, FailureListener, SyncGuard.Section, EventStore.Step, ResultConsumer, OnSubscribe,
        Route.Mapper, TokenRefresher.RequestBuilder, Hooks.Hook, InstanceFactory {
    /**
     * Read only by apply, onResult, onEvent and create, each with its own numbering; for example,
     * 2 is the error path in onResult but a registrar path in create. The other callbacks ignore
     * it.
     */
    public final int kind;
    /**
     * Cast to a different type on every path, so it must be the object that path expects; passing
     * a FragmentDashboard for kind 10 fails with ClassCastException inside apply.
     */
    public final Object target;

    /**
     * Target comes first and kind second; both stay fixed for the life of the instance.
     */
    public CallbackDispatcher(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Kind 10 drains a Cursor into the EventStore; every other kind forwards a RoutedRequest to a
     * RequestRouter.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 10: {
                EventStore eventStore = (EventStore) this.target;
                Cursor cursor = (Cursor) obj;
                Objects.requireNonNull(eventStore);
                // Reads from the cursor's current position onward, taking column 0 as an int and
                // column 1 as a string, and logs each row as dropped with MAX_RETRIES_REACHED; an
                // empty cursor logs nothing, and this branch returns null.
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.logDropped(i, DropRecord.Reason.MAX_RETRIES_REACHED, string);
                }
                return null;
            }
            default: {
                RequestRouter router = (RequestRouter) this.target;
                RoutedRequest request = (RoutedRequest) obj;
                // The handler's result is chained with a PairRelay that holds both the router and
                // the request, built with kind 10, and that chained value is returned.
                return router.handler.handle(request).then(new PairRelay(router, request, 10));
            }
        }
    }

    /**
     * Kind 2 routes a Throwable to the activity's error handling; every other kind treats the
     * value as a ModelTrendList for the dashboard chart.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 2: {
                MainActivity mainActivity = (MainActivity) this.target;
                Throwable th = (Throwable) obj;
                Objects.requireNonNull(mainActivity);
                // The activity is passed as the context for error handling; a null activity fails
                // earlier, at requireNonNull.
                ErrorHandler.handle(th, mainActivity);
                return;
            }
            default: {
                FragmentDashboard fragmentDashboard = (FragmentDashboard) this.target;
                ModelTrendList modelTrendList = (ModelTrendList) obj;
                // Axis setup repeats on every result, before any data is sorted: x labels at the
                // bottom in white without grid lines, spaced at least 1 apart. The y axis keeps
                // grid lines and uses the fragment's decimal formatter.
                fragmentDashboard.xAxis = fragmentDashboard.chartTrend.getXAxis();
                fragmentDashboard.xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                fragmentDashboard.xAxis.setTextColor(fragmentDashboard.getResources().getColor(R.color.white));
                fragmentDashboard.xAxis.setDrawGridLines(false);
                fragmentDashboard.xAxis.setGranularity(1.0f);
                fragmentDashboard.yAxis = fragmentDashboard.chartTrend.getAxisLeft();
                fragmentDashboard.yAxis.setTextColor(fragmentDashboard.getResources().getColor(R.color.white));
                fragmentDashboard.yAxis.setDrawGridLines(true);
                fragmentDashboard.yAxis.setValueFormatter(fragmentDashboard.decimalFormatter);
                // Only the left axis shows values; the description and legend are hidden.
                fragmentDashboard.chartTrend.getAxisRight().setEnabled(false);
                Description description = fragmentDashboard.chartTrend.getDescription();
                description.setEnabled(false);
                fragmentDashboard.chartTrend.getLegend().setEnabled(false);
                fragmentDashboard.chartTrend.setDescription(description);
                fragmentDashboard.chartTrend.setPinchZoom(false);
                // Fresh lists on each result, so a second result replaces the previous buckets
                // instead of appending to them.
                fragmentDashboard.prices7Day = new ArrayList<>();
                fragmentDashboard.prices28Day = new ArrayList<>();
                fragmentDashboard.prices12Month = new ArrayList<>();
                for (ModelAveragePriceItem modelAveragePriceItem : modelTrendList.getAveragePriceItems()) {
                    // Items are sorted by exact, case-sensitive period text: "Week" goes to the
                    // 7-day list, "Month" to the 28-day list and "Year" to the 12-month list; any
                    // other text, such as "week", is dropped.
                    if (modelAveragePriceItem.getPeriod().equals("Week")) {
                        fragmentDashboard.prices7Day.add(modelAveragePriceItem);
                    } else if (modelAveragePriceItem.getPeriod().equals("Month")) {
                        fragmentDashboard.prices28Day.add(modelAveragePriceItem);
                    } else if (modelAveragePriceItem.getPeriod().equals("Year")) {
                        fragmentDashboard.prices12Month.add(modelAveragePriceItem);
                    }
                }
                // The chart is redrawn only after all three lists are filled.
                fragmentDashboard.updateChart();
                ImageView imageView = fragmentDashboard.imgShare;
                if (imageView != null) {
                    // 0 is View.VISIBLE; the share image is shown only if the fragment has one.
                    imageView.setVisibility(0);
                }
                // Progress is hidden last, once the chart and share button are ready.
                fragmentDashboard.showProgress(false);
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        FragmentAppSettings fragmentAppSettings = (FragmentAppSettings) this.target;
        Objects.requireNonNull(fragmentAppSettings);
        // Only an exception whose message is non-null and non-empty is recorded. The toast is shown
        // in every case.
        if (exc.getMessage() != null) {
            if (!exc.getMessage().isEmpty()) {
                NewRelic.recordHandledException(exc);
            }
        }
        // Duration 0 is Toast.LENGTH_SHORT; requireActivity throws if the fragment is no longer
        // attached to an activity.
        Toast.makeText(fragmentAppSettings.requireActivity(), "Please try later", 0).show();
    }

    /**
     * Looks up the Action mapped to the pressed button in the binding and hands it to the
     * listener; with no listener set the press is ignored, and an unmapped button passes null.
     */
    @Override
    public void onMessage(MessageButton button) {
        MessageBinder binder = (MessageBinder) this.target;
        ActionHub.Listener listener = binder.actionListener;
        if (listener != null) {
            listener.onAction((Action) binder.binding.actionsByButton.get(button));
        }
    }

    /**
     * Kind 5 handles a location fix, kind 6 collects autocomplete predictions, and any other kind
     * completes a single-value emitter.
     */
    @Override
    public void onEvent(Object obj) {
        switch (this.kind) {
            case 5: {
                FragmentMyTrip fragmentMyTrip = (FragmentMyTrip) this.target;
                Location location = (Location) obj;
                // The fix is shown and stored before any refresh. A refresh needs both stored
                // coordinates to be non-zero, so latitude -33.8 with longitude 0.0 skips it.
                fragmentMyTrip.showLocation(location, false);
                fragmentMyTrip.setCurrentLocation(location);
                fragmentMyTrip.setLocationAvailable(true);
                if (fragmentMyTrip.latitude != 0.0 && fragmentMyTrip.longitude != 0.0) {
                    fragmentMyTrip.refreshTrip();
                }
                return;
            }
            case 6: {
                // The target list is appended to and never cleared, so predictions from successive
                // responses build up in it.
                ArrayList arrayList = (ArrayList) this.target;
                FindAutocompletePredictionsResponse findAutocompletePredictionsResponse = (FindAutocompletePredictionsResponse) obj;
                for (AutocompletePrediction autocompletePrediction : findAutocompletePredictionsResponse.getAutocompletePredictions()) {
                    String placeId = autocompletePrediction.getPlaceId();
                    CharacterStyle characterStyle2 = AddressAutocompleteAdapter.boldStyle;
                    // Primary and secondary text come back with the shared bold style applied to
                    // the parts that matched the query.
                    arrayList.add(new AddressAutocompleteAdapter.Prediction(placeId, autocompletePrediction.getPrimaryText(characterStyle2), autocompletePrediction.getSecondaryText(characterStyle2)));
                }
                // Logs the whole list at error level after each response.
                Log.e("AUTOCOMPLETE RESULT", arrayList.toString());
                return;
            }
            default: {
                // The emitter's held value doubles as its state: the DISPOSED marker means
                // finished, and anything else is a releasable resource or null.
                CreateSource.Emitter emitter = (CreateSource.Emitter) (ValueEmitter) this.target;
                Object current = emitter.get();
                DisposableState disposed = DisposableState.DISPOSED;
                // Deliver the value only once, then mark the emitter as disposed
                if (current != disposed) {
                    // DISPOSED is swapped in before delivery, so a later call finds the marker and
                    // delivers nothing; if the swap itself returns DISPOSED, another call already
                    // finished.
                    Releasable previous = (Releasable) emitter.getAndSet(disposed);
                    if (previous != disposed) {
                        try {
                            // A null value becomes an onError with NullPointerException, since
                            // downstream onSuccess must not receive null.
                            if (obj == null) {
                                emitter.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                            } else {
                                emitter.downstream.onSuccess(obj);
                            }
                        } finally {
                            // The finally block releases the swapped-out resource even if the
                            // downstream callback throws.
                            if (previous != null) {
                                previous.release();
                            }
                        }
                    }
                }
                // complete() runs on every path, including when the emitter was already disposed.
                emitter.complete();
                return;
            }
        }
    }

    /**
     * Wraps raw bytes in an event record and hands it to the runtime's scheduler at DEFAULT
     * priority with an empty callback. The target must be a DefaultEventTransport and its sender
     * an EventRuntime, or the casts throw.
     */
    public void send(byte[] bytes) {
        EventTransport transport = (EventTransport) this.target;
        EventPriority priority = EventPriority.DEFAULT;
        // Every required part is null-checked with a named message before anything is built, so a
        // missing field fails fast with NullPointerException.
        Objects.requireNonNull(bytes, "Null payload");
        Objects.requireNonNull(priority, "Null priority");
        DefaultEventTransport defaultTransport = (DefaultEventTransport) transport;
        EmptyCallback callback = EmptyCallback.INSTANCE;
        EventSender sender = defaultTransport.sender;
        EventContext context = defaultTransport.context;
        Objects.requireNonNull(context, "Null transportContext");
        String name = defaultTransport.name;
        Objects.requireNonNull(name, "Null transportName");
        PayloadTransformer transformer = defaultTransport.transformer;
        Objects.requireNonNull(transformer, "Null transformer");
        PayloadEncoding encoding = defaultTransport.encoding;
        Objects.requireNonNull(encoding, "Null encoding");
        EventRuntime runtime = (EventRuntime) sender;
        EventScheduler scheduler = runtime.scheduler;
        // The context given to the scheduler is the one returned by withPriority, so it carries
        // DEFAULT.
        EventContext prioritized = context.withPriority(priority);
        EventRecord.Builder builder = EventRecord.builder();
        // Both timestamps are read at send time: event time from eventClock and uptime from
        // uptimeClock.
        builder.setEventMillis(runtime.eventClock.getTime());
        builder.setUptimeMillis(runtime.uptimeClock.getTime());
        builder.setTransportName(name);
        // Bytes pass through the transport's transformer first, and the result is paired with the
        // encoding; the transformer's result must be a byte[].
        builder.setPayload(new EncodedBody(encoding, (byte[]) transformer.apply(bytes)));
        EventRecordValue.Builder valueBuilder = (EventRecordValue.Builder) builder;
        // The code field is cleared directly on the concrete builder just before build, so the
        // record carries no code.
        valueBuilder.code = null;
        scheduler.schedule(prioritized, valueBuilder.build(), callback);
    }

    @Override
    public void onSubscribe(Source source) {
        // Only checks that the client's store is set, throwing NullPointerException otherwise; the
        // source is not used.
        Objects.requireNonNull(((CampaignClient) this.target).store);
    }

    /**
     * Turns IME content into a ClipData payload and offers it to the target view, returning true
     * only when the view leaves nothing over.
     */
    public boolean onCommitContent(InputContent content, int flags, Bundle bundle) {
        View view = (View) this.target;
        int sdk = Build.VERSION.SDK_INT;
        boolean handled = false;
        // On API 25 and up, with bit 1 of flags set, read permission is requested first; if that
        // fails, false is returned and nothing reaches the view.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                content.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return handled;
            }
            InputContentInfo info = (InputContentInfo) content.impl.unwrap();
            // The caller's bundle is copied and never modified before the content info is added
            // under the androidx extra key; a null bundle becomes a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        // The clip holds one item, the content URI, under the content's description.
        ClipData data = new ClipData(content.impl.getDescription(), new ClipData.Item(content.impl.getContentUri()));
        ContentPayload.Builder builder;
        // API 31 and up use the platform-backed builder and older levels the compat one; both get
        // the same source value 2.
        if (sdk >= 31) {
            builder = new ContentPayload.PlatformBuilder(data, 2);
        } else {
            builder = new ContentPayload.CompatBuilder(data, 2);
        }
        builder.setLinkUri(content.impl.getLinkUri());
        builder.setExtras(bundle);
        // A null return means the view consumed everything; any remainder it returns leaves the
        // result false.
        if (ViewContent.receiveContent(view, builder.build()) == null) {
            handled = true;
        }
        return handled;
    }

    /**
     * Kind 0 returns the stored target itself as the instance, kind 1 builds a UsageReporter, and
     * kind 2 and all other kinds delegate to the two registrars.
     */
    @Override
    public Object create(DependencyContainer container) {
        switch (this.kind) {
            case 0:
                return this.target;
            case 1: {
                QualifiedKey key = (QualifiedKey) this.target;
                // Every constructor input comes from the container: the context, the app
                // instance's persistence key, all qualified UsageConsumers, a provider of
                // AgentInfo, and the Executor registered under the key held in target.
                return new UsageReporter(container.get(Context.class), container.get(AppInstance.class).persistenceKey(),
                        container.getAllQualified(QualifiedKey.of(UsageConsumer.class)),
                        container.getProvider(AgentInfo.class), (Executor) container.getQualified(key));
            }
            case 2:
                return FirebaseInAppMessagingRegistrar.a((FirebaseInAppMessagingRegistrar) this.target, container);
            default:
                return FirebaseInAppMessagingDisplayRegistrar.a((FirebaseInAppMessagingDisplayRegistrar) this.target, container);
        }
    }

    /**
     * The refresh response is handed to Realm, and the Realm is closed before the request is
     * rebuilt, so storing finishes before the new header is set.
     */
    @Override
    public Object buildAuthRequest(Object obj) {
        AuthenticatedCall call = (AuthenticatedCall) this.target;
        AuthResponse authResponse = (AuthResponse) obj;
        Realm realm = Realm.I0(Realm.C0());
        if (!realm.Q()) {
            realm.beginTransaction();
        }
        realm.k0(authResponse);
        realm.j();
        realm.close();
        // The new request starts from a builder seeded with the call's original request. For token
        // "abc" the header becomes "Bearer abc", formatted with Locale.ENGLISH so the text does
        // not vary with the device locale.
        HttpRequest request = call.request;
        Objects.requireNonNull(request);
        HttpRequest.Builder builder = new HttpRequest.Builder(request);
        builder.setHeader("Authorization", String.format(Locale.ENGLISH, "Bearer %s", authResponse.getAccess_token()));
        // The request is built through New Relic's OkHttp3 instrumentation rather than directly.
        return OkHttp3Instrumentation.build(builder);
    }

    /**
     * Runs the pending cleanup and returns whatever it returns.
     */
    @Override
    public Object execute() {
        return ((PendingCleanup) this.target).perform();
    }
}
