// Stand-in for the Facebook SDK's login activity result under the short name the code casts to:
// the result code and data the login screen returned (no Facebook login runs here).
package Q1

import android.content.Intent

class l_2(@JvmField val resultCode: Int, @JvmField val data: Intent?)
