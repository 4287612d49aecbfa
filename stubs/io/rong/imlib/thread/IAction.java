// Replacement for RongCloud IM's IAction: a unit of work run on the SDK's worker.
package io.rong.imlib.thread;

public interface IAction {
    void action();
}
