// Stand-in for com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTri
// ggerFlowableModule (Firebase In-App Messaging, not served). Only the members that R8-merged library
// code (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

import io.reactivex.FlowableEmitter;

public class ProgrammaticContextualTriggerFlowableModule {
    final ProgramaticContextualTriggers triggers = new ProgramaticContextualTriggers();

    // Each programmatic trigger is emitted into the flowable.
    public static void a(ProgrammaticContextualTriggerFlowableModule module, FlowableEmitter<Object> emitter) {
        module.triggers.setListener(emitter::onNext);
    }

    public static void b(FlowableEmitter<?> emitter, String trigger) {
        ((FlowableEmitter<Object>) emitter).onNext(trigger);
    }
}
