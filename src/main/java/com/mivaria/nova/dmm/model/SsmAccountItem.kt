package com.mivaria.nova.dmm.model

import androidx.annotation.Keep

/**
 * A data model for SSM account
 * @property accountKey unique identifier of the account
 * @property accountName name of the account
 * @property isLinked is this account linked to DM
 * @property isLast is the last item in ssm accounts list
 * @property title is the ssm account title
 * @property features is the ssm account features
 */
@Keep
data class SsmAccountItem(val accountKey: String,
                          val accountName: String,
                          val isLinked: Boolean,
                          val isLast: Boolean,
                          val title: String,
                          val features: String)
