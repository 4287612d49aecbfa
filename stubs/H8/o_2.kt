// Alias: Retrofit's @POST under the name the code calls (a type alias, so the library reads the real annotation).
package H8

typealias o_2 = retrofit2.http.POST
