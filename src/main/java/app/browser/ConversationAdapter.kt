package app.browser

/**
 * The listener LitWebView keeps for its page status (setStatusListener / getStatusListener). The
 * browser clients read it back but call nothing on it, so it declares no members.
 */
interface ConversationAdapter
