package com.mivaria.nova.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.promotions.model.CampaignsResponse
import app.storage.JsonCache

/**
 * The alert on the updates tab: how many updates are still unread in the cached campaigns.
 */
class SecondaryUpdateViewModel(application: Application, arguments: SavedStateHandle) : AndroidViewModel(application) {

    private val unreadUpdates = MutableLiveData(0)

    val spendSummaryTabAlert: LiveData<Int>
        get() = unreadUpdates

    fun updateSpendSummaryTabAlert() {
        unreadUpdates.value = JsonCache.load(CampaignsResponse::class.java)?.data?.standingCampaigns?.unreadCount ?: 0
    }
}
