// Stand-in for Firebase Installations' auth token result under the name the code reads: the token
// string (and when it expires, ms since the epoch).
package installations

class InstallationToken(@JvmField val token: String, @JvmField val expiresAtMs: Long = 0L)
