// Stand-in for com.google.firebase.auth.AuthResult (sign-in service, see FirebaseAuth.java).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
