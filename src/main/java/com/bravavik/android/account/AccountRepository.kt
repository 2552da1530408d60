/*
 * Reads the signed-in account from the preferences file of getSp; the primary id decides whether
 * there is an account, and the secondary one may be absent.
 */
package com.bravavik.android.account

import com.zm.common.Kue
import configs.getSp

/**
 * Stand-in for the sign-in service, which is not part of this app: it only reads the account
 * stored under KEY_PRIMARY_ID and KEY_SECONDARY_ID, and has none until something stores one.
 */
object AccountRepository {
    const val KEY_PRIMARY_ID = "account_primary_id"
    const val KEY_SECONDARY_ID = "account_secondary_id"

    class Account(private val primaryId: String, private val secondaryId: String?) {
        fun getPrimaryId(): String = primaryId

        fun getSecondaryId(): String? = secondaryId
    }

    /**
     * The stored account, or null when nobody is signed in.
     */
    fun getAccount(): Account? {
        val sp = getSp(Kue.kue)
        // A stored secondary id without a primary id still gives null.
        val primaryId = sp.getString(KEY_PRIMARY_ID, null) ?: return null
        return Account(primaryId, sp.getString(KEY_SECONDARY_ID, null))
    }
}
