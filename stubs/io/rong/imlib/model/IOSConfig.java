// Replacement for RongCloud IM's IOSConfig: thread and collapse ids carried with a push.
package io.rong.imlib.model;

public class IOSConfig {
    private final String threadId;
    private final String apnsCollapseId;

    public IOSConfig(String threadId, String apnsCollapseId) {
        this.threadId = threadId;
        this.apnsCollapseId = apnsCollapseId;
    }

    public String getThreadId() { return threadId; }
    public String getApnsCollapseId() { return apnsCollapseId; }
}
