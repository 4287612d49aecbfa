// Stand-in for the Facebook SDK's FacebookRequestError: the error a Graph request answered with.
package com.facebook

class FacebookRequestError(val errorCode: Int, val errorType: String?, val errorMessage: String?)
