// Stand-in for the MoEngage SDK (com.moengage, com.moe.pushlibrary), which no registry serves.
// Analytics and push are not rebuilt: user attributes, events and tokens are kept on the device.
package com.moengage.core.executor;

import com.moengage.core.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a background thread. */
public class TaskManager {

    private static TaskManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TaskManager() {
    }

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void execute(Task task) {
        executor.submit(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Logger.e("TaskManager execute() : ", e);
            }
        });
    }

    public void addTaskToQueue(SDKTask task) {
        executor.submit(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Logger.e("TaskManager " + task.getTaskTag() + " : ", e);
            }
        });
    }
}
