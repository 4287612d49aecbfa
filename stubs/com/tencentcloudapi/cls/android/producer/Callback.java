// Stand-in for Tencent CLS producer's Callback: the type of a log-send callback (the app's implementation carries attributes only).
package com.tencentcloudapi.cls.android.producer;

public interface Callback {
}
