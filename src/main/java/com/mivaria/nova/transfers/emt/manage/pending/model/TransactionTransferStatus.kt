/*
 * Names three transfer states; @Keep stops code shrinking from removing or renaming them.
 */
package com.mivaria.nova.transfers.emt.manage.pending.model

import androidx.annotation.Keep

@Keep
enum class TransactionTransferStatus { PENDING, HISTORY, UNKNOWN }
