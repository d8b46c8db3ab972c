/*
 * Static entry point that owns a single BiSocketClient and forwards reports to it. init creates
 * the client and starts the first connection attempt five seconds later.
 */
package com.qualefen.coreservice.client.upload.bi;

import android.os.Handler;

import java.util.UUID;

public class BiReport {
    private static final int DELAY_TIME = 5 * 1000;

    private static BiSocketClient client;

    public static void init() {
        client = new BiSocketClient();
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                client.connectServer();
            }
        },DELAY_TIME);
    }
    public static String createId() {
        return UUID.randomUUID().toString();
    }
    public static void report(String tableName, String data) {
        report("bi_type_normal",0,tableName,data);
    }

    public  static void report(String type, int level, String tableName, String data){
        // Before init, client is null and reports are dropped without notice.
        if (client != null){
            client.biReport(type, level, tableName, data);
        }
    }
    public  static void report(String type, int level, String tableName, String data, boolean notForce){
        if (client != null){
            client.biReport(type, level, tableName, data, notForce);
        }
    }

}
