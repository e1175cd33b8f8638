// Stand-in for com.google.firebase.remoteconfig.RemoteConfigComponent (Firebase Remote Config, not
// served): the component its registrar builds, with no members called.
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
