// A Sentry role under the short name the code's merged class (SpamWordFilter's five-argument constructor) takes
// as a parameter type; no member of it is called.
package io.sentry

interface h0_2
