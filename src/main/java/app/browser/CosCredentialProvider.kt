package app.browser

/**
 * The listener LitWebView keeps for intercepted requests (setInterceptRequestListener /
 * getInterceptRequestListener). The browser clients read it back but call nothing on it, so it
 * declares no members.
 */
interface CosCredentialProvider
