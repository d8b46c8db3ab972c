/*
 * Sends analytics reports to a local server on port 9191 as one JSON object per line over a TCP
 * socket. All socket work runs on a small thread pool, and each send or connect task locks the
 * client instance so that the socket, writer and isConnected flag change together. A send that
 * finds no connection, or fails while writing, buffers the message (keeping the last 20), closes
 * the socket resources and queues a new connect. A successful connect resets the retry count,
 * starts a watcher that waits for the server to close the stream, and re-queues the buffered
 * messages; failed connects retry every ten seconds, up to three times.
 */
package com.qualefen.coreservice.client.upload.bi;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket连接的客户端 对外入口：BiReport
 */
public class BiSocketClient {
    private static final String TAG = "BiSocketClient";
    private static final int PORT = 9191;
    private static final int CORE_THREAD_POOL_SIZE = 3;
    private static final int MAX_THREAD_POOL_SIZE = 10;
    private static final int MAX_RETRY = 3;
    private static final int MAX_BUF_SIZE = 20;
    private static final int DELAY_SECONDS = 10;


    private Socket socket;
    private OutputStream outputStream;
    private BufferedWriter bufferedWriter;

    /**
     * True only between a successful connect and a detected break; send tasks check it before
     * writing.
     */
    private volatile boolean isConnected = false;

    /**
     * Messages that could not be sent; the oldest is dropped first once 20 are held.
     */
    private LimitQueue<String> bufferMsg;

    /**
     * Counts scheduled retries since the last successful connect or reset, and is compared against
     * MAX_RETRY.
     */
    private AtomicInteger retryCount;

    private ExecutorService executorService;
    private ScheduledExecutorService timerExecutor;
    private ScheduledFuture timerFuture;

