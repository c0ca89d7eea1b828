/*
 * Picks a placeholder, error image, caching rule and optional transformation for each LoadOption,
 * then starts a Glide load of a path or file into an ImageView. Both entry points first pass the
 * context through isContextValid and return silently when it fails. They then build the request
 * through GlideRequestFactory, whose typed builder lets setPlaceholder, setError and the cache
 * setters chain before into. The class keeps no state beyond its own shared instance.
 */
package com.lannerel.joinzs.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lannerel.joinzs.R;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideLoader {

    /**
     * Shared instance; stays null until the first getInstance call creates it.
     */
    private static GlideLoader instance;


    public static GlideLoader getInstance() {
        if(instance == null) {
            instance = new GlideLoader();
        }
        return instance;
    }

    /**
     * The path goes to load(String), so the same call serves URLs and local paths Glide
     * understands. With a null path no fallback is set, so Glide shows the error image of the
     * chosen option. Options without a case here, such as LOAD_AVATAR_FILE, start no request and
     * leave imageView as it was.
     */
    public void loadImage(Context context, String path, ImageView imageView, LoadOption option) {

        // Glide.with refuses an Activity that is already destroyed, so checking first turns that
        // case into a silent no-op.
        if (!isContextValid(context)) {
            return;
        }

        // A null option throws NullPointerException here, because switching on an enum
        // dereferences it.
        switch (option) {
            // LOAD_BANNER and LOAD_BIG build identical requests.
            case LOAD_BANNER:
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .setPlaceholder(R.mipmap.icon_default_big)
                        .setError(R.mipmap.icon_default_big)
                        .into(imageView);
                break;

            case LOAD_BIG:
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .setPlaceholder(R.mipmap.icon_default_big)
                        .setError(R.mipmap.icon_default_big)
                        .into(imageView);
                break;

            case LOAD_SMALL:
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .setPlaceholder(R.mipmap.icon_default_small)
                        .setError(R.mipmap.icon_default_small)
                        .into(imageView);
                break;

            case LOAD_RESOURCES:
                break;

            // Skipping both the memory cache and the disk cache makes every call read the source
            // again, so a new avatar stored at an unchanged path appears on the next load.
            case LOAD_AVATAR_TRUE:
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .setPlaceholder(R.mipmap.ic_avatar)
                        .setError(R.mipmap.ic_avatar)
                        .setSkipMemoryCache(true)
                        .setDiskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imageView);
                break;
            case LOAD_AVATAR_FALSE:
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .setPlaceholder(R.mipmap.ic_avatar)
                        .setError(R.mipmap.ic_avatar)
                        .into(imageView);
                break;

            case LOAD_ICON:
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .setPlaceholder(R.mipmap.icon)
                        .setError(R.mipmap.icon)
                        .into(imageView);
                break;

            case LOAD_GIF:
                break;

            case LOAD_ROUND:
                // 12 is the corner radius and 0 the margin, both in pixels of the decoded bitmap.
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .applyOptions(GlideRequestOptions.transformOf(new RoundedCornersTransformation(12, 0)))
                        .setPlaceholder(R.mipmap.icon_default_small)
                        .setError(R.mipmap.icon_default_small)
                        .into(imageView);
                break;

            case LOAD_BLUR:
                // Radius 24 gives a strong blur; sampling 4 shrinks width and height to a quarter
                // before blurring, so a 400x400 image is blurred at 100x100.
                GlideRequestFactory
                        .getRequests(context)
                        .load(path)
                        .applyOptions(GlideRequestOptions.transformOf(new BlurTransformation(24, 4)))
                        .setPlaceholder(R.mipmap.icon_default_small)
                        .setError(R.mipmap.icon_default_small)
                        .into(imageView);
                break;

            default:
                break;
        }
    }

    /**
     * Only LOAD_AVATAR_FILE starts a request; any other option returns without touching imageView.
     */
    public void loadFile(Context context, File file, ImageView imageView, LoadOption option) {

        if (!isContextValid(context)) {
            return;
        }
        switch (option) {
            case LOAD_AVATAR_FILE:
                GlideRequestFactory
                        .getRequests(context)
                        .load(file)
                        .setPlaceholder(R.mipmap.ic_avatar)
                        .setError(R.mipmap.ic_avatar)
                        .into(imageView);
                break;
            default:
                break;
        }
    }

    /**
     * 检测context是否存活
     */
    private boolean isContextValid(Context context) {

        // A null context has nothing to load into, so the callers return at once.
        if (context == null) {
            return false;
        }

        // Only an Activity has a lifecycle to test here; an application or service context always
        // passes. A finishing Activity is rejected too, even though it is not yet destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }

        return true;
    }


    public enum LoadOption {
        LOAD_BANNER, // 大图
        LOAD_BIG, // 大图
        LOAD_SMALL, // 小图
        LOAD_ICON, // 加载图标
        LOAD_AVATAR_TRUE, // 加载头像(不使用缓存)
        /**
         * Avatar loaded with Glide's normal caching, unlike LOAD_AVATAR_TRUE.
         */
        LOAD_AVATAR_FALSE,
        LOAD_AVATAR_FILE, // 加载头像文件
        /**
         * LOAD_RESOURCES and LOAD_GIF reach empty cases in loadImage and start no request.
         */
        LOAD_RESOURCES,
        LOAD_GIF,
        LOAD_ROUND, // 加载圆角图片
        LOAD_BLUR, // 加载高斯模糊图片
    }
}
