// Alias: Gson's @SerializedName under the name the code calls (a type alias, so the library reads the real annotation).
package json

typealias JsonFieldName = com.google.gson.annotations.SerializedName
