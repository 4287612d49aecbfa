package app.upload;

import java.util.Map;

/**
 * 通用上传器抽象类。
 */
public abstract class Uploader {

    public boolean busy = false;

    public boolean enabled = false;

    public boolean cancelled = false;

    /**
     * 发送事件。
     *
     * @param topicId    目标主题
     * @param attributes 事件属性
     */
    public abstract void send(String topicId, Map attributes);

    /**
     * 重置上传状态。
     */
    public void reset() {
        // Only busy is cleared, and enabled and cancelled keep their values.
        busy = false;
    }
}
