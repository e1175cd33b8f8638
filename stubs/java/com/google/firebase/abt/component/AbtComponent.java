// Stand-in for com.google.firebase.abt.component.AbtComponent (Firebase A/B testing, not served): the
// component its registrar builds, with no members called.
package com.google.firebase.abt.component;

public class AbtComponent {
}
