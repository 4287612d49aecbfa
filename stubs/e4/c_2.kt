// Alias: Gson's @SerializedName under the name the code calls (a type alias, so the library reads the real annotation).
package e4

typealias c_2 = com.google.gson.annotations.SerializedName
