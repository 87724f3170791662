package app.auth.model;

import java.util.ArrayList;
import java.util.List;

import app.auth2.AuthChallenge;
import app.auth2.AuthCodeResponse;

/**
 * The state of one sign-in against the authentications service: the keys of the passport's
 * authorize step, the step the last reply reached (its status), the challenges that reply left
 * open (each found by its type) and, once complete, the tokens the session is created from.
 */
public class MarvelAuthState {

    /** The steps a reply can reach, and the app's own steps around them. */
    public enum Step {
        UPDATE_APP, BIOMETRIC_CHALLENGE, PASSWORD_CHALLENGE, MFA_CHALLENGE, MFA, TWO_SV_CHALLENGE,
        TWO_SV_POLLING_CHALLENGE, ACCESS_AGREEMENT, ACCESS_AGREEMENT_CHALLENGE, CVV_CHALLENGE,
        NEW_CARD_CHALLENGE, NEW_CARD_ACTIVATE, STEP_UP_AUTHENTICATION, VERIFY_RSA_KEY,
        VERIFY_AUTHENTICATOR, ACQUIRE_AUTHENTICATOR, GENERATE_KEYPAIR, SIGN_IN_PREFERENCES, ALERT,
        COMPLETE_LOGIN, COMPLETE
    }

    private String oauthKey;
    private String signedKey;
    private String marvelSessionToken;
    private String responseStatus;
    private Step stage;
    private List<AuthChallenge> challenges = new ArrayList<>();
    private String authToken;
    private String secondaryToken;
    private String xAuthSid = "";
    private boolean passwordPassed;
    private boolean biometricPassed;
    private boolean authorizationPending;
    private boolean pendingPasswordReset;
    private boolean nonceFlow;
    private boolean quickAccessEnabled;
    private boolean authorised;
    private boolean mfaVerified;
    private boolean subsequentUse;
    private boolean hasSavedCard;
    private String savedCard;
    private boolean dcvSkipped;
    private String customerType;

    /**
     * Takes a reply in: its key (the flow the answers go to), its status as the current step and
     * its open challenges. A status the app does not know gives null.
     */
    public Step applyResponse(AuthCodeResponse response) {
        if (response.getKey() != null) {
            responseStatus = response.getKey();
        }
        if (response.getMessage() != null) {
            marvelSessionToken = response.getMessage();
        }
        challenges = response.getChallenges() == null ? new ArrayList<>() : new ArrayList<>(response.getChallenges());
        stage = null;
        for (Step step : Step.values()) {
            if (step.name().equals(response.getStatus())) {
                stage = step;
            }
        }
        if (response.isSuccessful()) {
            completeWith(response);
        }
        return stage;
    }

    public void setTokens(String oauthKey, String signedKey, String marvelSessionToken) {
        this.oauthKey = oauthKey;
        this.signedKey = signedKey;
        this.marvelSessionToken = marvelSessionToken;
    }

    /** The complete reply: its auth code, and the session cookie when the reply set one. */
    public void completeWith(AuthCodeResponse response) {
        authToken = response.getAuthCode();
        secondaryToken = response.getAuthCode();
        if (response.getSessionToken() != null) {
            xAuthSid = response.getSessionToken();
        }
        stage = Step.COMPLETE;
    }

    /** Forgets the sign-in under way. */
    public void reset() {
        oauthKey = null;
        signedKey = null;
        marvelSessionToken = null;
        responseStatus = null;
        stage = null;
        challenges = new ArrayList<>();
        authToken = null;
        secondaryToken = null;
        xAuthSid = "";
        passwordPassed = false;
        biometricPassed = false;
        authorizationPending = false;
        mfaVerified = false;
    }

    private AuthChallenge challenge(String type) {
        for (AuthChallenge challenge : challenges) {
            if (type.equals(challenge.getType())) {
                return challenge;
            }
        }
        return null;
    }

    /** The state's open challenge of the given one's type, rebuilt; null when the state no longer asks it. */
    public static AuthChallenge applyState(AuthChallenge challenge, MarvelAuthState state) {
        AuthChallenge current = challenge.getType() == null ? null : state.challenge(challenge.getType());
        return current == null ? null : current.toBuilder().build();
    }

    /** The first open challenge, the one the current step asks. */
    public AuthChallenge currentChallenge() {
        return challenges.isEmpty() ? null : challenges.get(0);
    }

    public AuthChallenge getAuthChallenge() {
        return currentChallenge();
    }

    public AuthChallenge getPasswordChallenge() {
        return challenge("PASSWORD_CHALLENGE");
    }

    public AuthChallenge getBiometricChallenge() {
        return challenge("BIOMETRIC_CHALLENGE");
    }

