// Alias: Sentry replay's ViewHierarchyNode (the view-tree node whose areas a screenshot masks) under
// the short name the code casts to.
package io.sentry.android.replay.viewhierarchy

typealias h_2 = ViewHierarchyNode
