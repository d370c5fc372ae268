/*
 * Holds the token response of an authentication call as a Realm-stored object whose public fields
 * Gson fills from the JSON keys named in each SerializedName. Every field is a String, including
 * the expiry, issue time and refresh count, so callers must parse any numbers themselves.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.AuthModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AuthResponse extends RealmObject {
    @SerializedName( "access_token" )
    public String access_token;

    @SerializedName( "issued_at" )
    public String issued_at;

    @SerializedName( "status" )
    public String status;

    @SerializedName( "application_name" )
    public String application_name;

    @SerializedName( "refresh_token_expires_in" )
    public String refresh_token_expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    @SerializedName( "expires_in" )
    public String expires_in;

    @SerializedName( "token_type" )
    public String token_type;

    @SerializedName( "refresh_count" )
    public String refresh_count;

    @SerializedName( "client_id" )
    public String client_id;

    @SerializedName( "organization_name" )
    public String organization_name;

    @SerializedName( "scope" )
    public String scope;

    /**
     * The JSON key contains a dot, which no Java field name can hold, so SerializedName maps it
     * onto developer_email.
     */
    @SerializedName( "developer.email" )
    public String developer_email;

    public String getDeveloper_email() {
        return developer_email;
    }

    public void setDeveloper_email( String developer_email ) {
        this.developer_email = developer_email;
    }
}
