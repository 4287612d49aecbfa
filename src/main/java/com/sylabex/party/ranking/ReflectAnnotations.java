package com.sylabex.party.ranking;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

/**
 * kotlin-reflect's empty annotation set. Its companion carries no Kotlin metadata, so Kotlin code
 * cannot see the getter; Java can.
 */
final class ReflectAnnotations {
    private ReflectAnnotations() {
    }

    static Annotations empty() {
        return Annotations.Companion.getEMPTY();
    }
}
