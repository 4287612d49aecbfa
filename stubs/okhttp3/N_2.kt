// Alias: okhttp's OkHttpClient.Builder under the name the code builds.
package okhttp3

typealias N_2 = OkHttpClient.Builder
