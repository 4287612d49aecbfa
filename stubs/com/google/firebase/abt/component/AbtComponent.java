// Stand-in for Firebase A/B Testing's component: what the A/B testing registrar contributes (no
// experiments are fetched in this build, so it holds none).
package com.google.firebase.abt.component;

public class AbtComponent {
}
