// Alias: Retrofit's Callback under the name the code casts to.
package retrofit2

typealias p_2 = Callback<Any?>
