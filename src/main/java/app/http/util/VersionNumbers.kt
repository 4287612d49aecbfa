package app.http.util

/** A binary format version read from a stream (its numbers, major first). */
typealias VersionNumbers = kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
