// Stand-in for com.google.firebase.auth.AuthCredential (sign-in service, see FirebaseAuth.java).
package com.google.firebase.auth;

public abstract class AuthCredential {
    AuthCredential() {
    }
}
