// Alias: Retrofit's Response under the name the code casts to.
package retrofit2

typealias S_2 = Response<Any?>
