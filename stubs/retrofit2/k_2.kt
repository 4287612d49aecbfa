// Alias: Retrofit's Callback under the short name the code casts to, with the short member names it
// calls: c(call, t) is onFailure, d(call, response) is onResponse.
package retrofit2

typealias k_2 = Callback<Any?>

@Suppress("UNCHECKED_CAST")
fun Callback<Any?>.c(call: Any?, t: Throwable) = onFailure(call as Call<Any?>, t)

@Suppress("UNCHECKED_CAST")
fun Callback<Any?>.d(call: Any?, response: Response<*>) = onResponse(call as Call<Any?>, response as Response<Any?>)
