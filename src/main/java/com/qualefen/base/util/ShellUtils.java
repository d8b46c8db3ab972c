/*
 * Runs a shell command and collects its standard output. The command runs through "sh -c" ("su -c"
 * for root); its standard error is dropped inside the shell, so only standard output is read.
 */
package com.qualefen.base.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ShellUtils {

    /**
     * @return the exit code and the output lines joined by "\n" (empty lines kept); code -1 and a
     * null successMsg when the command could not be run
     */
    public static CommandResult execCommand(String command, boolean isRoot) {
        Process process = null;
        try {
            process = new ProcessBuilder(isRoot ? "su" : "sh", "-c", "exec 2>/dev/null; " + command).start();
            process.getOutputStream().close();
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            return new CommandResult(process.waitFor(), TextUtils.join("\n", lines));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(-1, null);
    }

    public static class CommandResult {
        public int result;
        public String successMsg;

        public CommandResult(int result, String successMsg) {
            this.result = result;
            this.successMsg = successMsg;
        }
    }
}
