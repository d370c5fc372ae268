/*
 * Wraps a d0_2 together with a typed body. success() refuses a d0_2 whose m() is false, and both
 * isSuccessful() and toString() defer to the held d0_2.
 */
package app.api;

import com.newrelic.agent.android.instrumentation.Instrumented;

import fd.d0_2;
import fd.e0_2;

@Instrumented
public final class ApiResponse<T> {
    public final d0_2 rawResponse;
    public final T body;

   public static<T> ApiResponse<T> success(T data, d0_2 rawResponse){
       // A failing check throws IllegalArgumentException, so success() never wraps a d0_2 whose
       // m() is false. The public constructor has no such check.
       if(rawResponse.m()==false){
           throw new IllegalArgumentException("rawResponse must be successful response");
       }
       return new ApiResponse<>(
               rawResponse,
               data, null
       );
   }

    // The error body is accepted but not kept.
    public ApiResponse(d0_2 rawResponse, T body, e0_2 errorBody){
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public boolean isSuccessful(){
       return rawResponse.m();
    }

    @Override
    public String toString() {
        return rawResponse.toString();
    }
}
