// Alias: Retrofit's Call under the name the API interfaces return.
package retrofit2

typealias h_2<T> = Call<T>
