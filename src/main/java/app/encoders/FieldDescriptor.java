package app.encoders;

import app.model.ExtrasKeywordsPair;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

/** A field of an encoded object: its name and the annotations that say how it is written (ProtobufEncoder reads its ProtobufField). */
public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Annotation> annotations;

    public FieldDescriptor(String name, Map<Class<?>, Annotation> annotations) {
        this.name = name;
        this.annotations = Collections.unmodifiableMap(annotations);
    }

    public static ExtrasKeywordsPair builder(String name) {
        return new ExtrasKeywordsPair(name);
    }
}
