package com.sylabex.ofo.business.home.viewmodels

import androidx.lifecycle.k
import com.sylabex.ofo.business.login.entity.NewCountBean
import event.ChatItemModel
import org.greenrobot.eventbus.EventBus

internal fun onRequestCountLoaded(model: OfoHomeModel, it: NewCountBean) {
    model.categoryListData.k(it)
    // The count is stored before the ChatItemModel event is posted.
    EventBus.getDefault().post(ChatItemModel())
}
