// Stand-in for com.google.firebase.installations.FirebaseInstallations (Firebase Installations, see
// FirebaseInstallationsRegistrar.java): the component its registrar builds, with no members called.
package com.google.firebase.installations;

public class FirebaseInstallations {
}
