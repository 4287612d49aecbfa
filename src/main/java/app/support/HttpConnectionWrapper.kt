package app.support

import java.net.HttpURLConnection

/** An opened (already connected) HTTP connection, handed to the code that reads its response. */
class HttpConnectionWrapper(val connection: HttpURLConnection)
