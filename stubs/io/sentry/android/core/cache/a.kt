// A Sentry Android cache role the code's merged callback takes on under a short name; it asks for no
// members.
package io.sentry.android.core.cache

interface a
