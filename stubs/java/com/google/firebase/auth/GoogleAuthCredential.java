// Stand-in for com.google.firebase.auth.GoogleAuthCredential (sign-in service, see FirebaseAuth.java):
// the credential GoogleAuthProvider makes from a Google ID token.
package com.google.firebase.auth;

public class GoogleAuthCredential extends AuthCredential {
    final String idToken;

    GoogleAuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
