// Stand-in for the Facebook SDK's FacebookGraphResponseException: a FacebookException carrying the Graph response.
package com.facebook

import app.callback.GraphResponse

class FacebookGraphResponseException(val graphResponse: GraphResponse?, errorMessage: String?) :
    FacebookException(errorMessage)
