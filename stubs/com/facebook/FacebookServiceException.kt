// Stand-in for the Facebook SDK's FacebookServiceException: a FacebookException carrying the request error.
package com.facebook

class FacebookServiceException(val requestError: FacebookRequestError, errorMessage: String?) :
    FacebookException(errorMessage)
