// Stand-in for OkGo 3's CacheMode.
package com.lzy.okgo.cache;

public enum CacheMode { NO_CACHE }
