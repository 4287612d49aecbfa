package com.sylabex.ofo.business.home.adapter;

import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;

/**
 * kotlin-reflect's empty type attributes. Written in Java because kotlin-reflect ships without
 * Kotlin metadata, so Kotlin reads TypeAttributes.Companion as the nested class, not its instance.
 */
final class TypeAttributesAccess {
    private TypeAttributesAccess() {
    }

    static TypeAttributes empty() {
        return TypeAttributes.Companion.getEmpty();
    }
}
