package mappers;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelNearMeResponse;

import retrofit2.Response;
import rx.functions.Func1;

/**
 * Mappers for the near-me request's response stream.
 */
public final class RxJava2Util {

    /**
     * The body of the near-me response: the stations and the window they were searched in. Null
     * when the server sent none (an unsuccessful answer), which NearMeResponseHandler ignores.
     */
    public static final Func1<Response<ModelNearMeResponse>, ModelNearMeResponse> toStationList =
            new Func1<Response<ModelNearMeResponse>, ModelNearMeResponse>() {
                @Override
                public ModelNearMeResponse call(Response<ModelNearMeResponse> response) {
                    return response.body();
                }
            };

    private RxJava2Util() {
    }
}
