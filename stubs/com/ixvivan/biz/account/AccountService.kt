// Stand-in for the maker's sign-in service (its server and OAuth SDK cannot be had here): nobody is
// signed in, so logout and account deletion are refused.
package com.ixvivan.biz.account

object AccountService {
    /** Whether a user is signed in; nobody can sign in here. */
    val isLoggedIn = false

    /** Signs the user out; false when nobody is signed in. */
    fun logout(): Boolean = isLoggedIn

    /** Deletes the signed-in user's account; false when nobody is signed in. */
    fun deleteAccount(): Boolean = isLoggedIn
}
