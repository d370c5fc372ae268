/*
 * Groups several small callbacks in one class. The constructor stores two captured objects and an
 * integer kind, and each callback method casts first and second back to the types its branch
 * needs. apply covers a campaign-context lookup, a blocking gRPC fetch of eligible in-app
 * campaigns, clearing impressions for given campaigns, and bumping a rate-limit counter. run
 * covers click handling, impression caching and storing a campaigns response. onFuelTypeSelected
 * and isStale ignore kind. A caller must pair each kind with the method that reads it and with
 * objects of the expected types, or the casts throw ClassCastException.
 */
package app.pelralix.ui;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.adapter.RealmRecyclerAdapter;
import app.dispatch.CampaignCache;
import app.dispatch.DisplayCallbacks;
import app.dispatch.EligibleCampaignsFetcher;
import app.dispatch.ImpressionStorageClient;
import app.dispatch.InAppMessagingService;
import app.dispatch.InstallationInfo;
import app.dispatch.ListenerManager;
import app.dispatch.MetricsLogger;
import app.dispatch.ProviderInstallerHelper;
import app.dispatch.RateCounter;
import app.dispatch.RateLimiterClient;
import app.dispatch.RateLimits;
import app.dispatch.ServingClient;
import app.eventstore.EventStore;
import app.firebase.FirebaseInstance;
import app.pelralix.AppUtils;
import app.futures.AbstractResult;
import app.futures.ListenableResult;
import app.grpc.CallDeadline;
import app.grpc.GrpcCall;
import app.grpc.GrpcChannel;
import app.grpc.GrpcMethod;
import app.grpcstub.BlockingCalls;
import app.grpcstub.StubBase;
import app.iammodel.InAppMessage;
import app.iammodel.MessageAction;
import app.iammodel.RateLimit;
import app.iamproto.CampaignsRequest;
import app.iamproto.CampaignsResponse;
import app.iamproto.ClientAppInfo;
import app.iamproto.Impression;
import app.iamproto.ImpressionList;
import app.iamproto.ServingGrpc;
import app.iamsignals.ClientSignals;
import app.lambdas.BoundAction;
import app.logging.Logging;
import app.protomarshal.ProtoMarshallers;
import app.runnables.ListenerTask;
import app.rx.RxAction;
import app.rx.RxFunction;
import app.rx.RxPredicate;
import app.security.SecurityProviders;
import app.text.Strings;
import app.transport.SendContext;
import app.util.SharedHelpers;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FuelTypeDialogCallback;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FuelTypeSelectionDialog;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import io.realm.RealmQuery;
import io.realm.w_2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * One instance can serve as any of the five listener types; which method the caller invokes
 * decides how first and second are cast.
 */
public final class TaskDispatcher implements RealmRecyclerAdapter.ItemSelectListener, EventStore.Listener,  RxAction,  RxFunction,  RxPredicate {
    /**
     * Captured objects whose types depend on kind and on the method called, e.g. an EventStore and
     * a SendContext for apply with kind 1, or a CampaignCache and a CampaignsResponse for run with
     * kind 2.
     */
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in apply and run. apply handles 1, 6 and 5 and treats every other value
     * as the rate-counter update. run handles 3 and 2 and treats every other value as impression
     * caching.
     */
    public final int kind;

    @Override
    public void onFuelTypeSelected(Object viewModel) {
        // Receives the tapped fuel type. It looks up the stored ModelFuelTypeItem with the same
        // code through a RealmQuery on the object held in second, so the stored item, not the
        // passed view model, becomes the favourite.
        FuelTypeSelectionDialog dialog = (FuelTypeSelectionDialog) this.first;
        w_2 realm = (w_2) this.second;
        ModelFuelTypeItem selectedItem = (ModelFuelTypeItem) viewModel;
        Objects.requireNonNull(dialog);
        realm.d();
        RealmQuery query = new RealmQuery(realm, ModelFuelTypeItem.class);
        query.d("code", selectedItem.getCode());
        ModelFuelTypeItem storedItem = (ModelFuelTypeItem) query.f();
        // A missing or no-longer-valid match leaves the settings, the dialog and the profile
        // untouched, so selecting an item absent from storage does nothing.
        if (storedItem != null && storedItem.isValid()) {
            AppSettings.setFavFuelType(storedItem);
            dialog.i(false, false);
            // The tracked label is the stored item's description, not the view model's.
            AppUtils.trackEvent("Fuel type", "Switched", storedItem.getDescription());
            // The profile upload starts only after the favourite has been saved, and receives a
            // FuelTypeDialogCallback wrapping the dialog.
            PelraLixApplication.uploadUserProfile(new FuelTypeDialogCallback(dialog));
        }

    }


