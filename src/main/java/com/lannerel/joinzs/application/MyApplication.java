/*
 * Sets up process-wide defaults when the app starts. A static block registers the default refresh
 * initializer, header creator and footer creator on SmartRefreshLayout as soon as this class is
 * loaded, before any layout is built. onCreate stores the application context in a static field,
 * then initialises the image picker helper, the HTTP client and the JAnalytics, JPush and JMessage
 * SDKs, turning debug mode off before each SDK's init call. The class also keeps a login token in
 * memory that other code sets and reads.
 */
package com.lannerel.joinzs.application;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.utils.DynamicTimeFormat;
import com.lannerel.joinzs.utils.StringUtils;
import com.lannerel.joinzs.utils.pickerimage.utils.PickerImageUtils;
import com.lzy.okgo.a_2;
import com.lzy.okgo.cache.CacheMode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.a;
import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.c;
import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MultiDexApplication {

    static {
        //全局默认设置
        SmartRefreshLayout.setDefaultRefreshInitializer(new c() {
            @Override
            public void a(Context context, j layout) {
                layout.f(false);
                layout.c(R.color.color_bg, R.color.color_light_black);
            }
        });
        // The header is a ClassicsHeader given a DynamicTimeFormat whose pattern holds one %s
        // placeholder. The footer is a ClassicsFooter. Both read the color_light_gray resource
        // through the context passed in.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new b() {
            @Override
            public g a(Context context, j layout) {
                //全局默认Header
                return new ClassicsHeader(context).a(new DynamicTimeFormat("最后更新： %s")).c(15f).b(12f).a(12f).a(context.getResources().getColor(R.color.color_light_gray));
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new a() {
            @Override
            public f a(Context context, j layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).c(15f).b(12f).b(context.getResources().getColor(R.color.color_light_gray));
            }
        });
    }

    /**
     * Held only in memory for the life of the process; nothing here saves it.
     */
    private String token;

    /**
     * Returns the empty string when StringUtils.isNotEmpty rejects the token (null or empty),
     * otherwise the stored token, so callers never get null from here.
     */
    public String getToken() {
        return StringUtils.isNotEmpty(token)?token:"";
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null until onCreate runs; being static, code without its own Context can reach it
     * afterwards.
     */
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be assigned before PickerImageUtils.init on the next line, which is passed this
        // value.
        appContext = getApplicationContext();
        PickerImageUtils.init(appContext, null);
        initOkGo();

        //极光统计
        JAnalyticsInterface.setDebugMode(false);
        JAnalyticsInterface.init(this);

        //极光推送
        //调试模式
        JPushInterface.setDebugMode(false);
        //初始化
        JPushInterface.init(this);


        JMessageClient.setDebugMode(false);
        JMessageClient.init(this);
    }


    /**
     * Builds an OkHttpClient with 60000 ms (60 seconds) read, write and connect timeouts and a
     * cookie jar backed by a cookie store.
     */
    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
        builder.cookieJar(new com.lzy.okgo.cookie.a(new com.lzy.okgo.cookie.store.b()));

        // Hands this application, the built client, CacheMode.NO_CACHE and the values -1L and 3 to
        // the chain started by a_2.a().
        a_2.a().a(this)
                .a(builder.build())
                .a(CacheMode.NO_CACHE)
                .a(-1L)
                .a(3);
    }

}
