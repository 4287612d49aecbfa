// Alias: Retrofit's @GET under the name the code calls (a type alias, so the library reads the real annotation).
package H8

typealias f_2 = retrofit2.http.GET