    public AuthChallenge getMfaChallenge() {
        return challenge("MFA_CHALLENGE");
    }

    public AuthChallenge getCvvChallenge() {
        return challenge("CVV_CHALLENGE");
    }

    public AuthChallenge getNewCardActivateChallenge() {
        return challenge("NEW_CARD_ACTIVATE");
    }

    public AuthChallenge getNewCardActivateIgnoreChallenge() {
        return challenge("NEW_CARD_ACTIVATE_IGNORE");
    }

    public AuthChallenge getPriviTorChallenge() {
        return challenge("TWO_SV_CHALLENGE");
    }

    public AuthChallenge getPriviTorPollingChallenge() {
        return challenge("TWO_SV_POLLING_CHALLENGE");
    }

    public AuthChallenge getPriviTorTokenChallenge() {
        return challenge("TWO_SV_TRUSTED_TOKEN");
    }

    public AuthChallenge getMfaNonceChallenge() {
        return challenge("MFA_NONCE");
    }

    public AuthChallenge getKycRefreshChallenge() {
        return challenge("KYC_REFRESH");
    }

    public AuthChallenge getPswdResetChallenge() {
        return challenge("PASSWORD_RESET");
    }

    public AuthChallenge getPswdResetConfirmChallenge() {
        return challenge("PASSWORD_RESET_CONFIRMATION");
    }

    public String getOauthKey() {
        return oauthKey;
    }

    public String getSignedKey() {
        return signedKey;
    }

    public String getMarvelSessionToken() {
        return marvelSessionToken;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public Step getStage() {
        return stage;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getSecondaryToken() {
        return secondaryToken;
    }

    /**
     * The session cookie the web pages are given (WebViewUtils.setAuthCookie): xAuthSid already holds
     * the whole Set-Cookie value, name and separator included (AuthService.extractSessionCookie).
     */
    public String getSidCookie() {
        return xAuthSid;
    }

    public String getXAuthSid() {
        return xAuthSid;
    }

    public boolean isPasswordPassed() {
        return passwordPassed;
    }

    public void setPasswordPassed(boolean passwordPassed) {
        this.passwordPassed = passwordPassed;
    }

    public boolean isBiometricPassed() {
        return biometricPassed;
    }

    public void setBiometricPassed(boolean biometricPassed) {
        this.biometricPassed = biometricPassed;
    }

    public boolean isAuthorizationPending() {
        return authorizationPending;
    }

    public void setAuthorizationPending(boolean authorizationPending) {
        this.authorizationPending = authorizationPending;
    }

    public boolean hasPendingPasswordReset() {
        return pendingPasswordReset;
    }

    public void setPendingPasswordReset(boolean pendingPasswordReset) {
        this.pendingPasswordReset = pendingPasswordReset;
    }

    public boolean isNonceFlow() {
        return nonceFlow;
    }

    public void setNonceFlow(boolean nonceFlow) {
        this.nonceFlow = nonceFlow;
    }

    public boolean isQuickAccessEnabled() {
        return quickAccessEnabled;
    }

    public void setQuickAccessEnabled(boolean quickAccessEnabled) {
        this.quickAccessEnabled = quickAccessEnabled;
    }

    public boolean isAuthorised() {
        return authorised;
    }

    public void setAuthorised(boolean authorised) {
        this.authorised = authorised;
    }

    public boolean isMfaVerified() {
        return mfaVerified;
    }

    public void setMfaVerified(boolean mfaVerified) {
        this.mfaVerified = mfaVerified;
    }

    /** The token a web page opened in the session is posted with. */
    public String getToken() {
        return authToken;
    }

    /** True until a sign-in has completed once in this run of the app. */
    public boolean isNotSubsequentUse() {
        return !subsequentUse;
    }

    public void markSubsequentUse() {
        subsequentUse = true;
    }

    /** Whether a saved card can answer the card step (sign-in preference). */
    public void setHasSavedCard(boolean hasSavedCard) {
        this.hasSavedCard = hasSavedCard;
    }

    public boolean hasSavedCard() {
        return hasSavedCard;
    }

    /** The card (login) this device keeps for the customer signing in, its stored profile's; null when it keeps none. */
    public String getSavedCard() {
        return savedCard;
    }

    public void setSavedCard(String savedCard) {
        this.savedCard = savedCard;
    }

    /** The customer chose to skip device verification (DCV). */
    public void setDcvSkipped(boolean dcvSkipped) {
        this.dcvSkipped = dcvSkipped;
    }

    public boolean isDcvSkipped() {
        return dcvSkipped;
    }

    /** The customer's type, as the completed sign-in reported it. */
    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getCustomerType() {
        return customerType;
    }
}
