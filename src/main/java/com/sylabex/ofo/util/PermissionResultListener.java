package com.sylabex.ofo.util;

/**
 * RequestPermissionDialog calls this once per matching result, then dismisses itself.
 */
public interface PermissionResultListener {

    //-1 无授权结果
    //0 成功,1 拒绝
    //2 700ms 内被拒绝
    void onResult(int result);
}
