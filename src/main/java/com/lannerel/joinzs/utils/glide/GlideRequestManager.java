/*
 * Narrows Glide's RequestManager so its builders and default options use the subclasses in this
 * package. The override of as makes a GlideRequestBuilder for any resource class, and the typed
 * wrappers below rely on that when they cast what the base methods return. setRequestOptions keeps
 * the stored defaults as GlideRequestOptions, so builders starting from them take the direct
 * branch in their typed setters. GlideRequestFactory gets the instance by casting Glide.with, so
 * that cast succeeds only when Glide hands out this class.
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
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequestManager extends RequestManager{

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates the builder directly with this manager; glide and context are fields inherited from
     * RequestManager.
     */
    @SuppressWarnings({"unused", "NullableProblems"})
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> asResourceType(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    // Every builder created by the base manager goes through here, so they are all GlideRequestBuilders
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return asResourceType(resourceClass);
    }
    /**
     * @see #applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions)
     */
    @SuppressWarnings({"unused", "NullableProblems"})
    @NonNull
    @CheckResult
    public GlideRequestManager applyDefaultOptions(@NonNull RequestOptions requestOptions) {
        // Merges requestOptions into the current defaults rather than replacing them; the cast
        // holds because the base call returns this manager.
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public GlideRequestManager setDefaultOptions(@NonNull RequestOptions toSet) {
        // Replaces the defaults outright; the base call stores them through setRequestOptions
        // below, so they still end up as GlideRequestOptions.
        return (GlideRequestManager) super.setDefaultRequestOptions(toSet);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Keep the options as GlideRequestOptions so the builders' typed setters can reuse them
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            // applyOptions copies each setting of toSet into a fresh GlideRequestOptions and
            // leaves toSet itself unchanged.
            super.setRequestOptions(new GlideRequestOptions().applyOptions(toSet));
        }
    }
    /**
     * @see #asBitmap()
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmapBuilder() {
        // The base asBitmap adds a bitmap decode type after creating the builder through as, so
        // the cast holds.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }
    /**
     * @see #asGif()
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<GifDrawable> asGifBuilder() {
        // Results decode only as GifDrawable.
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }
    /**
     * @see #asDrawable()
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawableBuilder() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }
    /**
     * @see RequestManager#load(Bitmap)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // These load overloads start from asDrawable, so their results are Drawable builders even
        // for a Bitmap model.
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }
    /**
     * @see RequestManager#load(Drawable)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }
    /**
     * @see RequestManager#load(String)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }
    /**
     * @see RequestManager#load(Uri)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }
    /**
     * @see RequestManager#load(File)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }
    /**
     * @see RequestManager#load(Integer)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }
    /**
     * @see RequestManager#load(URL)
     */
    @CheckResult
    @Deprecated
    @NonNull
    public GlideRequestBuilder<Drawable> loadUrl(@Nullable URL url) {
        // Separate name because it wraps the deprecated load(URL) rather than overriding it.
        return (GlideRequestBuilder<Drawable>) super.load(url);
    }
    /**
     * @see RequestManager#load(byte[])
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
    /**
     * @see RequestManager#load(Object)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<Drawable> load(@Nullable Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
    /**
     * @see RequestManager#downloadOnly()
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> downloadOnlyBuilder() {
        // Builds a File request that fetches the source data into the cache without decoding it
        // for display.
        return (GlideRequestBuilder<File>) super.downloadOnly();
    }
    /**
     * @see RequestManager#download(Object)
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> downloadFile(@Nullable Object model) {
        // Equivalent to downloadOnlyBuilder followed by load(model).
        return (GlideRequestBuilder<File>) super.download(model);
    }
    /**
     * @see RequestManager#asFile()
     */
    @NonNull
    @CheckResult
    public GlideRequestBuilder<File> asFileBuilder() {
        // Produces a File result; the base method also skips the memory cache for it.
        return (GlideRequestBuilder<File>) super.asFile();
    }
}
