// Stand-in for QCloud network sonar's CommandStatus: the outcome of one probe command.
package com.tencent.qcloud.network.sonar.command;

public enum CommandStatus {
    CMD_STATUS_SUCCESSFUL, CMD_STATUS_FAILED, CMD_STATUS_NETWORK_ERROR
}
