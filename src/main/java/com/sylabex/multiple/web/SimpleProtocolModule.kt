/*
 * Bridge module whose protocolMethods lists the protocol call names it declares, from toasts and
 * loading to navigation, sharing, snapshots and feedback log upload. linkedSetOf keeps the listed
 * order and drops duplicates. componentHelper holds a LoadingDialog and stays null until something
 * assigns it.
 */
package com.sylabex.multiple.web

import app.bridge.dispatch.BridgeModule
import com.sylabex.ofo.business.components.LoadingDialog

class SimpleProtocolModule : BridgeModule()
{
    override val protocolMethods: Set<String> = linkedSetOf(
                "showToast",            //显示toast
                "setNavbarType",        //设置导航栏
                "closePage",            //关闭页面
                "dismissHalfPage",      //关闭faq半弹框
                "showLoading",          //显示loading
                "hideLoading",          //隐藏loading
                "pushNewWeb",           //打开一个新页面
                "getAppThemeInfo",      //是否是暗黑模式
                "getDeviceSizeInfo",    //获取系统状态栏的高度
                "setKeyValue",
                "getValueForKey",
                "showShareDialog",
                "takeSnapshots",
                "shareSnapshots",
                "jumpToChat",           //跳转到聊天页面
                "submitFeedbackUploadLog"   //上传反馈log

        )

    var componentHelper: LoadingDialog? = null
}
