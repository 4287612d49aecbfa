package authentication

/** auth.AuthenticationDialogs under the name these callers import. */
typealias AuthenticationHelper = auth.AuthenticationDialogs
