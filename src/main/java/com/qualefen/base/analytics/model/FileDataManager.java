/*
 * Stores analytics events as AES-encoded files in a cache directory and reads them back as JSON
 * for upload. saveCache builds each file name from the event's table name, the process name, a
 * random UUID and the write time in milliseconds, ending in ".ich"; getCreateTime reads that time
 * back from the name. getCountFile returns the decoded JSON together with the absolute paths, so
 * the caller can delete exactly those files with delete(List) after a successful upload.
 * removeOvermuchCache removes the oldest files, by that embedded time, once the directory reaches
 * the limit set in KSupportEnv, which also supplies the directory name.
 */
package com.qualefen.base.analytics.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.base.analytics.utils.AesWrapper;
import com.qualefen.base.analytics.utils.KFile;
import com.qualefen.base.analytics.utils.KFileUtil;
import com.qualefen.base.analytics.utils.KSupportUtil;
import com.qualefen.base.analytics.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class FileDataManager {
    /**
     * The whole name must match; group 1 holds the digits just before the suffix, which saveCache
     * fills with the write time.
     */
    private static Pattern ICH_FILE_PATTERN = Pattern.compile(".*_(\\d+).ich");
    private final AesWrapper mAES;
    /**
     * Private and never replaced in this class, so this manager always uses the default
     * Environment.
     */
    private KSupportEnv mEnv = new KSupportEnv();
    private Context mContext;

    public FileDataManager(Context context) {
        mContext = context;
        mAES = new AesWrapper();
    }

    //写入文件
    public boolean saveCache(Event event) {
        String value = event.getContent();
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // Encodes the content with the platform default charset and uses the event's table name as
        // the name prefix.
        return saveCache(value.getBytes(), event.getTableName());
    }

    //写入文件
    private boolean saveCache(byte[] content, String cacheFileName) {
        boolean result = false;

        if (content == null) {
            return result;
        }
        // Creates the directory if it is missing, unlike the read and delete methods, which use
        // only an existing one.
        File dir = KSupportUtil.getExistOrCreate_CACHE_DIR(mContext, mEnv.getEnv().getCacheDirectoryName());
        if (dir == null) {
            return false;
        }
        // An empty array is rejected only after the directory has been created, so the directory
        // can exist with nothing written to it.
        if (content.length <= 0) {
            return result;
        }
        try {
            KFile kFile = new KFile();

            cacheFileName = getCacheFileName(cacheFileName);

            StringBuffer nameSb = new StringBuffer();
            // For example, table "t" in process "p" written at 12345 ms gives
            // "t_p_<uuid>_12345.ich", and getCreateTime returns 12345 for it.
            nameSb.append(cacheFileName).append('_').append(UUID.randomUUID().toString()).append('_').append(System.currentTimeMillis()).append(".ich");

            //使用AES加密
            result = kFile.saveCacheFile(dir.getAbsolutePath(), nameSb.toString(), mAES.encode(content));
        } catch (IOException e) {
            // A failed encode or write leaves result false.
            e.printStackTrace();
        }
        return result;
    }

    public int size() {
        File dir = KSupportUtil.getExisted_CACHE_DIR(mContext, mEnv.getEnv().getCacheDirectoryName());
        if (dir == null) {
            return 0;
        }

        // Counts every entry in the directory, including any subdirectories.
        File[] fileArray = dir.listFiles();
        if (fileArray != null && fileArray.length != 0) {
            return fileArray.length;
        }

        return 0;
    }

    // 删除所有文件
    public void delete() {
        File dir = KSupportUtil.getExisted_CACHE_DIR(mContext, mEnv.getEnv().getCacheDirectoryName());
        if (dir == null) {
            return;
        }
        // Removes the whole cache folder, not only its files.
        KFileUtil.delFolder(dir.getPath());
    }

    public void delete(List<String> fileNames) {
        if (fileNames == null || fileNames.size() <= 0) {
            return;
        }
        for (String fileName : fileNames) {
            // Expects full paths, such as the absolute paths getCountFile puts into fileNames.
            KFileUtil.deleteFile(fileName);
        }
    }

    private String getCacheFileName(String cacheFileName) {
        StringBuffer sb = new StringBuffer();
        // Puts the process name into every cache file name.
        sb.append(cacheFileName).append('_').append(StringUtil.ProcessHelper.getProcessName());
        return sb.toString();
    }

    void removeOvermuchCache() {
        File dir = KSupportUtil.getExisted_CACHE_DIR(mContext, mEnv.getEnv().getCacheDirectoryName());
        if (dir == null) {
            return;
        }

        File[] fileArray = dir.listFiles();
        // Nothing is removed until the entry count reaches getMaxCacheCount (100000 by default).
        if (fileArray == null || fileArray.length < mEnv.getEnv().getMaxCacheCount()) {
            return;
        }

        // Min-heap by create time, so poll returns the oldest file first; files whose names don't
        // match the pattern get time 0 and go before any dated file.
        Queue<CacheFile> removeQueue = new PriorityQueue<>(mEnv.getEnv().getMaxCacheCount(), CacheFileComparator);

        for (File file : fileArray) {
            if (!file.isFile()) {
                continue;
            }
            long createTime = getCreateTime(file.getName());
            removeQueue.add(new CacheFile(createTime, file));
        }

        // Removes up to getDeleteCacheNum files per call; with the defaults, 100000 files drop to
        // 99500.
        int removeCount = mEnv.getEnv().getDeleteCacheNum();

        while (removeCount > 0) {
            CacheFile file = removeQueue.poll();
            if (file == null) {
                // If there are fewer files than removeCount, the loop stops once the queue is
                // empty.
                return;
            }
            File removeFile = file.getFile();
            removeFile.delete();
            Log.i("OBAnalytics", "clear over much log file = " + removeFile.getName());
            --removeCount;
        }
    }

    public static long getCreateTime(String filename) {
        long result = 0;
        try {
            Matcher m = ICH_FILE_PATTERN.matcher(filename);
            // "a_b_c_42.ich" gives 42, while a name without the pattern, or a number too large for
            // a long (its exception is caught), gives 0.
            if (m.matches()) {
                result = Long.parseLong(m.group(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取固定个数的文件
     */
    public FileData getCountFile(int count) {
        FileData result = new FileData();

        // result
        List<JSONObject> jsonArray = new ArrayList<>();
        List<String> fileArray = new ArrayList<>();
        if (count <= 0) {
            // Early returns hand back a FileData without setting fileJSON or fileNames here.
            return result;
        }
        try {
            File dir = KSupportUtil.getExisted_CACHE_DIR(mContext, mEnv.getEnv().getCacheDirectoryName());
            if (dir == null) {
                return result;
            }
            // file array
            File[] items = dir.listFiles();

            if (items == null || items.length == 0) {
                return result;
            }

            if (items.length < count) {
                // Clamps the batch, so 3 files with count 6000 reads all 3.
                count = items.length;
            }

            // Takes the first entries in listFiles order, which is unsorted, so a batch is not
            // necessarily the oldest files.
            for (int i = 0; i < count; i++) {
                byte[] content = KFile.readBuffer(items[i]);
                String file = items[i].getAbsolutePath();

                // The path is recorded even if the file can't be read or decoded, so such files
                // are deleted along with the batch after a successful upload.
                fileArray.add(file);
                if (content != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json = new JSONObject(new String(mAES.decode(content)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed decode leaves an empty object, which is skipped here.
                    if (json.length() != 0) {
                        jsonArray.add(json);
                    }
                } else {
                    Log.e("OBAnalytics", "file is null, file name = " + file);
                }
            }
        } catch (Exception e) {
            // An exception part-way through keeps what was collected; both lists are still set
            // below.
            e.printStackTrace();
        }
        result.fileJSON = jsonArray;
        result.fileNames = fileArray;
        return result;
    }


    public List<JSONObject> getAll() {
        List<JSONObject> result = new ArrayList<>();
        try {
            File dir = KSupportUtil.getExisted_CACHE_DIR(mContext, mEnv.getEnv().getCacheDirectoryName());
            if (dir == null) {
                return result;
            }
            // file array
            File[] items = dir.listFiles();

            if (items == null || items.length == 0) {
                return result;
            }

            for (File item : items) {
                byte[] content = KFile.readBuffer(item);

                if (content != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json = new JSONObject(new String(mAES.decode(content)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unlike getCountFile, an empty object is added when decoding fails.
                    result.add(json);
                } else {
                    Log.e("OBAnalytics", "file is null, file name = " + item.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public class CacheFile {
        private long createTime;
        private File file;

        public CacheFile(long time, File f) {
            createTime = time;
            file = f;
        }

        public long getCreateTime() {
            return createTime;
        }

        public File getFile() {
            return file;
        }
    }

    public static Comparator<CacheFile> CacheFileComparator = new Comparator<CacheFile>() {
        @Override
        public int compare(CacheFile lhs, CacheFile rhs) {
            // Ascending by create time, so the earliest write time has the highest priority in the
            // removal queue.
            return Long.compare(lhs.getCreateTime(), rhs.getCreateTime());
        }
    };
}
