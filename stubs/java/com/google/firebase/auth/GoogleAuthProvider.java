// Stand-in for com.google.firebase.auth.GoogleAuthProvider (sign-in service, see FirebaseAuth.java).
package com.google.firebase.auth;

public final class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    /**
     * The access token is ignored here; Firebase accepts it in place of an ID token.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new GoogleAuthCredential(idToken);
    }
}
