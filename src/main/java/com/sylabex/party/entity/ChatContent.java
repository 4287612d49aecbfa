/*
 * Holds one chat message's id, content, type and timestamp, all set once through the constructor
 * and rendered as text by toString.
 */
package com.sylabex.party.entity;

import com.sylabex.core.platform.BaseBean;

public class ChatContent implements BaseBean {

  /**
   * Private and without a getter, so the timestamp is only visible through toString.
   */
  private long timeStamp;
  public String id;
  public String content;
  public String msgType;

  public ChatContent(String id, String content, String msgType, long timeStamp) {
    this.id = id;
    this.content = content;
    this.msgType = msgType;
    this.timeStamp = timeStamp;
  }

  @Override
  public String toString() {
    return "ChatContent{" +
        "id='" + id + '\'' +
        ", content='" + content + '\'' +
        ", msgType='" + msgType + '\'' +
        ", timeStamp=" + timeStamp +
        '}';
  }
}
