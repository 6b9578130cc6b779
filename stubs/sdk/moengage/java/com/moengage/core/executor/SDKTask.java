// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core.executor;

import android.content.Context;

public abstract class SDKTask {

    protected final Context context;
    protected final TaskResult taskResult = new TaskResult(false);

    protected SDKTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public abstract TaskResult execute();

    public abstract String getTaskTag();

    public abstract boolean isSynchronous();
}
