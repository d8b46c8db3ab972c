/*
 * Holds the cache settings FileDataManager reads: expiry time, cache directory name, the file
 * count that starts trimming and the number of files each trim deletes. A default Environment is
 * built in; setEnv swaps in a non-null replacement and ignores null, and both accessors are
 * synchronized.
 */
package com.qualefen.base.analytics.model;

import com.qualefen.base.AnalyticsConfig;

public class KSupportEnv {

    private Environment mEnv = new Environment() {
        public long getExpiredTime() {
            return AnalyticsConfig.EXPIRED_STAMP;
        }

        public String getCacheDirectoryName() {
            return "analytics_";
        }

        public int getMaxCacheCount() {
            return 100000;
        }

        public int getDeleteCacheNum() {
            return 500;
        }
    };

    public synchronized void setEnv(Environment env) {
        if (env != null) {
            mEnv = env;
        }
    }

    public synchronized Environment getEnv() {
        return mEnv;
    }

    /**
     * 埋点上报环境配置
     */
    public interface Environment {
        long getExpiredTime();

        String getCacheDirectoryName();

        int getMaxCacheCount();

        int getDeleteCacheNum();
    }
}
