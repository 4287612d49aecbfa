// Alias: Retrofit's @Multipart under the name the code calls (a type alias, so the library reads the real annotation).
package H8

typealias l_2 = retrofit2.http.Multipart
