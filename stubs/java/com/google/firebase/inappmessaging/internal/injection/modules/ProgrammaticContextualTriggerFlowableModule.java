// Stand-in for
// com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
// (Firebase In-App Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers;

import io.reactivex.FlowableEmitter;

public class ProgrammaticContextualTriggerFlowableModule {
    final ProgramaticContextualTriggers triggers = new ProgramaticContextualTriggers();

    // Each programmatic trigger is emitted into the flowable.
    public static void emitTriggers(ProgrammaticContextualTriggerFlowableModule module, FlowableEmitter<Object> emitter) {
        module.triggers.setListener(emitter::onNext);
    }

    public static void emitTrigger(FlowableEmitter<?> emitter, String trigger) {
        ((FlowableEmitter<Object>) emitter).onNext(trigger);
    }
}
