// Stand-in for the Xiaomi push SDK's MiPushCommandMessage (SDK not served by Maven Central here).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/** The result of a push command (such as registering). */
public class MiPushCommandMessage implements Serializable {
    /**
     * Has no getResultCode or getReason, which Xiaomi's class has.
     */
    private String command;
    private List<String> commandArguments;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }
}