    public BiSocketClient() {
        // 初始化线程池
        final AtomicInteger threadNum = new AtomicInteger(0);
        // With an unbounded LinkedBlockingQueue, extra tasks wait in the queue instead of growing
        // the pool beyond the three core threads.
        executorService = new ThreadPoolExecutor(CORE_THREAD_POOL_SIZE,
                MAX_THREAD_POOL_SIZE, 0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, TAG + " Thread-" +
                        threadNum.incrementAndGet());
            }
        });
        // 初始化定时器
        timerExecutor = Executors.newSingleThreadScheduledExecutor(
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, TAG + " Timer");
                    }
                });
        retryCount = new AtomicInteger(0);
        bufferMsg = new LimitQueue<String>(MAX_BUF_SIZE);
    }

    public  void connectServer() {
        Log.i(TAG, "connectServer");
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (BiSocketClient.this) {
                    // A connect queued while already connected, for example by a second failing
                    // send, does nothing except clear pending retries.
                    if (isConnected){
                        resetRetryConnect();
                        return;
                    }
                    try {
                        // 服务端地址为本机回环地址
                        InetAddress serverAddr = InetAddress.getByName(null);
                        // 连接本地，端口号
                        socket = new Socket(serverAddr, PORT);
                        if (socket.isConnected()) {
                            Log.i(TAG, "socket connectServer success!");
                            isConnected = true;
                            outputStream = socket.getOutputStream();
                            bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                                    outputStream));
                            //重置次数
                            resetRetryConnect();
                            //连接建立后检测
                            checkConnectStatus(socket);
                            //发送缓存的消息
                            sendBufferMsg();
                        }
                    } catch (IOException e) {
                        Log.i(TAG, "socket connectServer failed:" + e.toString());
                        retryConnectServer();
                    }
                }

            }
        });

    }
    public void biReport(String tableName, String data) {
        biReport("bi_type_normal",0,tableName,data);
    }

    public void biReport(String type, int level, String tableName, String data) {
        // An empty or null table name or data is dropped without buffering.
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tableName", tableName);
            jsonObject.put("data", data);

            jsonObject.put("type", type);
            jsonObject.put("level", level);
            // The four-argument form always sends notForce as false.
            jsonObject.put("notForce", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendSocketMsg(jsonObject.toString());
    }
    public void biReport(String type, int level, String tableName, String data, boolean notForce) {
        if (TextUtils.isEmpty(tableName) || TextUtils.isEmpty(data)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tableName", tableName);
            jsonObject.put("data", data);

            jsonObject.put("type", type);
            jsonObject.put("level", level);
            jsonObject.put("notForce", notForce);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendSocketMsg(jsonObject.toString());
    }

    /**
     * 定时重试建立连接，达到最大次数后停止
     */
    private void retryConnectServer() {
        // Trace: the first attempt fails at count 0 and schedules a retry, and each retry raises
        // the count to 1, 2 and 3. The failure at 3 resets the count to zero and schedules nothing
        // more. A later send failure starts a fresh cycle through handleSocketBroken.
        if (retryCount.get() >= MAX_RETRY) {
            resetRetryConnect();
            Log.i(TAG, "stop retry connectServer");
            return;
        }
        timerFuture = timerExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                retryCount.incrementAndGet();
                Log.i(TAG, "retry connectServer-" + retryCount.get());
                connectServer();
            }
        },DELAY_SECONDS, TimeUnit.SECONDS);
    }

    private void resetRetryConnect() {
        if (timerFuture != null) {
            // cancel(true) also interrupts a retry task that is already running.
            timerFuture.cancel(true);
        }
        retryCount.set(0);
    }

    /**
     * 发送消息
     */
    private void sendSocketMsg(final String msg) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (BiSocketClient.this) {
                    // Both checks are needed: the watcher can clear isConnected, and
                    // bufferedWriter is null before the first connect.
                    if (isConnected && bufferedWriter != null) {
                        try {
                            bufferedWriter.write(msg);
                            // newLine separates messages, so the server can read one JSON object
                            // per line.
                            bufferedWriter.newLine();
                            // 发送到服务端
                            bufferedWriter.flush();
                            Log.v(TAG, "send bi socket msg：" + msg);
                        } catch (IOException e) {
                            Log.e(TAG, "sendSocketMsg failed:" + e.toString());
                            handleSocketBroken(msg);
                        }
                    } else {
                        handleSocketBroken(msg);
                    }
                }

            }
        });
    }

    /**
     * 检测连接是否正常
     */
    private void checkConnectStatus(final Socket socket) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks a pool thread on the socket's input. read returns -1 once the server
                    // closes the connection, which marks the client disconnected so the next send
                    // goes through handleSocketBroken and a reconnect.
                    int status = socket.getInputStream().read();
                    if (status == -1) {
                        Log.i(TAG, "the socket connection is interrupted!");
                        isConnected = false;
                        resetRetryConnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 客户端已和服务端断开连接，缓存消息，关闭连接资源，重新建立连接
     */
    private void handleSocketBroken(String msg) {
        Log.i(TAG, "handleSocketBroken");
        isConnected = false;
        // The message is buffered before the resources are closed, so it is resent after the
        // reconnect triggered below.
        bufferMsg.offer(msg);
        closeResource(bufferedWriter);
        closeResource(outputStream);
        closeResource(socket);

        //重新建立连接
        connectServer();
    }

    /**
     * 发送缓冲区里的消息
     */
    private void sendBufferMsg(){
        for (String msg:bufferMsg){
            sendSocketMsg(msg);
        }
        // Cleared only after every message has been queued; each queued task holds its own
        // reference to its string.
        bufferMsg.clear();
    }

    private void closeResource(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 固定容量的队列，一旦满了，自动删除前面的元素
     * @param <E>
     */
    private class LimitQueue<E> extends LinkedList<E> {

        // 定义缓冲的容器大小
        private int limit;

        public LimitQueue(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean offer(E e) {
            // 如果超过最大容量，先把老的删除，保证只保留最近指定数量的数据
            if (this.size() >= limit) {
                this.poll();
            }
            return super.offer(e);
        }

    }

}
