// A Sentry role the code's merged callback takes on under a short name; it asks for no members.
package io.sentry

interface B1_2
