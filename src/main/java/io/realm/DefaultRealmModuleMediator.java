/*
 * Connects a fixed set of 33 model classes to the code that copies, detaches, instantiates and
 * names them. Each dispatching method picks its branch by exact Class equality and throws the
 * result of RealmProxyMediator.e for any class outside the set. copyOrUpdate and
 * createDetachedCopy either copy fields inline or hand off to a static c or d method of a
 * per-class companion type. Both pass the same cache map down, so nested objects and list items
 * reuse copies already made in the same call tree. New instances are built while
 * BaseRealm.objectContext, a thread-local context, holds the realm, row and column info, and that
 * context is cleared right after.
 */
package io.realm;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AuthModels.AuthResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelHeader;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelKeySettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelLastModified;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelNearMeRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentAddressSearch;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentSuburbSearch;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelLatLng;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelViewPort;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowTrip;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.EvChargingConnectorTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelPriceUnit;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelSortFieldItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelTrendPeriodItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds no instance fields. Its only state is the static MODEL_CLASSES set, and each call
 * otherwise works from its arguments, the caller's cache map and the per-thread object context.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The set of model classes this mediator answers for. It holds the same 33 classes that
     * getExpectedObjectSchemaInfoMap registers and that every dispatch chain below tests.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // A capacity of 33 with the default HashSet load factor of 0.75 rounds to a 64-slot table
        // with a resize threshold of 48, so adding the 33 classes below never triggers a rehash.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(33);
        modelClasses.add(ModelLastModified.class);
        modelClasses.add(ModelFavouriteFuelTypeFilter.class);
        modelClasses.add(ModelDevice.class);
        modelClasses.add(ModelFavouriteStation.class);
        modelClasses.add(ModelProfile.class);
        modelClasses.add(ModelThresholdValue.class);
        modelClasses.add(ModelFavouriteBrandFilter.class);
        modelClasses.add(ModelNotification.class);
        modelClasses.add(ModelUserProfile.class);
        modelClasses.add(ModelWindowTrip.class);
        modelClasses.add(ModelTripRequest.class);
        modelClasses.add(ModelViewPort.class);
        modelClasses.add(ModelWindowNearMe.class);
        modelClasses.add(ModelLatLng.class);
        modelClasses.add(ModelKeySettings.class);
        modelClasses.add(AuthResponse.class);
        modelClasses.add(ModelRecentSuburbSearch.class);
        modelClasses.add(ModelRecentAddressSearch.class);
        modelClasses.add(ModelPriceUnit.class);
        modelClasses.add(ModelFuelTypeItem.class);
        modelClasses.add(EvChargingConnectorTypeItem.class);
        modelClasses.add(ModelStationItem.class);
        modelClasses.add(ModelTrendPeriodItem.class);
        modelClasses.add(ModelBrandItem.class);
        modelClasses.add(ModelSortFieldItem.class);
        modelClasses.add(ModelDetourDistance.class);
        modelClasses.add(ModelHeader.class);
        modelClasses.add(ModelFavouriteAddress.class);
        modelClasses.add(ModelPriceItem.class);
        modelClasses.add(ModelNearMeRequest.class);
        modelClasses.add(AppSettings.class);
        modelClasses.add(ModelStationPriceItem.class);
        modelClasses.add(ModelAddress.class);
        // Wrapped with Collections.unmodifiableSet, so any add or remove through MODEL_CLASSES
        // throws UnsupportedOperationException and the set stays fixed after class loading.
        // Iteration follows HashSet order, not the order of the add calls above.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Needs no setup, because every method works only from its arguments and static data.
     */
    public DefaultRealmModuleMediator() {
    }

    /**
     * Copies obj, and the objects it links to, into realm and returns the result typed as the
     * caller's model class. When update is true, branches that look up a primary key reuse an
     * existing row and write the source values over it. cache maps each source object to its copy
     * for this whole call tree: a source already in it is answered from it, and each new copy is
     * added before its nested objects are copied. flags is passed unchanged to every
     * OsObjectBuilder and to every nested companion call.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,
            RealmObjectProxy> cache, Set<ImportFlag> flags) {
            Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        // ModelLastModified is copied inline and uses url as its lookup key. In both builder paths
        // below, column e is paired with url and column f with lastModified.
        if (clazz.equals(ModelLastModified.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // Each inline branch first calls a() on the schema and then reads the class's column
            // info from schema.f. The cast to y0_2.a_2 exposes the e and f column fields used
            // below.
            y0_2.a_2 columnInfo = (y0_2.a_2) schema.f.a(ModelLastModified.class);
            ModelLastModified lastModified = (ModelLastModified) obj;
            OsObjectSchemaInfo expectedInfo = y0_2.c;
            // Only a proxy that is not frozen goes through this ownership check. Frozen proxies
            // and plain objects continue to the cache lookup and are copied.
            if (lastModified instanceof RealmObjectProxy && !RealmObject.isFrozen(lastModified)) {
                RealmObjectProxy proxy = (RealmObjectProxy) lastModified;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    // The q values of the two realms are compared by reference. A mismatch stops
                    // the copy with an IllegalArgumentException before any row is read or written.
                    if (otherRealm.q != realm.q) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // When r.c of the object's realm equals r.c of the target realm, the object is
                    // returned as it is. No copy is made, no row is written and the cache is not
                    // touched.
                    if (otherRealm.r.c.equals(realm.r.c)) {
                        return (E) clazz.cast(lastModified);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            // A source already mapped in this call tree resolves to its earlier copy. This keeps
            // an object that appears twice in a graph from being written twice.
            RealmObjectProxy cachedObject = cache.get(lastModified);
            if (cachedObject != null) {
                lastModified = (ModelLastModified) cachedObject;
            } else {
                y0_2 existingObject;
                // The lookup only runs when the caller asked for an update. Otherwise
                // existingObject stays null and the insert path runs.
                if (update) {
                    Table table = realm.y.i(ModelLastModified.class);
                    long primaryKeyColumn = columnInfo.e;
                    String url = lastModified.realmGet$url();
                    long objectKey;
                    // A null url is looked up with table.f on the key column alone. A non-null url
                    // is looked up with table.g, which also takes the value.
                    if (url == null) {
                        objectKey = table.f(primaryKeyColumn);
                    } else {
                        objectKey = table.g(primaryKeyColumn, url);
                    }
                    // A key of -1 means no matching row. In that case update is switched off, so
                    // the same call falls through to the insert path and creates a new row.
                    if (objectKey != -1L) {
                        try {
                            UncheckedRow row = table.r(objectKey);
                            List<String> excludeFields = Collections.emptyList();
                            // The thread's object context is filled with the realm, the found row
                            // and the column info, with an empty exclude list, just before new
                            // y0_2() is built. The finally block clears it even if construction
                            // throws, so the values cannot reach a later construction on this
                            // thread.
                            objectContext.a = realm;
                            objectContext.b = row;
                            objectContext.c = columnInfo;
                            objectContext.d = false;
                            objectContext.e = excludeFields;
                            existingObject = new y0_2();
                            // The object bound to the found row is cached before the row is
                            // overwritten, so any later lookup of the same source in this call
                            // tree returns it.
                            cache.put(lastModified, existingObject);
                        } finally {
                            objectContext.clear();
                        }
                    } else {
                        update = false;
                        existingObject = null;
                    }
                } else {
                    existingObject = null;
                }
                // Only reached when a row was found. Both fields are loaded into a builder for the
                // table, U() is called, and the method returns the object bound to the existing
                // row, not a new one.
                if (update) {
                    Table table = realm.y.i(ModelLastModified.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.M(columnInfo.e, lastModified.realmGet$url());
                    builder.M(columnInfo.f, lastModified.realmGet$lastModified());
                    builder.U();
                    lastModified = existingObject;
                } else {
                    // The insert path checks the cache again before building a row. A source that
                    // is already mapped is not inserted a second time.
                    RealmObjectProxy cachedCopy = cache.get(lastModified);
                    if (cachedCopy != null) {
                        lastModified = (ModelLastModified) cachedCopy;
                    } else {
                        Table table = realm.y.i(ModelLastModified.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        builder.M(columnInfo.e, lastModified.realmGet$url());
                        builder.M(columnInfo.f, lastModified.realmGet$lastModified());
                        // Q() hands back the UncheckedRow for the inserted values. The new object
                        // is then built against that row, using column info read fresh through
                        // realm.getSchema().
                        UncheckedRow row = builder.Q();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                        RealmSchema currentSchema = realm.getSchema();
                        currentSchema.a();
                        ColumnInfo newColumnInfo = currentSchema.f.a(ModelLastModified.class);
                        List<String> excludeFields = Collections.emptyList();
                        newContext.a = realm;
                        newContext.b = row;
                        newContext.c = newColumnInfo;
                        newContext.d = false;
                        newContext.e = excludeFields;
                        y0_2 newObject = new y0_2();
                        // The context is cleared right after construction, so only this one
                        // instance is built from the row and column info set above.
                        newContext.clear();
                        // The source maps to the new object, so later references to the same
                        // source in this call tree reuse this row.
                        cache.put(lastModified, newObject);
                        lastModified = newObject;
                    }
                }
            }
            return (E) clazz.cast(lastModified);
        }
        else if (clazz.equals(ModelFavouriteFuelTypeFilter.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // Like most classes here, ModelFavouriteFuelTypeFilter is copied by its companion's
            // static c. The call receives the class's column info, the caller's update flag, the
            // shared cache and flags, and the result is cast back to the caller's type.
            return (E) clazz.cast(o2_2.c(realm, (o2_2.a_2) schema.f.a(ModelFavouriteFuelTypeFilter.class), (ModelFavouriteFuelTypeFilter) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelDevice.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // Handed to k2_2.c with the same arguments as the branch above. The ModelUserProfile
            // devices list below uses that same call for each device it copies.
            return (E) clazz.cast(k2_2.c(realm, (k2_2.a_2) schema.f.a(ModelDevice.class), (ModelDevice) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelFavouriteStation.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // q2_2.c copies ModelFavouriteStation here. The ModelUserProfile favouriteStations
            // list also calls it per item, so both paths share one cache.
            return (E) clazz.cast(q2_2.c(realm, (q2_2.a_2) schema.f.a(ModelFavouriteStation.class), (ModelFavouriteStation) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelProfile.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // u2_2.c also copies the modelProfile link of ModelUserProfile further down, so a
            // ModelProfile reached either way maps to one copy within a call tree.
            return (E) clazz.cast(u2_2.c(realm, (u2_2.a_2) schema.f.a(ModelProfile.class), (ModelProfile) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelThresholdValue.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(w2_2.c(realm, (w2_2.a_2) schema.f.a(ModelThresholdValue.class), (ModelThresholdValue) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelFavouriteBrandFilter.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(m2_2.c(realm, (m2_2.a_2) schema.f.a(ModelFavouriteBrandFilter.class), (ModelFavouriteBrandFilter) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelNotification.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(s2_2.c(realm, (s2_2.a_2) schema.f.a(ModelNotification.class), (ModelNotification) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelUserProfile.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // ModelUserProfile is copied inline, with id as its lookup key. It holds scalar
            // columns e, f, i and j, object links in columns g and h, and five lists in columns k
            // through o.
            y2.a_2 columnInfo = (y2.a_2) schema.f.a(ModelUserProfile.class);
            ModelUserProfile profile = (ModelUserProfile) obj;
            OsObjectSchemaInfo expectedInfo = y2.h;
            // The ownership rules match the ModelLastModified branch: frozen proxies skip the
            // check, a mismatch of q throws, and equal r.c returns the profile uncopied.
            if (profile instanceof RealmObjectProxy && !RealmObject.isFrozen(profile)) {
                RealmObjectProxy proxy = (RealmObjectProxy) profile;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.q != realm.q) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.r.c.equals(realm.r.c)) {
                        return (E) clazz.cast(profile);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedObject = cache.get(profile);
            if (cachedObject != null) {
                profile = (ModelUserProfile) cachedObject;
            } else {
                // updateExisting is true only when update was requested and a row with the same id
                // was found. Otherwise the insert path runs, and the caller's update flag is still
                // what gets passed to nested copies there.
                boolean updateExisting;
                y2 existingProfile;
                if (update) {
                    Table table = realm.y.i(ModelUserProfile.class);
                    long primaryKeyColumn = columnInfo.e;
                    String id = profile.realmGet$id();
                    long objectKey;
                    // A null id is looked up with table.f on column e alone, and any other id with
                    // table.g on that column, as in the ModelLastModified branch.
                    if (id == null) {
                        objectKey = table.f(primaryKeyColumn);
                    } else {
                        objectKey = table.g(primaryKeyColumn, id);
                    }
                    if (objectKey != -1L) {
                        try {
                            UncheckedRow row = table.r(objectKey);
                            List<String> excludeFields = Collections.emptyList();
                            objectContext.a = realm;
                            objectContext.b = row;
                            objectContext.c = columnInfo;
                            objectContext.d = false;
                            objectContext.e = excludeFields;
                            // The y2 bound to the found row is built while the context holds that
                            // row and is cached against the source profile before any linked
                            // object is copied. A link back to this profile from a nested object
                            // therefore resolves to it.
                            existingProfile = new y2();
                            cache.put(profile, existingProfile);
                        } finally {
                            objectContext.clear();
                        }
                        updateExisting = update;
                    } else {
                        updateExisting = false;
                        existingProfile = null;
                    }
                } else {
                    updateExisting = update;
                    existingProfile = null;
                }
                // Update path: every field, link and list is loaded into one builder and written
                // with U(). The method returns the y2 bound to the existing row.
                if (updateExisting) {
                    Table table = realm.y.i(ModelUserProfile.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.M(columnInfo.e, profile.realmGet$id());
                    builder.M(columnInfo.f, profile.realmGet$action());
                    ModelProfile modelProfile = profile.realmGet$modelProfile();
                    // A null modelProfile goes to builder.u for column g, in place of a copied
                    // object.
                    if (modelProfile == null) {
                        builder.u(columnInfo.g);
                    } else {
                        // A ModelProfile already copied in this call tree is reused. Otherwise
                        // u2_2.c copies it with update forced to true, which matches the caller's
                        // flag, since this path only runs when update is true.
                        ModelProfile cachedProfile = (ModelProfile) cache.get(modelProfile);
                        if (cachedProfile == null) {
                            long profileColumn = columnInfo.g;
                            RealmSchema nestedSchema = realm.y;
                            nestedSchema.a();
                            u2_2.a_2 profileInfo = (u2_2.a_2) nestedSchema.f.a(ModelProfile.class);
                            builder.I(profileColumn, u2_2.c(realm, profileInfo, modelProfile, true, cache, flags));
                        } else {
                            builder.I(columnInfo.g, cachedProfile);
                        }
                    }
                    // modelWindow follows the same pattern for column h. It is null through
                    // builder.u, taken from the cache when present, and otherwise copied by a1_2.c
                    // with update true.
                    ModelNearMeRequest modelWindow = profile.realmGet$modelWindow();
                    if (modelWindow == null) {
                        builder.u(columnInfo.h);
                    } else {
                        ModelNearMeRequest cachedWindow = (ModelNearMeRequest) cache.get(modelWindow);
                        if (cachedWindow != null) {
                            builder.I(columnInfo.h, cachedWindow);
                        } else {
                            long windowColumn = columnInfo.h;
                            RealmSchema nestedSchema = realm.y;
                            nestedSchema.a();
                            builder.I(windowColumn,
                                    a1_2.c(realm, (a1_2.a_2) nestedSchema.f.a(ModelNearMeRequest.class), modelWindow, true, cache, flags));
                        }
                    }
                    // sharelocation is written through builder.d and detourdistanceid through
                    // builder.M, into columns i and j.
                    builder.d(columnInfo.i, profile.realmGet$sharelocation());
                    builder.M(columnInfo.j, profile.realmGet$detourdistanceid());
                    RealmList<ModelFavouriteAddress> favouriteAddresses = profile.realmGet$favouriteAddresses();
                    // Each address is taken from the cache when present, and otherwise copied by
                    // s0.c with update true. The copies keep the source order. A null source list
                    // still passes an empty RealmList for column k rather than skipping the
                    // column; for example, a profile with no addresses loaded passes zero items.
                    if (favouriteAddresses != null) {
                        RealmList addressCopies = new RealmList<>();
                        for (int index = 0; index < favouriteAddresses.size(); index++) {
                            ModelFavouriteAddress address = favouriteAddresses.get(index);
                            ModelFavouriteAddress cachedAddress = (ModelFavouriteAddress) cache.get(address);
                            if (cachedAddress != null) {
                                addressCopies.add(cachedAddress);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                addressCopies.add(s0.c(realm, (s0.a_2) nestedSchema.f.a(ModelFavouriteAddress.class), address, true, cache, flags));
                            }
                        }
                        builder.J(columnInfo.k, addressCopies);
                    } else {
                        builder.J(columnInfo.k, new RealmList<>());
                    }
                    // Favourite stations fill column l the same way. Items come from the cache or
                    // q2_2.c, and a null source list passes an empty RealmList.
                    RealmList<ModelFavouriteStation> favouriteStations = profile.realmGet$favouriteStations();
                    if (favouriteStations != null) {
                        RealmList stationCopies = new RealmList<>();
                        for (int index = 0; index < favouriteStations.size(); index++) {
                            ModelFavouriteStation station = favouriteStations.get(index);
                            ModelFavouriteStation cachedStation = (ModelFavouriteStation) cache.get(station);
                            if (cachedStation != null) {
                                stationCopies.add(cachedStation);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                stationCopies.add(q2_2.c(realm, (q2_2.a_2) nestedSchema.f.a(ModelFavouriteStation.class), station, true, cache, flags));
                            }
                        }
                        builder.J(columnInfo.l, stationCopies);
                    } else {
                        builder.J(columnInfo.l, new RealmList<>());
                    }
                    // Brand filters fill column m. Items come from the cache or m2_2.c, and a null
                    // source list passes an empty RealmList.
                    RealmList<ModelFavouriteBrandFilter> brandFilters = profile.realmGet$filterbrands();
                    if (brandFilters != null) {
                        RealmList brandCopies = new RealmList<>();
                        for (int index = 0; index < brandFilters.size(); index++) {
                            ModelFavouriteBrandFilter filter = brandFilters.get(index);
                            ModelFavouriteBrandFilter cachedFilter = (ModelFavouriteBrandFilter) cache.get(filter);
                            if (cachedFilter != null) {
                                brandCopies.add(cachedFilter);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                brandCopies.add(m2_2.c(realm, (m2_2.a_2) nestedSchema.f.a(ModelFavouriteBrandFilter.class), filter, true, cache, flags));
                            }
                        }
                        builder.J(columnInfo.m, brandCopies);
                    } else {
                        builder.J(columnInfo.m, new RealmList<>());
                    }
                    // Fuel-type filters fill column n. Items come from the cache or o2_2.c, and a
                    // null source list passes an empty RealmList.
                    RealmList<ModelFavouriteFuelTypeFilter> fuelTypeFilters = profile.realmGet$filterFuelTypes();
                    if (fuelTypeFilters != null) {
                        RealmList fuelTypeCopies = new RealmList<>();
                        for (int index = 0; index < fuelTypeFilters.size(); index++) {
                            ModelFavouriteFuelTypeFilter filter = fuelTypeFilters.get(index);
                            ModelFavouriteFuelTypeFilter cachedFilter = (ModelFavouriteFuelTypeFilter) cache.get(filter);
                            if (cachedFilter != null) {
                                fuelTypeCopies.add(cachedFilter);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                fuelTypeCopies.add(o2_2.c(realm, (o2_2.a_2) nestedSchema.f.a(ModelFavouriteFuelTypeFilter.class), filter, true, cache, flags));
                            }
                        }
                        builder.J(columnInfo.n, fuelTypeCopies);
                    } else {
                        builder.J(columnInfo.n, new RealmList<>());
                    }
                    // Devices fill column o. Items come from the cache or k2_2.c, and a null
                    // source list passes an empty RealmList.
                    RealmList<ModelDevice> devices = profile.realmGet$devices();
                    if (devices != null) {
                        RealmList deviceCopies = new RealmList<>();
                        for (int index = 0; index < devices.size(); index++) {
                            ModelDevice device = devices.get(index);
                            ModelDevice cachedDevice = (ModelDevice) cache.get(device);
                            if (cachedDevice != null) {
                                deviceCopies.add(cachedDevice);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                deviceCopies.add(k2_2.c(realm, (k2_2.a_2) nestedSchema.f.a(ModelDevice.class), device, true, cache, flags));
                            }
                        }
                        builder.J(columnInfo.o, deviceCopies);
                    } else {
                        builder.J(columnInfo.o, new RealmList<>());
                    }
                    // U() runs once, after all eleven columns e through o have been loaded into
                    // the builder. profile then points at the y2 for the existing row, which is
                    // what the method returns.
                    builder.U();
                    profile = existingProfile;
                } else {
                    // Insert path. As in the ModelLastModified branch, the cache is checked once
                    // more before a new row is made.
                    RealmObjectProxy cachedCopy = cache.get(profile);
                    if (cachedCopy != null) {
                        profile = (ModelUserProfile) cachedCopy;
                    } else {
                        Table table = realm.y.i(ModelUserProfile.class);
                        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                        // Only the four scalar fields (id, action, sharelocation,
                        // detourdistanceid) go into the builder. The two links and five lists are
                        // set afterwards through setters on the new object.
                        builder.M(columnInfo.e, profile.realmGet$id());
                        builder.M(columnInfo.f, profile.realmGet$action());
                        builder.d(columnInfo.i, profile.realmGet$sharelocation());
                        builder.M(columnInfo.j, profile.realmGet$detourdistanceid());
                        UncheckedRow row = builder.Q();
                        BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                        RealmSchema currentSchema = realm.getSchema();
                        currentSchema.a();
                        ColumnInfo newColumnInfo = currentSchema.f.a(ModelUserProfile.class);
                        List<String> excludeFields = Collections.emptyList();
                        newContext.a = realm;
                        newContext.b = row;
                        newContext.c = newColumnInfo;
                        newContext.d = false;
                        newContext.e = excludeFields;
                        y2 newProfile = new y2();
                        newContext.clear();
                        // The new profile is cached before its links and lists are copied. A
                        // nested object that refers back to this profile then finds it in the
                        // cache instead of starting a second copy.
                        cache.put(profile, newProfile);
                        // A null link is set to null. A cached copy is reused. Otherwise u2_2.c
                        // copies it with the caller's update flag.
                        ModelProfile modelProfile = profile.realmGet$modelProfile();
                        if (modelProfile == null) {
                            newProfile.realmSet$modelProfile(null);
                        } else {
                            ModelProfile cachedProfile = (ModelProfile) cache.get(modelProfile);
                            if (cachedProfile != null) {
                                newProfile.realmSet$modelProfile(cachedProfile);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                newProfile.realmSet$modelProfile(u2_2.c(realm, (u2_2.a_2) nestedSchema.f.a(ModelProfile.class), modelProfile, update,
                                        cache, flags));
                            }
                        }
                        // modelWindow is handled like modelProfile: null stays null, a cached copy
                        // is reused, and anything else is copied by a1_2.c with the caller's
                        // update flag.
                        ModelNearMeRequest modelWindow = profile.realmGet$modelWindow();
                        if (modelWindow == null) {
                            newProfile.realmSet$modelWindow(null);
                        } else {
                            ModelNearMeRequest cachedWindow = (ModelNearMeRequest) cache.get(modelWindow);
                            if (cachedWindow != null) {
                                newProfile.realmSet$modelWindow(cachedWindow);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                newProfile.realmSet$modelWindow(a1_2.c(realm, (a1_2.a_2) nestedSchema.f.a(ModelNearMeRequest.class), modelWindow,
                                        update, cache, flags));
                            }
                        }
                        // A null source list leaves the new object's list untouched. Otherwise
                        // that list is cleared and refilled, so it ends up holding exactly one
                        // entry per source item, in source order.
                        RealmList<ModelFavouriteAddress> favouriteAddresses = profile.realmGet$favouriteAddresses();
                        if (favouriteAddresses != null) {
                            RealmList<ModelFavouriteAddress> addressList = newProfile.realmGet$favouriteAddresses();
                            addressList.clear();
                            for (int index = 0; index < favouriteAddresses.size(); index++) {
                                ModelFavouriteAddress address = favouriteAddresses.get(index);
                                ModelFavouriteAddress cachedAddress = (ModelFavouriteAddress) cache.get(address);
                                if (cachedAddress != null) {
                                    addressList.add(cachedAddress);
                                } else {
                                    RealmSchema nestedSchema = realm.y;
                                    nestedSchema.a();
                                    addressList.add(s0.c(realm, (s0.a_2) nestedSchema.f.a(ModelFavouriteAddress.class), address, update, cache,
                                            flags));
                                }
                            }
                        }
                        // Favourite stations are refilled the same way, from the cache or q2_2.c
                        // with the caller's update flag.
                        RealmList<ModelFavouriteStation> favouriteStations = profile.realmGet$favouriteStations();
                        if (favouriteStations != null) {
                            RealmList<ModelFavouriteStation> stationList = newProfile.realmGet$favouriteStations();
                            stationList.clear();
                            for (int index = 0; index < favouriteStations.size(); index++) {
                                ModelFavouriteStation station = favouriteStations.get(index);
                                ModelFavouriteStation cachedStation = (ModelFavouriteStation) cache.get(station);
                                if (cachedStation != null) {
                                    stationList.add(cachedStation);
                                } else {
                                    RealmSchema nestedSchema = realm.y;
                                    nestedSchema.a();
                                    stationList.add(q2_2.c(realm, (q2_2.a_2) nestedSchema.f.a(ModelFavouriteStation.class), station, update, cache,
                                            flags));
                                }
                            }
                        }
                        // Brand filters are refilled from the cache or m2_2.c with the caller's
                        // update flag.
                        RealmList<ModelFavouriteBrandFilter> brandFilters = profile.realmGet$filterbrands();
                        if (brandFilters != null) {
                            RealmList<ModelFavouriteBrandFilter> brandList = newProfile.realmGet$filterbrands();
                            brandList.clear();
                            for (int index = 0; index < brandFilters.size(); index++) {
                                ModelFavouriteBrandFilter filter = brandFilters.get(index);
                                ModelFavouriteBrandFilter cachedFilter = (ModelFavouriteBrandFilter) cache.get(filter);
                                if (cachedFilter != null) {
                                    brandList.add(cachedFilter);
                                } else {
                                    RealmSchema nestedSchema = realm.y;
                                    nestedSchema.a();
                                    brandList.add(m2_2.c(realm, (m2_2.a_2) nestedSchema.f.a(ModelFavouriteBrandFilter.class), filter, update,
                                            cache, flags));
                                }
                            }
                        }
                        // Fuel-type filters are refilled from the cache or o2_2.c with the
                        // caller's update flag.
                        RealmList<ModelFavouriteFuelTypeFilter> fuelTypeFilters = profile.realmGet$filterFuelTypes();
                        if (fuelTypeFilters != null) {
                            RealmList<ModelFavouriteFuelTypeFilter> fuelTypeList = newProfile.realmGet$filterFuelTypes();
                            fuelTypeList.clear();
                            for (int index = 0; index < fuelTypeFilters.size(); index++) {
                                ModelFavouriteFuelTypeFilter filter = fuelTypeFilters.get(index);
                                ModelFavouriteFuelTypeFilter cachedFilter = (ModelFavouriteFuelTypeFilter) cache.get(filter);
                                if (cachedFilter != null) {
                                    fuelTypeList.add(cachedFilter);
                                } else {
                                    RealmSchema nestedSchema = realm.y;
                                    nestedSchema.a();
                                    fuelTypeList.add(o2_2.c(realm, (o2_2.a_2) nestedSchema.f.a(ModelFavouriteFuelTypeFilter.class), filter,
                                            update, cache, flags));
                                }
                            }
                        }
                        // Devices are refilled from the cache or k2_2.c with the caller's update
                        // flag.
                        RealmList<ModelDevice> devices = profile.realmGet$devices();
                        if (devices != null) {
                            RealmList<ModelDevice> deviceList = newProfile.realmGet$devices();
                            deviceList.clear();
                            for (int index = 0; index < devices.size(); index++) {
                                ModelDevice device = devices.get(index);
                                ModelDevice cachedDevice = (ModelDevice) cache.get(device);
                                if (cachedDevice != null) {
                                    deviceList.add(cachedDevice);
                                } else {
                                    RealmSchema nestedSchema = realm.y;
                                    nestedSchema.a();
                                    deviceList.add(k2_2.c(realm, (k2_2.a_2) nestedSchema.f.a(ModelDevice.class), device, update, cache, flags));
                                }
                            }
                        }
                        // The returned object is the y2 bound to the new row, with all links and
                        // lists already attached.
                        profile = newProfile;
                    }
                }
            }
            return (E) clazz.cast(profile);
        }
        else if (clazz.equals(ModelWindowTrip.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // ModelWindowTrip is copied by s1_2.c. The window link of ModelTripRequest below uses
            // the same call.
            return (E) clazz.cast(s1_2.c(realm, (s1_2.a_2) schema.f.a(ModelWindowTrip.class), (ModelWindowTrip) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelTripRequest.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // ModelTripRequest is copied inline with no key lookup. Unless the source is already
            // owned by this realm or already cached, a new row is inserted even when update is
            // true. The update flag only reaches the nested copies of window, viewport and filter
            // items.
            m1_2.a_2 columnInfo = (m1_2.a_2) schema.f.a(ModelTripRequest.class);
            ModelTripRequest request = (ModelTripRequest) obj;
            OsObjectSchemaInfo expectedInfo = m1_2.d;
            if (request instanceof RealmObjectProxy && !RealmObject.isFrozen(request)) {
                RealmObjectProxy proxy = (RealmObjectProxy) request;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.q != realm.q) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.r.c.equals(realm.r.c)) {
                        return (E) clazz.cast(request);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedObject = cache.get(request);
            if (cachedObject != null) {
                request = (ModelTripRequest) cachedObject;
            } else {
                RealmObjectProxy cachedCopy = cache.get(request);
                if (cachedCopy != null) {
                    request = (ModelTripRequest) cachedCopy;
                } else {
                    // The six scalar values go into the builder: profileid and polyline through M,
                    // aspectratio through p, and the three include flags through d. The two links
                    // and the filter list are set after the row exists.
                    Table table = realm.y.i(ModelTripRequest.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.M(columnInfo.e, request.realmGet$profileid());
                    builder.M(columnInfo.f, request.realmGet$polyline());
                    builder.p(columnInfo.g, request.realmGet$aspectratio());
                    builder.d(columnInfo.j, request.realmGet$includestationsinwindow());
                    builder.d(columnInfo.k, request.realmGet$includealternatefuels());
                    builder.d(columnInfo.l, request.realmGet$includepricing());
                    UncheckedRow row = builder.Q();
                    BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                    RealmSchema currentSchema = realm.getSchema();
                    currentSchema.a();
                    ColumnInfo newColumnInfo = currentSchema.f.a(ModelTripRequest.class);
                    List<String> excludeFields = Collections.emptyList();
                    newContext.a = realm;
                    newContext.b = row;
                    newContext.c = newColumnInfo;
                    newContext.d = false;
                    newContext.e = excludeFields;
                    m1_2 newRequest = new m1_2();
                    newContext.clear();
                    // The new request is cached before window, viewport and filters are copied, so
                    // a nested back-reference to it resolves to this copy.
                    cache.put(request, newRequest);
                    // Each link becomes null when the source is null, a cached copy when one
                    // exists, and otherwise a fresh copy from s1_2.c (window) or o1_2.c
                    // (viewport).
                    ModelWindowTrip window = request.realmGet$window();
                    if (window == null) {
                        newRequest.realmSet$window(null);
                    } else {
                        ModelWindowTrip cachedWindow = (ModelWindowTrip) cache.get(window);
                        if (cachedWindow != null) {
                            newRequest.realmSet$window(cachedWindow);
                        } else {
                            RealmSchema nestedSchema = realm.y;
                            nestedSchema.a();
                            newRequest.realmSet$window(s1_2.c(realm, (s1_2.a_2) nestedSchema.f.a(ModelWindowTrip.class), window, update, cache, flags));
                        }
                    }
                    ModelViewPort viewport = request.realmGet$viewport();
                    if (viewport == null) {
                        newRequest.realmSet$viewport(null);
                    } else {
                        ModelViewPort cachedViewport = (ModelViewPort) cache.get(viewport);
                        if (cachedViewport != null) {
                            newRequest.realmSet$viewport(cachedViewport);
                        } else {
                            RealmSchema nestedSchema = realm.y;
                            nestedSchema.a();
                            newRequest.realmSet$viewport(o1_2.c(realm, (o1_2.a_2) nestedSchema.f.a(ModelViewPort.class), viewport, update, cache, flags));
                        }
                    }
                    // The source list is read as a raw RealmList and each item is cast to
                    // ModelFavouriteFuelTypeFilter. A null source list leaves the new list as it
                    // was. Otherwise the list is cleared and refilled from the cache or o2_2.c.
                    RealmList fuelTypes = request.realmGet$filterfueltypes();
                    if (fuelTypes != null) {
                        RealmList<ModelFavouriteFuelTypeFilter> fuelTypeList = newRequest.realmGet$filterfueltypes();
                        fuelTypeList.clear();
                        for (int index = 0; index < fuelTypes.size(); index++) {
                            ModelFavouriteFuelTypeFilter filter = (ModelFavouriteFuelTypeFilter) fuelTypes.get(index);
                            ModelFavouriteFuelTypeFilter cachedFilter = (ModelFavouriteFuelTypeFilter) cache.get(filter);
                            if (cachedFilter != null) {
                                fuelTypeList.add(cachedFilter);
                            } else {
                                RealmSchema nestedSchema = realm.y;
                                nestedSchema.a();
                                fuelTypeList.add(o2_2.c(realm, (o2_2.a_2) nestedSchema.f.a(ModelFavouriteFuelTypeFilter.class), filter, update,
                                        cache, flags));
                            }
                        }
                    }
                    request = newRequest;
                }
            }
            return (E) clazz.cast(request);
        }
        else if (clazz.equals(ModelViewPort.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(o1_2.c(realm, (o1_2.a_2) schema.f.a(ModelViewPort.class), (ModelViewPort) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelWindowNearMe.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(q1_2.c(realm, (q1_2.a_2) schema.f.a(ModelWindowNearMe.class), (ModelWindowNearMe) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelLatLng.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(k1_2.c(realm, (k1_2.a_2) schema.f.a(ModelLatLng.class), (ModelLatLng) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelKeySettings.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // ModelKeySettings is copied inline with no key lookup, so each uncached, unowned
            // source becomes a new row. The update flag has no effect on this branch.
            w0_2.a_2 columnInfo = (w0_2.a_2) schema.f.a(ModelKeySettings.class);
            ModelKeySettings settings = (ModelKeySettings) obj;
            OsObjectSchemaInfo expectedInfo = w0_2.c;
            if (settings instanceof RealmObjectProxy && !RealmObject.isFrozen(settings)) {
                RealmObjectProxy proxy = (RealmObjectProxy) settings;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.q != realm.q) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.r.c.equals(realm.r.c)) {
                        return (E) clazz.cast(settings);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedObject = cache.get(settings);
            if (cachedObject != null) {
                settings = (ModelKeySettings) cachedObject;
            } else {
                RealmObjectProxy cachedCopy = cache.get(settings);
                if (cachedCopy != null) {
                    settings = (ModelKeySettings) cachedCopy;
                } else {
                    Table table = realm.y.i(ModelKeySettings.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    // The nine scalar fields all go into one builder before Q(): two through s,
                    // three flags through d, and four strings through M. This class has no links
                    // or lists, so nothing is set after the row exists.
                    builder.s(columnInfo.e, settings.realmGet$androidMinimumBuild());
                    builder.s(columnInfo.f, settings.realmGet$androidCurrentVersion());
                    builder.d(columnInfo.g, settings.realmGet$showMessage());
                    builder.d(columnInfo.h, settings.realmGet$dismissable());
                    builder.d(columnInfo.i, settings.realmGet$actionButton());
                    builder.M(columnInfo.j, settings.realmGet$title());
                    builder.M(columnInfo.k, settings.realmGet$message());
                    builder.M(columnInfo.l, settings.realmGet$link());
                    builder.M(columnInfo.m, settings.realmGet$androidAppId());
                    UncheckedRow row = builder.Q();
                    BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                    RealmSchema currentSchema = realm.getSchema();
                    currentSchema.a();
                    ColumnInfo newColumnInfo = currentSchema.f.a(ModelKeySettings.class);
                    List<String> excludeFields = Collections.emptyList();
                    newContext.a = realm;
                    newContext.b = row;
                    newContext.c = newColumnInfo;
                    newContext.d = false;
                    newContext.e = excludeFields;
                    w0_2 newSettings = new w0_2();
                    newContext.clear();
                    // The source is mapped to the new w0_2, so a second reference to the same
                    // settings object in this call tree reuses the row instead of inserting
                    // another.
                    cache.put(settings, newSettings);
                    settings = newSettings;
                }
            }
            return (E) clazz.cast(settings);
        }
        else if (clazz.equals(AuthResponse.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // AuthResponse is copied by o0_2.c. Its detached copy, by contrast, is built inline in
            // createDetachedCopy.
            return (E) clazz.cast(o0_2.c(realm, (o0_2.a_2) schema.f.a(AuthResponse.class), (AuthResponse) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelRecentSuburbSearch.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // g1_2.c copies ModelRecentSuburbSearch, and e1_2.c copies ModelRecentAddressSearch in
            // the next branch.
            return (E) clazz.cast(g1_2.c(realm, (g1_2.a_2) schema.f.a(ModelRecentSuburbSearch.class), (ModelRecentSuburbSearch) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelRecentAddressSearch.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(e1_2.c(realm, (e1_2.a_2) schema.f.a(ModelRecentAddressSearch.class), (ModelRecentAddressSearch) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelPriceUnit.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // ModelPriceUnit is copied inline with no lookup on id. An uncached, unowned source is
            // always inserted as a new row holding id in column e and description in column f.
            c2_2.a_2 columnInfo = (c2_2.a_2) schema.f.a(ModelPriceUnit.class);
            ModelPriceUnit unit = (ModelPriceUnit) obj;
            OsObjectSchemaInfo expectedInfo = c2_2.c;
            if (unit instanceof RealmObjectProxy && !RealmObject.isFrozen(unit)) {
                RealmObjectProxy proxy = (RealmObjectProxy) unit;
                if (proxy.a().e != null) {
                    BaseRealm otherRealm = proxy.a().e;
                    if (otherRealm.q != realm.q) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.r.c.equals(realm.r.c)) {
                        return (E) clazz.cast(unit);
                    }
                }
            }
            ThreadLocal contextHolder = BaseRealm.objectContext;
            BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) contextHolder.get();
            RealmObjectProxy cachedObject = cache.get(unit);
            if (cachedObject != null) {
                unit = (ModelPriceUnit) cachedObject;
            } else {
                RealmObjectProxy cachedCopy = cache.get(unit);
                if (cachedCopy != null) {
                    unit = (ModelPriceUnit) cachedCopy;
                } else {
                    Table table = realm.y.i(ModelPriceUnit.class);
                    OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                    builder.M(columnInfo.e, unit.realmGet$id());
                    builder.M(columnInfo.f, unit.realmGet$description());
                    UncheckedRow row = builder.Q();
                    BaseRealm.RealmObjectContext newContext = (BaseRealm.RealmObjectContext) contextHolder.get();
                    RealmSchema currentSchema = realm.getSchema();
                    currentSchema.a();
                    ColumnInfo newColumnInfo = currentSchema.f.a(ModelPriceUnit.class);
                    List<String> excludeFields = Collections.emptyList();
                    newContext.a = realm;
                    newContext.b = row;
                    newContext.c = newColumnInfo;
                    newContext.d = false;
                    newContext.e = excludeFields;
                    c2_2 newUnit = new c2_2();
                    newContext.clear();
                    // The source is cached against the new c2_2 before it is returned, as in the
                    // other inline insert paths.
                    cache.put(unit, newUnit);
                    unit = newUnit;
                }
            }
            return (E) clazz.cast(unit);
        }
        else if (clazz.equals(ModelFuelTypeItem.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(a2_2.c(realm, (a2_2.a_2) schema.f.a(ModelFuelTypeItem.class), (ModelFuelTypeItem) obj, update, cache, flags));
        }
        else if (clazz.equals(EvChargingConnectorTypeItem.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(u1_2.c(realm, (u1_2.a_2) schema.f.a(EvChargingConnectorTypeItem.class), (EvChargingConnectorTypeItem) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelStationItem.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // ModelStationItem is handed to g2_2.d rather than a c method, with the same argument
            // list the other companions receive.
            return (E) clazz.cast(g2_2.d(realm, (g2_2.a_2) schema.f.a(ModelStationItem.class), (ModelStationItem) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelTrendPeriodItem.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(i2_2.c(realm, (i2_2.a_2) schema.f.a(ModelTrendPeriodItem.class), (ModelTrendPeriodItem) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelBrandItem.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(w1_2.c(realm, (w1_2.a_2) schema.f.a(ModelBrandItem.class), (ModelBrandItem) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelSortFieldItem.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(e2_2.c(realm, (e2_2.a_2) schema.f.a(ModelSortFieldItem.class), (ModelSortFieldItem) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelDetourDistance.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(y1_2.c(realm, (y1_2.a_2) schema.f.a(ModelDetourDistance.class), (ModelDetourDistance) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelHeader.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(u0_2.c(realm, (u0_2.a_2) schema.f.a(ModelHeader.class), (ModelHeader) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelFavouriteAddress.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(s0.c(realm, (s0.a_2) schema.f.a(ModelFavouriteAddress.class), (ModelFavouriteAddress) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelPriceItem.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(c1_2.c(realm, (c1_2.a_2) schema.f.a(ModelPriceItem.class), (ModelPriceItem) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelNearMeRequest.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            // a1_2.c copies ModelNearMeRequest here and also copies the modelWindow link of
            // ModelUserProfile, so both routes share one cache.
            return (E) clazz.cast(a1_2.c(realm, (a1_2.a_2) schema.f.a(ModelNearMeRequest.class), (ModelNearMeRequest) obj, update, cache, flags));
        }
        else if (clazz.equals(AppSettings.class)) {
            RealmSchema schema = realm.y;
            schema.a();
            return (E) clazz.cast(m0_2.c(realm, (m0_2.a_2) schema.f.a(AppSettings.class), (AppSettings) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelStationPriceItem.class)) {
            // These two branches read column info through getColumnInfo on realm.y, instead of the
            // a() and f.a pair used above, before handing off to i1.c and q0_2.c.
            return (E) clazz.cast(i1.c(realm, (i1.a_2) realm.y.getColumnInfo(ModelStationPriceItem.class), (ModelStationPriceItem) obj, update, cache, flags));
        }
        else if (clazz.equals(ModelAddress.class)) {
            return (E) clazz.cast(q0_2.c(realm, (q0_2.a_2) realm.y.getColumnInfo(ModelAddress.class), (ModelAddress) obj, update, cache, flags));
        }
        else {
            // A class matching none of the 33 branches reaches this point only after 33 failed
            // equals checks. It gets the throwable built by RealmProxyMediator.e for that class.
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Builds the column info object for one model class from schemaInfo by calling the matching
     * companion's a_2 constructor. The result is what the branches of copyOrUpdate later cast back
     * to that same a_2 type.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        ColumnInfo columnInfo;
        // A null clazz fails here with a NullPointerException that carries this message, before
        // any branch runs.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");
        if (clazz.equals(ModelLastModified.class)) {
            OsObjectSchemaInfo expectedInfo = y0_2.c;
            columnInfo = new y0_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelFavouriteFuelTypeFilter.class)) {
            OsObjectSchemaInfo expectedInfo = o2_2.c;
            columnInfo = new o2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelDevice.class)) {
            OsObjectSchemaInfo expectedInfo = k2_2.c;
            columnInfo = new k2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelFavouriteStation.class)) {
            OsObjectSchemaInfo expectedInfo = q2_2.c;
            columnInfo = new q2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelProfile.class)) {
            OsObjectSchemaInfo expectedInfo = u2_2.c;
            columnInfo = new u2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelThresholdValue.class)) {
            OsObjectSchemaInfo expectedInfo = w2_2.c;
            columnInfo = new w2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelFavouriteBrandFilter.class)) {
            OsObjectSchemaInfo expectedInfo = m2_2.c;
            columnInfo = new m2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelNotification.class)) {
            // ModelNotification reads s2_2.d rather than a c field. getExpectedObjectSchemaInfoMap
            // registers the same s2_2.d, so a change to one should be matched in the other.
            OsObjectSchemaInfo expectedInfo = s2_2.d;
            columnInfo = new s2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelUserProfile.class)) {
            // ModelUserProfile pairs with y2.h, the same field the copyOrUpdate and
            // createDetachedCopy branches read for it.
            OsObjectSchemaInfo expectedInfo = y2.h;
            columnInfo = new y2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelWindowTrip.class)) {
            OsObjectSchemaInfo expectedInfo = s1_2.c;
            columnInfo = new s1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelTripRequest.class)) {
            // ModelTripRequest pairs with m1_2.d, as in the copy branches and the schema info map.
            OsObjectSchemaInfo expectedInfo = m1_2.d;
            columnInfo = new m1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelViewPort.class)) {
            OsObjectSchemaInfo expectedInfo = o1_2.c;
            columnInfo = new o1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelWindowNearMe.class)) {
            OsObjectSchemaInfo expectedInfo = q1_2.c;
            columnInfo = new q1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelLatLng.class)) {
            OsObjectSchemaInfo expectedInfo = k1_2.c;
            columnInfo = new k1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelKeySettings.class)) {
            OsObjectSchemaInfo expectedInfo = w0_2.c;
            columnInfo = new w0_2.a_2(schemaInfo);
        }
        else if (clazz.equals(AuthResponse.class)) {
            OsObjectSchemaInfo expectedInfo = o0_2.c;
            columnInfo = new o0_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelRecentSuburbSearch.class)) {
            OsObjectSchemaInfo expectedInfo = g1_2.c;
            columnInfo = new g1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelRecentAddressSearch.class)) {
            OsObjectSchemaInfo expectedInfo = e1_2.c;
            columnInfo = new e1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelPriceUnit.class)) {
            OsObjectSchemaInfo expectedInfo = c2_2.c;
            columnInfo = new c2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelFuelTypeItem.class)) {
            OsObjectSchemaInfo expectedInfo = a2_2.c;
            columnInfo = new a2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(EvChargingConnectorTypeItem.class)) {
            OsObjectSchemaInfo expectedInfo = u1_2.c;
            columnInfo = new u1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelStationItem.class)) {
            OsObjectSchemaInfo expectedInfo = g2_2.c;
            columnInfo = new g2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelTrendPeriodItem.class)) {
            OsObjectSchemaInfo expectedInfo = i2_2.c;
            columnInfo = new i2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelBrandItem.class)) {
            OsObjectSchemaInfo expectedInfo = w1_2.c;
            columnInfo = new w1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelSortFieldItem.class)) {
            OsObjectSchemaInfo expectedInfo = e2_2.c;
            columnInfo = new e2_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelDetourDistance.class)) {
            OsObjectSchemaInfo expectedInfo = y1_2.c;
            columnInfo = new y1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelHeader.class)) {
            OsObjectSchemaInfo expectedInfo = u0_2.c;
            columnInfo = new u0_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelFavouriteAddress.class)) {
            OsObjectSchemaInfo expectedInfo = s0.c;
            columnInfo = new s0.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelPriceItem.class)) {
            OsObjectSchemaInfo expectedInfo = c1_2.c;
            columnInfo = new c1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelNearMeRequest.class)) {
            // ModelNearMeRequest pairs with a1_2.d, matching its entry in
            // getExpectedObjectSchemaInfoMap.
            OsObjectSchemaInfo expectedInfo = a1_2.d;
            columnInfo = new a1_2.a_2(schemaInfo);
        }
        else if (clazz.equals(AppSettings.class)) {
            OsObjectSchemaInfo expectedInfo = m0_2.c;
            columnInfo = new m0_2.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelStationPriceItem.class)) {
            OsObjectSchemaInfo expectedInfo = i1.c;
            columnInfo = new i1.a_2(schemaInfo);
        }
        else if (clazz.equals(ModelAddress.class)) {
            OsObjectSchemaInfo expectedInfo = q0_2.c;
            columnInfo = new q0_2.a_2(schemaInfo);
        }
        else {
            // Any class outside the set is rejected the same way as in copyOrUpdate, so no column
            // info is returned for it.
            throw RealmProxyMediator.e(clazz);
        }
        return columnInfo;
    }

    /**
     * Builds an unmanaged copy of realmObject. maxDepth bounds how far links and lists are
     * followed, and cache maps each source to a CacheData entry holding its copy. Some classes are
     * copied inline here, and the rest are handed to their companion's static d method. A negative
     * maxDepth yields null, since result is never assigned and Class.cast(null) returns null.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel,
            RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The parent of the argument's runtime class is used with no proxy check. A branch is
        // reached only when realmObject is an instance of a subclass of one of the listed model
        // classes; any other object falls through to the final throw.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
        RealmObject result = null;

        if (clazz.equals(ModelLastModified.class)) {
            ModelLastModified source = (ModelLastModified) realmObject;
            OsObjectSchemaInfo expectedInfo = y0_2.c;
            // For example, with maxDepth -1 this block is skipped and null is returned. With
            // maxDepth 0 or more, the copy is made or reused as below.
            if (maxDepth >= 0) {
                // A source with no entry gets a new copy, recorded as CacheData(0, copy) before
                // its fields are filled. A later reference to the same source within the call
                // reuses that copy.
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelLastModified copy;
                if (cachedData == null) {
                    copy = new ModelLastModified();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    // An existing entry whose a is 0 or less is returned as is. A new entry is
                    // created with 0, so a repeated top-level source is answered by the first copy
                    // without refilling it.
                    if (cachedData.a <= 0) {
                        result = (ModelLastModified) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelLastModified) cachedData.b;
                    // For an entry whose a is above 0, the stored copy object is kept and refilled
                    // below, and a is reset to 0. Any holder of that copy therefore sees the new
                    // values.
                    cachedData.a = 0;
                }
                result = copy;
                // ModelLastModified has only the two scalars url and lastModified, so nothing
                // nested is followed and maxDepth plays no further part.
                copy.realmSet$url(source.realmGet$url());
                copy.realmSet$lastModified(source.realmGet$lastModified());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelFavouriteFuelTypeFilter.class)) {
            // Delegated branches pass 0 as the second argument. The inline branches below pass 1
            // when they hand nested objects to the same companion d methods.
            return (E) clazz.cast(o2_2.d((ModelFavouriteFuelTypeFilter) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelDevice.class)) {
            return (E) clazz.cast(k2_2.d((ModelDevice) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelFavouriteStation.class)) {
            return (E) clazz.cast(q2_2.d((ModelFavouriteStation) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelProfile.class)) {
            return (E) clazz.cast(u2_2.d((ModelProfile) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelThresholdValue.class)) {
            return (E) clazz.cast(w2_2.d((ModelThresholdValue) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelFavouriteBrandFilter.class)) {
            return (E) clazz.cast(m2_2.d((ModelFavouriteBrandFilter) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelNotification.class)) {
            return (E) clazz.cast(s2_2.d((ModelNotification) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelUserProfile.class)) {
            // ModelUserProfile is detached inline. Its four scalars are copied directly, its two
            // links go through u2_2.d and a1_2.d with 1, and its five lists are copied only when
            // maxDepth is not 0.
            ModelUserProfile source = (ModelUserProfile) realmObject;
            OsObjectSchemaInfo expectedInfo = y2.h;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelUserProfile copy;
                if (cachedData == null) {
                    copy = new ModelUserProfile();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelUserProfile) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelUserProfile) cachedData.b;
                    cachedData.a = 0;
                }
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$action(source.realmGet$action());
                // Links are always handed to the companion's d with 1 and the caller's maxDepth,
                // even when maxDepth is 0. Whether that returns a copy or null is decided inside
                // those methods.
                copy.realmSet$modelProfile(u2_2.d(source.realmGet$modelProfile(), 1, maxDepth, cache));
                copy.realmSet$modelWindow(a1_2.d(source.realmGet$modelWindow(), 1, maxDepth, cache));
                copy.realmSet$sharelocation(source.realmGet$sharelocation());
                copy.realmSet$detourdistanceid(source.realmGet$detourdistanceid());
                // With maxDepth 0 each list field is set to null. With maxDepth 1, for example, a
                // new RealmList is attached and filled with one s0.d(item, 1, 1, cache) result per
                // source address.
                if (maxDepth == 0) {
                    copy.realmSet$favouriteAddresses(null);
                } else {
                    RealmList<ModelFavouriteAddress> sourceList = source.realmGet$favouriteAddresses();
                    RealmList<ModelFavouriteAddress> copyList = new RealmList<>();
                    // The new list is attached to the copy before it is filled. The copy holds
                    // that same list instance, so the items added in the loop appear on it.
                    copy.realmSet$favouriteAddresses(copyList);
                    // size is read once, and the copies are added in source index order, so the
                    // detached list keeps the source ordering.
                    int size = sourceList.size();
                    for (int index = 0; index < size; index++) {
                        copyList.add(s0.d(sourceList.get(index), 1, maxDepth, cache));
                    }
                }
                // Favourite stations follow the same rule: null at maxDepth 0, otherwise a new
                // list of q2_2.d results.
                if (maxDepth == 0) {
                    copy.realmSet$favouriteStations(null);
                } else {
                    RealmList<ModelFavouriteStation> sourceList = source.realmGet$favouriteStations();
                    RealmList<ModelFavouriteStation> copyList = new RealmList<>();
                    copy.realmSet$favouriteStations(copyList);
                    int size = sourceList.size();
                    for (int index = 0; index < size; index++) {
                        copyList.add(q2_2.d(sourceList.get(index), 1, maxDepth, cache));
                    }
                }
                // Brand filters follow the same rule, with m2_2.d producing each item.
                if (maxDepth == 0) {
                    copy.realmSet$filterbrands(null);
                } else {
                    RealmList<ModelFavouriteBrandFilter> sourceList = source.realmGet$filterbrands();
                    RealmList<ModelFavouriteBrandFilter> copyList = new RealmList<>();
                    copy.realmSet$filterbrands(copyList);
                    int size = sourceList.size();
                    for (int index = 0; index < size; index++) {
                        copyList.add(m2_2.d(sourceList.get(index), 1, maxDepth, cache));
                    }
                }
                // Fuel-type filters follow the same rule, with o2_2.d producing each item.
                if (maxDepth == 0) {
                    copy.realmSet$filterFuelTypes(null);
                } else {
                    RealmList<ModelFavouriteFuelTypeFilter> sourceList = source.realmGet$filterFuelTypes();
                    RealmList<ModelFavouriteFuelTypeFilter> copyList = new RealmList<>();
                    copy.realmSet$filterFuelTypes(copyList);
                    int size = sourceList.size();
                    for (int index = 0; index < size; index++) {
                        copyList.add(o2_2.d(sourceList.get(index), 1, maxDepth, cache));
                    }
                }
                // Devices follow the same rule, with k2_2.d producing each item.
                if (maxDepth == 0) {
                    copy.realmSet$devices(null);
                } else {
                    RealmList<ModelDevice> sourceList = source.realmGet$devices();
                    RealmList<ModelDevice> copyList = new RealmList<>();
                    copy.realmSet$devices(copyList);
                    int size = sourceList.size();
                    for (int index = 0; index < size; index++) {
                        copyList.add(k2_2.d(sourceList.get(index), 1, maxDepth, cache));
                    }
                }
                // result is assigned only after all fields, links and lists are filled. A negative
                // maxDepth skips the whole block and returns null.
                result = copy;
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelWindowTrip.class)) {
            return (E) clazz.cast(s1_2.d((ModelWindowTrip) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelTripRequest.class)) {
            // ModelTripRequest is detached inline. Six scalars are copied, window and viewport go
            // through s1_2.d and o1_2.d with 1, and filterfueltypes is null at maxDepth 0 or a new
            // list of o2_2.d results otherwise.
            ModelTripRequest source = (ModelTripRequest) realmObject;
            OsObjectSchemaInfo expectedInfo = m1_2.d;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelTripRequest copy;
                if (cachedData == null) {
                    copy = new ModelTripRequest();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelTripRequest) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelTripRequest) cachedData.b;
                    cachedData.a = 0;
                }
                copy.realmSet$profileid(source.realmGet$profileid());
                copy.realmSet$polyline(source.realmGet$polyline());
                copy.realmSet$aspectratio(source.realmGet$aspectratio());
                // Both links are handed on whatever maxDepth is, as in the ModelUserProfile
                // branch.
                copy.realmSet$window(s1_2.d(source.realmGet$window(), 1, maxDepth, cache));
                copy.realmSet$viewport(o1_2.d(source.realmGet$viewport(), 1, maxDepth, cache));
                copy.realmSet$includestationsinwindow(source.realmGet$includestationsinwindow());
                copy.realmSet$includealternatefuels(source.realmGet$includealternatefuels());
                copy.realmSet$includepricing(source.realmGet$includepricing());
                if (maxDepth == 0) {
                    copy.realmSet$filterfueltypes(null);
                } else {
                    RealmList<ModelFavouriteFuelTypeFilter> sourceList = source.realmGet$filterfueltypes();
                    RealmList<ModelFavouriteFuelTypeFilter> copyList = new RealmList<>();
                    copy.realmSet$filterfueltypes(copyList);
                    int size = sourceList.size();
                    for (int index = 0; index < size; index++) {
                        copyList.add(o2_2.d(sourceList.get(index), 1, maxDepth, cache));
                    }
                }
                result = copy;
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelViewPort.class)) {
            return (E) clazz.cast(o1_2.d((ModelViewPort) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelWindowNearMe.class)) {
            return (E) clazz.cast(q1_2.d((ModelWindowNearMe) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelLatLng.class)) {
            return (E) clazz.cast(k1_2.d((ModelLatLng) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelKeySettings.class)) {
            // ModelKeySettings, and each of the classes below through ModelHeader, has only scalar
            // fields. A detached copy is a flat field-by-field copy once maxDepth is 0 or more.
            ModelKeySettings source = (ModelKeySettings) realmObject;
            OsObjectSchemaInfo expectedInfo = w0_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelKeySettings copy;
                if (cachedData == null) {
                    copy = new ModelKeySettings();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelKeySettings) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelKeySettings) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$androidMinimumBuild(source.realmGet$androidMinimumBuild());
                copy.realmSet$androidCurrentVersion(source.realmGet$androidCurrentVersion());
                copy.realmSet$showMessage(source.realmGet$showMessage());
                copy.realmSet$dismissable(source.realmGet$dismissable());
                copy.realmSet$actionButton(source.realmGet$actionButton());
                copy.realmSet$title(source.realmGet$title());
                copy.realmSet$message(source.realmGet$message());
                copy.realmSet$link(source.realmGet$link());
                copy.realmSet$androidAppId(source.realmGet$androidAppId());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(AuthResponse.class)) {
            // AuthResponse copies its twelve scalar fields one by one from the source onto the
            // copy.
            AuthResponse source = (AuthResponse) realmObject;
            OsObjectSchemaInfo expectedInfo = o0_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                AuthResponse copy;
                if (cachedData == null) {
                    copy = new AuthResponse();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (AuthResponse) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (AuthResponse) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$refresh_token_expires_in(source.realmGet$refresh_token_expires_in());
                copy.realmSet$organization_name(source.realmGet$organization_name());
                copy.realmSet$developer_email(source.realmGet$developer_email());
                copy.realmSet$token_type(source.realmGet$token_type());
                copy.realmSet$issued_at(source.realmGet$issued_at());
                copy.realmSet$client_id(source.realmGet$client_id());
                copy.realmSet$access_token(source.realmGet$access_token());
                copy.realmSet$application_name(source.realmGet$application_name());
                copy.realmSet$scope(source.realmGet$scope());
                copy.realmSet$expires_in(source.realmGet$expires_in());
                copy.realmSet$refresh_count(source.realmGet$refresh_count());
                copy.realmSet$status(source.realmGet$status());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelRecentSuburbSearch.class)) {
            // ModelRecentSuburbSearch and ModelRecentAddressSearch copy the same six fields in the
            // same order: googlePlaceId, name, address, latitude, longitude and createdAt.
            ModelRecentSuburbSearch source = (ModelRecentSuburbSearch) realmObject;
            OsObjectSchemaInfo expectedInfo = g1_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelRecentSuburbSearch copy;
                if (cachedData == null) {
                    copy = new ModelRecentSuburbSearch();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelRecentSuburbSearch) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelRecentSuburbSearch) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$googlePlaceId(source.realmGet$googlePlaceId());
                copy.realmSet$name(source.realmGet$name());
                copy.realmSet$address(source.realmGet$address());
                copy.realmSet$latitude(source.realmGet$latitude());
                copy.realmSet$longitude(source.realmGet$longitude());
                copy.realmSet$createdAt(source.realmGet$createdAt());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelRecentAddressSearch.class)) {
            ModelRecentAddressSearch source = (ModelRecentAddressSearch) realmObject;
            OsObjectSchemaInfo expectedInfo = e1_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelRecentAddressSearch copy;
                if (cachedData == null) {
                    copy = new ModelRecentAddressSearch();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelRecentAddressSearch) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelRecentAddressSearch) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$googlePlaceId(source.realmGet$googlePlaceId());
                copy.realmSet$name(source.realmGet$name());
                copy.realmSet$address(source.realmGet$address());
                copy.realmSet$latitude(source.realmGet$latitude());
                copy.realmSet$longitude(source.realmGet$longitude());
                copy.realmSet$createdAt(source.realmGet$createdAt());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelPriceUnit.class)) {
            // ModelPriceUnit copies only id and description.
            ModelPriceUnit source = (ModelPriceUnit) realmObject;
            OsObjectSchemaInfo expectedInfo = c2_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelPriceUnit copy;
                if (cachedData == null) {
                    copy = new ModelPriceUnit();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelPriceUnit) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelPriceUnit) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$description(source.realmGet$description());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelFuelTypeItem.class)) {
            // ModelFuelTypeItem copies five fields, including displayorder and isactive.
            ModelFuelTypeItem source = (ModelFuelTypeItem) realmObject;
            OsObjectSchemaInfo expectedInfo = a2_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelFuelTypeItem copy;
                if (cachedData == null) {
                    copy = new ModelFuelTypeItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelFuelTypeItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelFuelTypeItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$code(source.realmGet$code());
                copy.realmSet$description(source.realmGet$description());
                copy.realmSet$displayorder(source.realmGet$displayorder());
                copy.realmSet$isactive(source.realmGet$isactive());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(EvChargingConnectorTypeItem.class)) {
            // EvChargingConnectorTypeItem copies id, standard and description.
            EvChargingConnectorTypeItem source = (EvChargingConnectorTypeItem) realmObject;
            OsObjectSchemaInfo expectedInfo = u1_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                EvChargingConnectorTypeItem copy;
                if (cachedData == null) {
                    copy = new EvChargingConnectorTypeItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (EvChargingConnectorTypeItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (EvChargingConnectorTypeItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$standard(source.realmGet$standard());
                copy.realmSet$description(source.realmGet$description());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelStationItem.class)) {
            // ModelStationItem copies ten scalar fields, from id through isAdBlueAvailable. In
            // copyOrUpdate the same class is handed to g2_2.d instead.
            ModelStationItem source = (ModelStationItem) realmObject;
            OsObjectSchemaInfo expectedInfo = g2_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelStationItem copy;
                if (cachedData == null) {
                    copy = new ModelStationItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelStationItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelStationItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$brand(source.realmGet$brand());
                copy.realmSet$code(source.realmGet$code());
                copy.realmSet$name(source.realmGet$name());
                copy.realmSet$address(source.realmGet$address());
                copy.realmSet$latitude(source.realmGet$latitude());
                copy.realmSet$longitude(source.realmGet$longitude());
                copy.realmSet$isactive(source.realmGet$isactive());
                copy.realmSet$brandid(source.realmGet$brandid());
                copy.realmSet$isAdBlueAvailable(source.realmGet$isAdBlueAvailable());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelTrendPeriodItem.class)) {
            // ModelTrendPeriodItem copies period and description.
            ModelTrendPeriodItem source = (ModelTrendPeriodItem) realmObject;
            OsObjectSchemaInfo expectedInfo = i2_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelTrendPeriodItem copy;
                if (cachedData == null) {
                    copy = new ModelTrendPeriodItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelTrendPeriodItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelTrendPeriodItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$period(source.realmGet$period());
                copy.realmSet$description(source.realmGet$description());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelBrandItem.class)) {
            // ModelBrandItem copies id, description, isactive and displayorder.
            ModelBrandItem source = (ModelBrandItem) realmObject;
            OsObjectSchemaInfo expectedInfo = w1_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelBrandItem copy;
                if (cachedData == null) {
                    copy = new ModelBrandItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelBrandItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelBrandItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$description(source.realmGet$description());
                copy.realmSet$isactive(source.realmGet$isactive());
                copy.realmSet$displayorder(source.realmGet$displayorder());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelSortFieldItem.class)) {
            // ModelSortFieldItem copies code and description.
            ModelSortFieldItem source = (ModelSortFieldItem) realmObject;
            OsObjectSchemaInfo expectedInfo = e2_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelSortFieldItem copy;
                if (cachedData == null) {
                    copy = new ModelSortFieldItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelSortFieldItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelSortFieldItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$code(source.realmGet$code());
                copy.realmSet$description(source.realmGet$description());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelDetourDistance.class)) {
            // ModelDetourDistance copies id, description and value.
            ModelDetourDistance source = (ModelDetourDistance) realmObject;
            OsObjectSchemaInfo expectedInfo = y1_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelDetourDistance copy;
                if (cachedData == null) {
                    copy = new ModelDetourDistance();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelDetourDistance) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelDetourDistance) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$id(source.realmGet$id());
                copy.realmSet$description(source.realmGet$description());
                copy.realmSet$value(source.realmGet$value());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelHeader.class)) {
            // ModelHeader has a single field, title.
            ModelHeader source = (ModelHeader) realmObject;
            OsObjectSchemaInfo expectedInfo = u0_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelHeader copy;
                if (cachedData == null) {
                    copy = new ModelHeader();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelHeader) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelHeader) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$title(source.realmGet$title());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelFavouriteAddress.class)) {
            // s0.d detaches ModelFavouriteAddress here, and it also produces each item of the
            // ModelUserProfile favouriteAddresses list above.
            return (E) clazz.cast(s0.d((ModelFavouriteAddress) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(ModelPriceItem.class)) {
            // ModelPriceItem copies five fields, ending with key.
            ModelPriceItem source = (ModelPriceItem) realmObject;
            OsObjectSchemaInfo expectedInfo = c1_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelPriceItem copy;
                if (cachedData == null) {
                    copy = new ModelPriceItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelPriceItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelPriceItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$stationCode(source.realmGet$stationCode());
                copy.realmSet$fueltype(source.realmGet$fueltype());
                copy.realmSet$price(source.realmGet$price());
                copy.realmSet$lastupdated(source.realmGet$lastupdated());
                copy.realmSet$key(source.realmGet$key());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelNearMeRequest.class)) {
            // a1_2.d detaches ModelNearMeRequest here and the modelWindow link of ModelUserProfile
            // above.
            return (E) clazz.cast(a1_2.d((ModelNearMeRequest) realmObject, 0, maxDepth, cache));
        }
        else if (clazz.equals(AppSettings.class)) {
            // AppSettings copies key and value.
            AppSettings source = (AppSettings) realmObject;
            OsObjectSchemaInfo expectedInfo = m0_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                AppSettings copy;
                if (cachedData == null) {
                    copy = new AppSettings();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (AppSettings) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (AppSettings) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$key(source.realmGet$key());
                copy.realmSet$value(source.realmGet$value());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelStationPriceItem.class)) {
            // ModelStationPriceItem copies fueltype, price, displayorder and lastupdated.
            ModelStationPriceItem source = (ModelStationPriceItem) realmObject;
            OsObjectSchemaInfo expectedInfo = i1.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelStationPriceItem copy;
                if (cachedData == null) {
                    copy = new ModelStationPriceItem();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelStationPriceItem) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelStationPriceItem) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$fueltype(source.realmGet$fueltype());
                copy.realmSet$price(source.realmGet$price());
                copy.realmSet$displayorder(source.realmGet$displayorder());
                copy.realmSet$lastupdated(source.realmGet$lastupdated());
            }
            return (E) clazz.cast(result);
        }
        else if (clazz.equals(ModelAddress.class)) {
            // ModelAddress copies its single address field.
            ModelAddress source = (ModelAddress) realmObject;
            OsObjectSchemaInfo expectedInfo = q0_2.c;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedData = cache.get(source);
                ModelAddress copy;
                if (cachedData == null) {
                    copy = new ModelAddress();
                    cache.put(source, new RealmObjectProxy.CacheData<RealmModel>(0, copy));
                } else {
                    if (cachedData.a <= 0) {
                        result = (ModelAddress) cachedData.b;
                        return (E) clazz.cast(result);
                    }
                    copy = (ModelAddress) cachedData.b;
                    cachedData.a = 0;
                }
                result = copy;
                copy.realmSet$address(source.realmGet$address());
            }
            return (E) clazz.cast(result);
        }
        else {
            // An object whose parent class is not one of the 33 listed classes ends here, after
            // every equals check has failed.
            throw RealmProxyMediator.e(clazz);
        }
    }

    /**
     * Builds a new map on each call, pairing each of the 33 model classes with its companion's
     * static OsObjectSchemaInfo. The map is mutable and not shared, so callers may change it
     * without affecting later calls. A capacity of 33 gives a 64-slot table with a threshold of
     * 48, so the puts never resize it.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(33);
        infoMap.put(ModelLastModified.class, y0_2.c);
        infoMap.put(ModelFavouriteFuelTypeFilter.class, o2_2.c);
        infoMap.put(ModelDevice.class, k2_2.c);
        infoMap.put(ModelFavouriteStation.class, q2_2.c);
        infoMap.put(ModelProfile.class, u2_2.c);
        infoMap.put(ModelThresholdValue.class, w2_2.c);
        infoMap.put(ModelFavouriteBrandFilter.class, m2_2.c);
        // ModelNotification, ModelUserProfile, ModelTripRequest and ModelNearMeRequest use fields
        // d, h, d and d rather than c. These are the same fields createColumnInfo and the copy
        // branches read for them.
        infoMap.put(ModelNotification.class, s2_2.d);
        infoMap.put(ModelUserProfile.class, y2.h);
        infoMap.put(ModelWindowTrip.class, s1_2.c);
        infoMap.put(ModelTripRequest.class, m1_2.d);
        infoMap.put(ModelViewPort.class, o1_2.c);
        infoMap.put(ModelWindowNearMe.class, q1_2.c);
        infoMap.put(ModelLatLng.class, k1_2.c);
        infoMap.put(ModelKeySettings.class, w0_2.c);
        infoMap.put(AuthResponse.class, o0_2.c);
        infoMap.put(ModelRecentSuburbSearch.class, g1_2.c);
        infoMap.put(ModelRecentAddressSearch.class, e1_2.c);
        infoMap.put(ModelPriceUnit.class, c2_2.c);
        infoMap.put(ModelFuelTypeItem.class, a2_2.c);
        infoMap.put(EvChargingConnectorTypeItem.class, u1_2.c);
        infoMap.put(ModelStationItem.class, g2_2.c);
        infoMap.put(ModelTrendPeriodItem.class, i2_2.c);
        infoMap.put(ModelBrandItem.class, w1_2.c);
        infoMap.put(ModelSortFieldItem.class, e2_2.c);
        infoMap.put(ModelDetourDistance.class, y1_2.c);
        infoMap.put(ModelHeader.class, u0_2.c);
        infoMap.put(ModelFavouriteAddress.class, s0.c);
        infoMap.put(ModelPriceItem.class, c1_2.c);
        infoMap.put(ModelNearMeRequest.class, a1_2.d);
        infoMap.put(AppSettings.class, m0_2.c);
        infoMap.put(ModelStationPriceItem.class, i1.c);
        infoMap.put(ModelAddress.class, q0_2.c);
        return infoMap;
    }

    /**
     * Returns the same unmodifiable set on every call, so callers cannot add or remove classes
     * through it.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Returns a string equal to the simple name of each listed class; for example,
     * h(ModelDevice.class) returns "ModelDevice". Classes are tested in the order they were added
     * to MODEL_CLASSES, so ModelAddress is matched after 32 failed comparisons. Any other class is
     * rejected with RealmProxyMediator.e.
     */
    @Override
    public String h(Class<? extends RealmModel> clazz) {
        if (clazz.equals(ModelLastModified.class)) {
            return "ModelLastModified";
        }
        if (clazz.equals(ModelFavouriteFuelTypeFilter.class)) {
            return "ModelFavouriteFuelTypeFilter";
        }
        if (clazz.equals(ModelDevice.class)) {
            return "ModelDevice";
        }
        if (clazz.equals(ModelFavouriteStation.class)) {
            return "ModelFavouriteStation";
        }
        if (clazz.equals(ModelProfile.class)) {
            return "ModelProfile";
        }
        if (clazz.equals(ModelThresholdValue.class)) {
            return "ModelThresholdValue";
        }
        if (clazz.equals(ModelFavouriteBrandFilter.class)) {
            return "ModelFavouriteBrandFilter";
        }
        if (clazz.equals(ModelNotification.class)) {
            return "ModelNotification";
        }
        if (clazz.equals(ModelUserProfile.class)) {
            return "ModelUserProfile";
        }
        if (clazz.equals(ModelWindowTrip.class)) {
            return "ModelWindowTrip";
        }
        if (clazz.equals(ModelTripRequest.class)) {
            return "ModelTripRequest";
        }
        if (clazz.equals(ModelViewPort.class)) {
            return "ModelViewPort";
        }
        if (clazz.equals(ModelWindowNearMe.class)) {
            return "ModelWindowNearMe";
        }
        if (clazz.equals(ModelLatLng.class)) {
            return "ModelLatLng";
        }
        if (clazz.equals(ModelKeySettings.class)) {
            return "ModelKeySettings";
        }
        if (clazz.equals(AuthResponse.class)) {
            return "AuthResponse";
        }
        if (clazz.equals(ModelRecentSuburbSearch.class)) {
            return "ModelRecentSuburbSearch";
        }
        if (clazz.equals(ModelRecentAddressSearch.class)) {
            return "ModelRecentAddressSearch";
        }
        if (clazz.equals(ModelPriceUnit.class)) {
            return "ModelPriceUnit";
        }
        if (clazz.equals(ModelFuelTypeItem.class)) {
            return "ModelFuelTypeItem";
        }
        if (clazz.equals(EvChargingConnectorTypeItem.class)) {
            return "EvChargingConnectorTypeItem";
        }
        if (clazz.equals(ModelStationItem.class)) {
            return "ModelStationItem";
        }
        if (clazz.equals(ModelTrendPeriodItem.class)) {
            return "ModelTrendPeriodItem";
        }
        if (clazz.equals(ModelBrandItem.class)) {
            return "ModelBrandItem";
        }
        if (clazz.equals(ModelSortFieldItem.class)) {
            return "ModelSortFieldItem";
        }
        if (clazz.equals(ModelDetourDistance.class)) {
            return "ModelDetourDistance";
        }
        if (clazz.equals(ModelHeader.class)) {
            return "ModelHeader";
        }
        if (clazz.equals(ModelFavouriteAddress.class)) {
            return "ModelFavouriteAddress";
        }
        if (clazz.equals(ModelPriceItem.class)) {
            return "ModelPriceItem";
        }
        if (clazz.equals(ModelNearMeRequest.class)) {
            return "ModelNearMeRequest";
        }
        if (clazz.equals(AppSettings.class)) {
            return "AppSettings";
        }
        if (clazz.equals(ModelStationPriceItem.class)) {
            return "ModelStationPriceItem";
        }
        if (clazz.equals(ModelAddress.class)) {
            return "ModelAddress";
        }
        throw RealmProxyMediator.e(clazz);
    }

    /**
     * Builds an instance of the companion type for clazz while the thread's object context holds
     * baseRealm, row, columnInfo, acceptDefaultValue and excludeFields. The copy branches above
     * build their instances through the same pattern. baseRealm arrives as Object and is cast to
     * BaseRealm, so any other type fails with a ClassCastException.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        try {
            // The context is set before the null check on clazz. Because it sits inside the try,
            // even a null clazz or an unknown class leaves the context cleared by the finally
            // block.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

            // Each branch returns a freshly constructed companion instance, cast to clazz. The
            // constructors take no arguments, so everything the instance is built from has to be
            // in the context set just above.
            if (clazz.equals(ModelLastModified.class)) {
                return clazz.cast(new y0_2());
            }
            else if (clazz.equals(ModelFavouriteFuelTypeFilter.class)) {
                return clazz.cast(new o2_2());
            }
            else if (clazz.equals(ModelDevice.class)) {
                return clazz.cast(new k2_2());
            }
            else if (clazz.equals(ModelFavouriteStation.class)) {
                return clazz.cast(new q2_2());
            }
            else if (clazz.equals(ModelProfile.class)) {
                return clazz.cast(new u2_2());
            }
            else if (clazz.equals(ModelThresholdValue.class)) {
                return clazz.cast(new w2_2());
            }
            else if (clazz.equals(ModelFavouriteBrandFilter.class)) {
                return clazz.cast(new m2_2());
            }
            else if (clazz.equals(ModelNotification.class)) {
                return clazz.cast(new s2_2());
            }
            else if (clazz.equals(ModelUserProfile.class)) {
                return clazz.cast(new y2());
            }
            else if (clazz.equals(ModelWindowTrip.class)) {
                return clazz.cast(new s1_2());
            }
            else if (clazz.equals(ModelTripRequest.class)) {
                return clazz.cast(new m1_2());
            }
            else if (clazz.equals(ModelViewPort.class)) {
                return clazz.cast(new o1_2());
            }
            else if (clazz.equals(ModelWindowNearMe.class)) {
                return clazz.cast(new q1_2());
            }
            else if (clazz.equals(ModelLatLng.class)) {
                return clazz.cast(new k1_2());
            }
            else if (clazz.equals(ModelKeySettings.class)) {
                return clazz.cast(new w0_2());
            }
            else if (clazz.equals(AuthResponse.class)) {
                return clazz.cast(new o0_2());
            }
            else if (clazz.equals(ModelRecentSuburbSearch.class)) {
                return clazz.cast(new g1_2());
            }
            else if (clazz.equals(ModelRecentAddressSearch.class)) {
                return clazz.cast(new e1_2());
            }
            else if (clazz.equals(ModelPriceUnit.class)) {
                return clazz.cast(new c2_2());
            }
            else if (clazz.equals(ModelFuelTypeItem.class)) {
                return clazz.cast(new a2_2());
            }
            else if (clazz.equals(EvChargingConnectorTypeItem.class)) {
                return clazz.cast(new u1_2());
            }
            else if (clazz.equals(ModelStationItem.class)) {
                return clazz.cast(new g2_2());
            }
            else if (clazz.equals(ModelTrendPeriodItem.class)) {
                return clazz.cast(new i2_2());
            }
            else if (clazz.equals(ModelBrandItem.class)) {
                return clazz.cast(new w1_2());
            }
            else if (clazz.equals(ModelSortFieldItem.class)) {
                return clazz.cast(new e2_2());
            }
            else if (clazz.equals(ModelDetourDistance.class)) {
                return clazz.cast(new y1_2());
            }
            else if (clazz.equals(ModelHeader.class)) {
                return clazz.cast(new u0_2());
            }
            else if (clazz.equals(ModelFavouriteAddress.class)) {
                return clazz.cast(new s0());
            }
            else if (clazz.equals(ModelPriceItem.class)) {
                return clazz.cast(new c1_2());
            }
            else if (clazz.equals(ModelNearMeRequest.class)) {
                return clazz.cast(new a1_2());
            }
            else if (clazz.equals(AppSettings.class)) {
                return clazz.cast(new m0_2());
            }
            else if (clazz.equals(ModelStationPriceItem.class)) {
                return clazz.cast(new i1());
            }
            else if (clazz.equals(ModelAddress.class)) {
                return clazz.cast(new q0_2());
            }
            else {
                throw RealmProxyMediator.e(clazz);
            }
        } finally {
            // Runs after the return value is built or an exception is thrown. The next
            // construction on this thread therefore starts from an empty context.
            objectContext.clear();
        }
    }

    /**
     * Reports true unconditionally; no argument or state changes the answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
