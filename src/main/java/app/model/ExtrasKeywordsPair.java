/*
 * Annotations are collected by type in a mutable map. build hands FieldDescriptor a fresh copy, so
 * later withProperty calls on the same builder leave descriptors already built unchanged.
 */
package app.model;

import app.encoders.FieldDescriptor;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

/** Builds a FieldDescriptor: the field's name and the annotations given to it. */
public final class ExtrasKeywordsPair {
    public final String name;
    public final Map<Class<?>, Annotation> annotations = new HashMap<>();

    public ExtrasKeywordsPair(String name) {
        this.name = name;
    }

    public ExtrasKeywordsPair withProperty(Annotation annotation) {
        // A second annotation of the same type replaces the first.
        annotations.put(annotation.annotationType(), annotation);
        return this;
    }

    public FieldDescriptor build() {
        return new FieldDescriptor(name, new HashMap<>(annotations));
    }
}
