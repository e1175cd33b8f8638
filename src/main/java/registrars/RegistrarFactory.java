/*
 * Firebase ComponentFactory whose create call passes the ComponentContainer to one of eight
 * registrar classes' static methods. The integer given at construction is the only thing that
 * picks the class.
 */
package registrars;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

// Creates the component of the Firebase registrar selected by factoryId.
public final class RegistrarFactory implements ComponentFactory {
    /**
     * Fixed at construction. Values 0 to 6 each pick a specific class, and every other value,
     * including negatives and 7 or more, picks RemoteConfigRegistrar.
     */
    public final int factoryId;

    public RegistrarFactory(int factoryId) {
        this.factoryId = factoryId;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // For example, new RegistrarFactory(4).create(c) goes to FirebaseMessagingRegistrar, while
        // ids 7, 42 or -1 all reach the default branch.
        switch (this.factoryId) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return TransportRegistrar.a(componentContainer);
            case 2:
                return DefaultHeartBeatController.b(componentContainer);
            case 3:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 4:
                return FirebaseMessagingRegistrar.a(componentContainer);
            case 5:
                return FirebasePerfRegistrar.a(componentContainer);
            case 6:
                return DefaultUserAgentPublisher.a(componentContainer);
            // The default branch takes any unmatched id, so create never throws for an unknown id;
            // a wrong id silently yields the RemoteConfigRegistrar result.
            default:
                return RemoteConfigRegistrar.a(componentContainer);
        }
    }
}
