// Alias: Retrofit's @Body under the name the code calls (a type alias, so the library reads the real annotation).
package H8

typealias a = retrofit2.http.Body
