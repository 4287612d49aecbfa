// Why an account is banned: the message to show (null or empty: the default notice is shown).
package ban

class BanInfo(@JvmField val message: String?)
