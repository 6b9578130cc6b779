// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core.executor;

public class TaskResult {

    private final boolean success;

    public TaskResult(boolean success) {
        this.success = success;
    }
}
