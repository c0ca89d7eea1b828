/*
 * Narrows Glide's RequestBuilder so every chained call returns GlideRequestBuilder, letting
 * callers mix Glide's own calls with the setters here in one chain. Most methods call the
 * superclass and cast; the cast holds because those superclass methods hand back this builder,
 * whose runtime class is this one. The four option setters instead make sure requestOptions is a
 * GlideRequestOptions and then call its matching typed setter. Instances come from
 * GlideRequestManager.asResourceType or from copying another builder.
 */
package com.lannerel.joinzs.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Builds on another builder's state while switching the result type to transcodeClass;
     * getDownloadOnlyRequest uses it to turn this builder into a File request.
     */
    GlideRequestBuilder(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Used by GlideRequestManager.asResourceType to start a fresh builder bound to that manager
     * and its context.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        // Overriding keeps download-only requests in this subclass; DOWNLOAD_ONLY_OPTIONS is the
        // inherited preset the base class applies to such requests.
        return new GlideRequestBuilder<>(File.class, this).applyOptions(DOWNLOAD_ONLY_OPTIONS);
    }
    /**
     * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // getMutableOptions gives options this builder may change without touching the manager's
        // defaults; when they are already GlideRequestOptions the typed setter updates them
        // directly.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setDiskCacheStrategy(strategy);
        } else {
            // Otherwise the current options are first copied into a new GlideRequestOptions, so
            // earlier settings such as a placeholder survive the change of type.
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setDiskCacheStrategy(strategy);
        }
        // Returns this builder, so the change takes effect whether or not the caller keeps the
        // result.
        return this;
    }
    /**
     * @see RequestOptions#placeholder(int)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setPlaceholder(@DrawableRes int resourceId) {
        // Same two-branch pattern as setDiskCacheStrategy; this drawable shows while the load
        // runs.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setPlaceholderId(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setPlaceholderId(resourceId);
        }
        return this;
    }
    /**
     * @see RequestOptions#error(int)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setError(@DrawableRes int resourceId) {
        // Same pattern; this drawable shows when the load fails, or when the model is null and no
        // fallback is set.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setErrorId(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setErrorId(resourceId);
        }
        return this;
    }
    /**
     * @see RequestOptions#skipMemoryCache(boolean)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setSkipMemoryCache(boolean flag) {
        // Same pattern; true makes the request neither read from nor write to the memory cache.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).setSkipMemoryCache(flag);
        } else {
            requestOptions = new GlideRequestOptions().applyOptions(requestOptions).setSkipMemoryCache(flag);
        }
        return this;
    }
    /**
     * @see RequestBuilder#apply(com.bumptech.glide.request.RequestOptions)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        // Merges options into this builder's own; GlideLoader uses it to add a transformation
        // before the placeholder and error setters run.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }
    /**
     * @see RequestBuilder#transition(TransitionOptions)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setTransition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(options);
    }
    /**
     * @see RequestBuilder#listener(RequestListener)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setListener(@Nullable RequestListener<TranscodeType> target) {
        // Replaces any listeners already set, whereas addRequestListener adds to them.
        return (GlideRequestBuilder<TranscodeType>) super.listener(target);
    }
    /**
     * @see RequestBuilder#addListener(RequestListener)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> addRequestListener(@Nullable RequestListener<TranscodeType> target) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(target);
    }
    /**
     * @see RequestBuilder#error(RequestBuilder)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setErrorBuilder(@Nullable RequestBuilder<TranscodeType> target) {
        // target runs only when this request fails, as a second attempt.
        return (GlideRequestBuilder<TranscodeType>) super.error(target);
    }
    /**
     * @see RequestBuilder#thumbnail(RequestBuilder)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setThumbnailBuilder(@Nullable RequestBuilder<TranscodeType> target) {
        // Loads target alongside the main request and shows its result until the main one
        // finishes.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(target);
    }
    /**
     * @see RequestBuilder#thumbnail(RequestBuilder[])
     */
    @NonNull
    @CheckResult
    @SafeVarargs
    public final GlideRequestBuilder<TranscodeType> setThumbnailBuilders(
            @Nullable RequestBuilder<TranscodeType>... target) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(target);
    }
    /**
     * @see RequestBuilder#thumbnail(float)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<TranscodeType> setThumbnailMultiplier(float multiplier) {
        // multiplier scales the thumbnail from the target size, so 0.25 on a 200x200 view first
        // loads a 50x50 thumbnail.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(multiplier);
    }
    /**
     * @see RequestBuilder#load(Object)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // The load overloads only narrow the return type; the model type still decides how Glide
        // fetches and decodes the data.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }
    /**
     * @see RequestBuilder#load(Bitmap)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }
    /**
     * @see RequestBuilder#load(Drawable)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.load(drawable);
    }
    /**
     * @see RequestBuilder#load(String)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }
    /**
     * @see RequestBuilder#load(Uri)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }
    /**
     * @see RequestBuilder#load(File)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }
    /**
     * @see RequestBuilder#load(Integer)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }
    /**
     * @see RequestBuilder#load(URL)
     */
    @CheckResult
    @Deprecated
    @NonNull
    public GlideRequestBuilder<TranscodeType> loadFromUrl(@Nullable URL url) {
        // Not an override: it calls the deprecated load(URL) under its own name.
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }
    /**
     * @see RequestBuilder#load(byte[])
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        // The bytes are the encoded image itself, not a path to it.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // super.clone keeps the runtime class, so the copy is also a GlideRequestBuilder and can
        // be changed without affecting this one.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
