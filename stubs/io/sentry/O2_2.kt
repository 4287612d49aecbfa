// A Sentry value type under the short name the code uses only as a constructor parameter type
// (com.google.firebase.messaging.s_2); no member of it is called.
package io.sentry

open class O2_2
