// Stand-in for the Facebook SDK's FacebookDialogException: a web dialog that failed loading its url.
package com.facebook

class FacebookDialogException(message: String?, val errorCode: Int, val failingUrl: String?) :
    FacebookException(message)
