// Alias: Retrofit's @Query under the name the code calls (a type alias, so the library reads the real annotation).
package H8

typealias t_2 = retrofit2.http.Query
