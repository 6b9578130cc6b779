package amazonpay.silentpay;

import android.content.Intent;

/**
 * Authorization Response class to hold the status, auth code, client id and redirect uri.
 */
public class AuthorizationResponse {
    /**
     * Status granted or denied
     */
    private Status status;
    /**
     * Auth code returned after authorization
     */
    private String authCode;
    /**
     * Client Id for the transaction
     */
    private String clientId;
    /**
     * Redirect uri for the transaction
     */
    private String redirectUri;

    /**
     * All args constructor for AuthorizationResponse
     * @param status   status
     * @param authCode auth code
     * @param clientId client id
     * @param redirectUri redirect uri
     */
    private AuthorizationResponse(Status status, String authCode, String clientId, String redirectUri) {
        // Private, so instances come only from fromIntent.
        this.status = status;
        this.authCode = authCode;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    /**
     * Status enum
     */
    public enum Status {
        GRANTED, DENIED
    }

    /**
     * Returns authorization response using intent
     * @param result  intent used for authorization response
     * @return  authorization response
     */
    public static AuthorizationResponse fromIntent(Intent result) {
        try {
            // AUTH_STATUS must be present; the code, client id and redirect URI are read without
            // checks and may be null.
            if (result != null && result.getExtras() != null && result.getExtras().containsKey("AUTH_STATUS")) {
                // A value that is not a Status makes this cast throw; the catch below turns that
                // into a null result.
                return new AuthorizationResponse((Status) result.getExtras().getSerializable("AUTH_STATUS"),
                        result.getExtras().getString("AUTH_CODE"), result.getExtras().getString("LWA_CLIENT_ID"),
                        result.getExtras().getString("REDIRECT_URI"));
            }
        } catch (Exception e) {
            // Parse failures are logged and reported to analytics instead of propagating to the
            // caller.
            Logger2.logError("AuthResponse", "Error while reading authorization result", e);
            Analytics.logFailure(ErrorCodes.Failure.AUTHORIZE_RESPONSE_PARSING_FAILED);
        }
        // Null covers a null intent, missing extras, a missing status key and parse errors, so
        // callers must check for it.
        return null;
    }

    /**
     * Returns the status
     * @return  status
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Returns the auth code
     * @return  auth code
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * Returns the client id
     * @return  client id
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Returns the redirect uri
     * @return  redirect uri
     */
    public String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Returns a string of the authorization response
     * @return  string of authorization response
     */
    @Override
    public String toString() {
        return "AuthorizationResponse{" +
                "status=" + status.name() +
                ", authCode='" + authCode + '\'' +
                ", clientId='" + clientId + '\'' +
                ", redirectUri='" + redirectUri + '\'' +
                '}';
    }
}
