// Stand-in for QCloud network sonar's base probe command (named a in the app's code).
package com.tencent.qcloud.network.sonar.command;

public abstract class a {
}
