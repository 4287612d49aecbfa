// Alias: Retrofit's @Part under the name the code calls (a type alias, so the library reads the real annotation).
package H8

typealias q_2 = retrofit2.http.Part