    /**
     * The argument is the value flowing through the chain, and its type also depends on kind: a
     * SQLiteDatabase for 1, InstallationInfo for 6, an ImpressionList for 5 and a RateCounter
     * otherwise.
     */
    @Override
    public Object apply(Object first) {
        switch (kind) {
            case 1: {
                EventStore store = (EventStore) this.first;
                SendContext context = (SendContext) this.second;
                SQLiteDatabase database = (SQLiteDatabase) first;
                Long contextId = store.findContextId(database, context);
                Boolean hasContext;
                // With no context id for this SendContext the answer is FALSE without querying the
                // events table.
                if (contextId == null) {
                    hasContext = Boolean.FALSE;
                } else {
                    SQLiteDatabase storeDatabase = store.getDatabase();
                    String[] queryArgs = {contextId.toString()};
                    // Asks only whether at least one event row references the context; LIMIT 1
                    // stops at the first match. The cursor goes to readBoolean with
                    // cursorBlobConcat, and the result is cast to Boolean.
                    hasContext = (Boolean) EventStore.readBoolean(!(storeDatabase instanceof SQLiteDatabase)
                            ? storeDatabase.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", queryArgs)
                            : SQLiteInstrumentation.rawQuery(storeDatabase,
                            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", queryArgs), CursorFunctions.cursorBlobConcat);
                }
                return hasContext;
            }
            // Builds a campaigns request from the stored impressions, device signals and
            // installation data. It sends the request as a blocking unary gRPC call with a 30
            // second deadline. It returns the response with its expiration held inside a fixed
            // window. The calling thread stays blocked until the response or an error arrives.
            case 6: {
                InAppMessagingService headlessInAppMessagingService = (InAppMessagingService) this.first;
                ImpressionList impressionsList = (ImpressionList) this.second;
                InstallationInfo installationInfo = (InstallationInfo) first;
                EligibleCampaignsFetcher headlessEligibleCampaignsFetcher = headlessInAppMessagingService.campaignsFetcher;
                Objects.requireNonNull(headlessEligibleCampaignsFetcher);
                Logging.info("Fetching campaigns from service.");
                ProviderInstallerHelper playServiceCapabilities = headlessEligibleCampaignsFetcher.providerInstaller;
                Objects.requireNonNull(playServiceCapabilities);
                // A failure to install the security provider is only printed; the fetch still goes
                // ahead.
                try {
                    SecurityProviders.installIfNeeded(playServiceCapabilities.context);
                } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }

                ServingClient stub = headlessEligibleCampaignsFetcher.clientProvider.get();
                com.google.protobuf.n.a_2 builder = CampaignsRequest.newBuilder();
                FirebaseInstance firebaseApp = headlessEligibleCampaignsFetcher.firebaseApp;
                // checkNotDeleted runs before each read of the app options, here for the project
                // number and again later for the application id.
                firebaseApp.checkNotDeleted();
                String firebaseAppId = firebaseApp.options.projectNumber;
                builder.m();
                CampaignsRequest.setProjectNumber((CampaignsRequest) builder.q, firebaseAppId);
                List<Impression> seenImpressions = impressionsList.getImpressionsList();
                builder.m();
                CampaignsRequest.addAllImpressions((CampaignsRequest) builder.q, seenImpressions);
                com.google.protobuf.n.a_2 clientSignalsBuilder = ClientSignals.newBuilder();
                // Client signals carry the platform API level as a decimal string (e.g. "33"), the
                // default locale's string form and the default time zone ID.
                String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
                clientSignalsBuilder.m();
                ClientSignals.setPlatformVersion((ClientSignals) clientSignalsBuilder.q, sdkVersion);

                String languageTag = Locale.getDefault().toString();
                clientSignalsBuilder.m();
                ClientSignals.setLanguageCode((ClientSignals) clientSignalsBuilder.q, languageTag);

                String timezoneID = TimeZone.getDefault().getID();
                clientSignalsBuilder.m();
                ClientSignals.setTimeZone((ClientSignals) clientSignalsBuilder.q, timezoneID);

                // The app version is optional. A failed package lookup is logged, and a null or
                // empty versionName is left off the signals.
                String appVersion = null;
                try {
                    appVersion = headlessEligibleCampaignsFetcher.context.getPackageManager().getPackageInfo(headlessEligibleCampaignsFetcher.context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("FIAM.Headless", Strings.builderOf("Error finding versionName : ").append(e.getMessage()).toString());
                }

                if (!TextUtils.isEmpty(appVersion)) {
                    clientSignalsBuilder.m();
                    ClientSignals.setAppVersion((ClientSignals) clientSignalsBuilder.q, appVersion);
                }

                ClientSignals clientSignals = (ClientSignals) clientSignalsBuilder.k();
                builder.m();
                CampaignsRequest.setClientSignals((CampaignsRequest) builder.q, clientSignals);
                com.google.protobuf.n.a_2 projectNumberBuilder = ClientAppInfo.newBuilder();
                firebaseApp = headlessEligibleCampaignsFetcher.firebaseApp;
                firebaseApp.checkNotDeleted();
                String applicationId = firebaseApp.options.applicationId;
                projectNumberBuilder.m();
                ClientAppInfo.setGmpAppId((ClientAppInfo) projectNumberBuilder.q, applicationId);
                // The installation ID and its auth token both come from the InstallationInfo
                // passed into apply.
                String installationId = installationInfo.getInstallationId();
                projectNumberBuilder.m();
                ClientAppInfo.setInstallationId((ClientAppInfo) projectNumberBuilder.q, installationId);
                String installationToken = installationInfo.getTokenResult().getToken();
                projectNumberBuilder.m();
                ClientAppInfo.setInstallationToken((ClientAppInfo) projectNumberBuilder.q, installationToken);
                ClientAppInfo clientAppInfo = (ClientAppInfo) projectNumberBuilder.k();
                builder.m();
                CampaignsRequest.setClientApp((CampaignsRequest) builder.q, clientAppInfo);
                CampaignsRequest request = (CampaignsRequest) builder.k();

                StubBase blockingStub = stub.stub;
                TimeUnit timeoutUnit = TimeUnit.MILLISECONDS;

                GrpcChannel channel = blockingStub.channel;
                io.grpc.b_2 callOptions = blockingStub.callOptions;
                Objects.requireNonNull(callOptions);
                CallDeadline.Ticker ticker = CallDeadline.SYSTEM_TICKER;
                Objects.requireNonNull(timeoutUnit, "units");
                // Worked value: 30000 ms converts to 30,000,000,000 ns, counted from now on the
                // system ticker. The deadline goes on a new options object built from the stub's
                // options, which is then used for this call.
                CallDeadline deadline = new CallDeadline(ticker, timeoutUnit.toNanos(30000L), true);
                io.grpc.b_2.b_3 optionsBuilder = io.grpc.b_2.c(callOptions);
                optionsBuilder.a = deadline;
                io.grpc.b_2 deadlineOptions = new io.grpc.b_2(optionsBuilder, null);
                SharedHelpers.checkNotNull(channel, "channel");
                GrpcMethod<CampaignsRequest, CampaignsResponse> fetchMethod = ServingGrpc.fetchMethod;
                // Double-checked initialisation builds the method descriptor once under the
                // ServingGrpc class lock. The second null check stops a thread that waited on the
                // lock from building it again.
                if (fetchMethod == null) {
                    synchronized (ServingGrpc.class) {
                        fetchMethod = ServingGrpc.fetchMethod;
                        if (fetchMethod == null) {
                            GrpcMethod.MethodType methodType = GrpcMethod.MethodType.UNARY;
                            // Full name joins the serving service and FetchEligibleCampaigns; the
                            // descriptor is unary with marshallers built from the default request
                            // and response.
                            String fullMethodName = GrpcMethod.generateFullMethodName("google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing", "FetchEligibleCampaigns");
                            CampaignsRequest defaultRequest = CampaignsRequest.getDefaultInstance();
                            ProtoMarshallers.MessageMarshaller requestMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultRequest);
                            CampaignsResponse defaultResponse = CampaignsResponse.getDefaultInstance();
                            ProtoMarshallers.MessageMarshaller responseMarshaller = new ProtoMarshallers.MessageMarshaller<>(defaultResponse);
                            fetchMethod = new GrpcMethod<>(methodType, fullMethodName, requestMarshaller, responseMarshaller, null, false, false, true, null);
                            ServingGrpc.fetchMethod = fetchMethod;
                        }
                    }
                }

                // A fresh executor per call, set on the blocking options next to the BLOCKING stub
                // type; it is shut down once the response future is done.
                BlockingCalls.ThreadlessExecutor executor = new BlockingCalls.ThreadlessExecutor();
                io.grpc.b_2.b_3 blockingOptionsBuilder = io.grpc.b_2.c(deadlineOptions.f(BlockingCalls.STUB_TYPE_OPTION, BlockingCalls.StubType.BLOCKING));
                blockingOptionsBuilder.b = executor;
                GrpcCall call = channel.newCall(fetchMethod, new io.grpc.b_2(blockingOptionsBuilder, null));

                // Runs the call's work on this thread until the response is ready; an interrupt cancels the call
                // and is restored afterwards.
                boolean interrupted = false;
                CampaignsResponse result;
                try {
                    ListenableResult responseFuture = BlockingCalls.futureUnaryCall(call, request);
                    while (!((AbstractResult) responseFuture).isDone()) {
                        try {
                            executor.waitAndDrain();
                        } catch (InterruptedException e) {
                            interrupted = true;
                            call.cancel("Thread interrupted", e);
                        }
                    }
                    executor.shutdown();
                    result = (CampaignsResponse) BlockingCalls.getUnchecked(responseFuture);
                } catch (RuntimeException e) {
                    BlockingCalls.cancelThrow(call, e);
                    throw null;
                } catch (Error e) {
                    BlockingCalls.cancelThrow(call, e);
                    throw null;
                } finally {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }

                // Keeps the server's expiration only if it lies between one minute and three days from now,
                // otherwise the response expires in one day.
                CampaignsResponse eligibleCampaigns = result;
                // With the clock at 1,000,000 ms, an expiration of 1,030,000 is below 1,060,000
                // and is replaced by 87,400,000 (now plus one day). An expiration of 173,800,000
                // (now plus two days) is kept. Anything past 260,200,000 (now plus three days) is
                // replaced. The clock is read again for each comparison.
                long expirationEpochTimestampMillis = eligibleCampaigns.getExpirationMillis();
                long responseReceivedTimeMillis = headlessEligibleCampaignsFetcher.clock.now();
                long deviceSkewMargin = TimeUnit.MINUTES.toMillis(1L);
                if (expirationEpochTimestampMillis >= responseReceivedTimeMillis + deviceSkewMargin) {
                    expirationEpochTimestampMillis = eligibleCampaigns.getExpirationMillis();
                    responseReceivedTimeMillis = headlessEligibleCampaignsFetcher.clock.now();
                    deviceSkewMargin = TimeUnit.DAYS.toMillis(3L);
                    if (expirationEpochTimestampMillis <= responseReceivedTimeMillis + deviceSkewMargin) {
                        return eligibleCampaigns;
                    }
                }

                com.google.protobuf.n.a_2 responseBuilder = eligibleCampaigns.d();
                // The fallback expiration uses a fresh clock reading plus 86,400,000 ms; the
                // response is rebuilt with only this value set on it.
                expirationEpochTimestampMillis = headlessEligibleCampaignsFetcher.clock.now() + TimeUnit.DAYS.toMillis(1L);
                responseBuilder.m();
                CampaignsResponse.setExpirationMillis((CampaignsResponse) responseBuilder.q, expirationEpochTimestampMillis);
                eligibleCampaigns = ((CampaignsResponse) responseBuilder.k());
                return eligibleCampaigns;
            }
            // Removes from the stored impressions every entry whose campaign ID is in the set held
            // in second. It writes the shorter list and attaches a BoundAction to run when the
            // write completes. Example: impressions for campaigns A, B and C with the set {B}
            // leave A and C.
            case 5: {
                ImpressionStorageClient impressionStorage = (ImpressionStorageClient) this.first;
                HashSet campaignIdList = (HashSet) this.second;
                ImpressionList impressionsList = (ImpressionList) first;
                Objects.requireNonNull(impressionStorage);
                Logging.debug("Existing impressions: " + impressionsList.toString());
                com.google.protobuf.n.a_2 listBuilder = ImpressionList.newBuilder();
                Iterator impressionIterator = impressionsList.getImpressionsList().iterator();

                while(impressionIterator.hasNext()) {
                    Impression impression = (Impression)impressionIterator.next();
                    // Kept impressions are added in their original order; an empty input or a set
                    // covering every campaign yields an empty list.
                    if (!campaignIdList.contains(impression.getCampaignId())) {
                        listBuilder.m();
                        ImpressionList.addImpression((ImpressionList) listBuilder.q, impression);
                    }
                }

                impressionsList = (ImpressionList)listBuilder.k();
                Logging.debug(Strings.builderOf("New cleared impression list: ").append(impressionsList.toString()).toString());
                // The write is returned to the chain, not awaited here; the completion action is
                // bound to the storage client and the new list.
                return impressionStorage.storage.write(impressionsList).doOnComplete(new BoundAction(impressionStorage, impressionsList, 3));
            }
            // Counts one more use of a rate limit. The counter given as the argument is rebuilt
            // with its value plus one and stored, under the limiter key of the RateLimit in
            // second, into a RateLimits built from the one in first.
            default: {
                RateLimits atomicFileCacheClient = (RateLimits) this.first;
                RateLimit campaignCacheClient = (RateLimit) this.second;
                RateCounter campaignImpressionListField = (RateCounter) first;
                com.google.protobuf.n.a_2 counterBuilder = RateCounter.newBuilder(campaignImpressionListField);
                counterBuilder.m();
                RateCounter.clearValue((RateCounter) counterBuilder.q);
                // The value is read from the original counter because the builder's value was just
                // cleared; e.g. a value of 4 is stored as 5.
                long maxImpressionListSize = campaignImpressionListField.getValue();
                long incrementedValue = maxImpressionListSize + 1L;
                counterBuilder.m();
                RateCounter.setValue((RateCounter) counterBuilder.q, incrementedValue);
                campaignImpressionListField = (RateCounter) counterBuilder.k();
                com.google.protobuf.n.a_2 limitsBuilder = RateLimits.newBuilder(atomicFileCacheClient);
                String limiterKey = campaignCacheClient.getLimiterKey();
                // A null limiter key throws here, before anything is put into the limits.
                Objects.requireNonNull(limiterKey);
                limitsBuilder.m();
                ((com.google.protobuf.w_2) RateLimits.getMutableLimits((RateLimits) limitsBuilder.q)).put(limiterKey, campaignImpressionListField);
                return ((RateLimits) limitsBuilder.k());
            }
        }
    }

    /**
     * Returns true when the counter's limit period has expired or its value is still below the
     * limit. Example: limit 3 with value 2 gives true, while value 3 in an unexpired period gives
     * false. isLimitExpired is evaluated first, so the value is compared only when it returns
     * false.
     */
    @Override
    public boolean isStale(Object value) {
        RateLimiterClient rateLimiterClient = (RateLimiterClient) this.first;
        RateLimit rateLimit = (RateLimit) this.second;
        RateCounter counter = (RateCounter) value;
        return rateLimiterClient.isLimitExpired(counter, rateLimit) || counter.getValue() < rateLimit.getLimit();
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3:
                // Handles a click on a displayed message's action, using the logger and message
                // held by the DisplayCallbacks in first.
                DisplayCallbacks displayCallbacks = (DisplayCallbacks) this.first;
                MessageAction action = (MessageAction) this.second;
                MetricsLogger metricsLogger = displayCallbacks.metricsLogger;
                InAppMessage inAppMessage = displayCallbacks.inAppMessage;
                Objects.requireNonNull(metricsLogger);
                // Test messages skip the installation-ID listener and the fiam_action event, but
                // the click listeners below are still notified.
                if (!inAppMessage.campaignMetadata.isTestMessage) {
                    metricsLogger.installations.getId().addSuccessListener(metricsLogger.executor, new BoundAction(metricsLogger, inAppMessage, 5));
                    metricsLogger.logEvent(inAppMessage, "fiam_action", true);
                }

                ListenerManager listenerManager = metricsLogger.listenerManager;
                // Each registered click listener gets its own ListenerTask with the message and
                // the clicked action, run on the listener manager's executor; nothing waits for
                // them.
                Iterator entryIterator = listenerManager.clickListeners.values().iterator();
                while(entryIterator.hasNext()) {
                    ListenerManager.ClickListenerEntry entry = (ListenerManager.ClickListenerEntry) entryIterator.next();
                    Executor listenerExecutor = listenerManager.executor;
                    Objects.requireNonNull(entry);
                    listenerExecutor.execute(new ListenerTask(entry, inAppMessage, action, 2));
                }

                return;
            default:
                // Any kind other than 3 and 2 passes the impression list from second to the
                // storage client's cacheImpressions.
                ImpressionStorageClient impressionStorage = (ImpressionStorageClient) this.first;
                ImpressionList impressionsList = (ImpressionList) this.second;
                impressionStorage.cacheImpressions(impressionsList);
                return;
            case 2:
                // Replaces the cache's cachedResponse with the response held in second; no other
                // cache state is touched.
                CampaignCache campaignCache = (CampaignCache) this.first;
                CampaignsResponse response = (CampaignsResponse) this.second;
                campaignCache.cachedResponse = response;
            }

    }

    /**
     * Nothing is checked here; the types of first and second are only tested when a callback casts
     * them.
     */
    public TaskDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }


}
