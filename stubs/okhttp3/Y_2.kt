// Alias: okhttp's Response under the name the code reads.
package okhttp3

typealias Y_2 = Response
