/*
 * Narrows Glide's RequestOptions so every setter returns GlideRequestOptions and chains with the
 * typed setters of GlideRequestBuilder and GlideRequestManager. Each method calls one
 * RequestOptions method and casts its result; the cast holds because that result is either this
 * object, changed in place, or a copy from clone, which keeps the runtime class. Because changes
 * happen in place, an instance already handed to a builder changes with it unless applyLock or
 * applyAutoClone has been called. transformOf is the one factory, used by GlideLoader to wrap a
 * single bitmap transformation.
 */
package com.lannerel.joinzs.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable{
    /**
     * Starts from empty options, so the result carries only the transformation; a builder's
     * applyOptions then merges it in.
     */
    public static GlideRequestOptions transformOf(Transformation<Bitmap> transformation) {
        return new GlideRequestOptions().applyTransform(transformation);
    }

    @NonNull
    public final GlideRequestOptions setSizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float value) {
        // Scales the loaded size relative to the target, so 0.5 on a 300x200 view decodes at
        // 150x100; values outside 0 to 1 make the base method throw IllegalArgumentException.
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @NonNull
    public final GlideRequestOptions setUseUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    public final GlideRequestOptions setUseAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @NonNull
    public final GlideRequestOptions setOnlyRetrieveFromCache(boolean flag) {
        // true makes the request fail instead of fetching from the source when nothing is cached.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    public final GlideRequestOptions setDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    public final GlideRequestOptions setPriority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @NonNull
    public final GlideRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    public final GlideRequestOptions setPlaceholderId(@DrawableRes int resourceId) {
        // Resource-id variant of setPlaceholder; GlideRequestBuilder.setPlaceholder routes here.
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    public final GlideRequestOptions setFallback(@Nullable Drawable drawable) {
        // The fallback shows only when the model is null; without one Glide shows the error image
        // instead.
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @NonNull
    public final GlideRequestOptions setFallbackId(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @NonNull
    public final GlideRequestOptions setError(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @NonNull
    public final GlideRequestOptions setErrorId(@DrawableRes int resourceId) {
        // Resource-id variant of setError; GlideRequestBuilder.setError routes here.
        return (GlideRequestOptions) super.error(resourceId);
    }

    @NonNull
    public final GlideRequestOptions setTheme(@Nullable Resources.Theme theme) {
        // Theme used when resolving the placeholder, error and fallback resource ids.
        return (GlideRequestOptions) super.theme(theme);
    }

    @NonNull
    public final GlideRequestOptions setSkipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @NonNull
    public final GlideRequestOptions setOverrideSize(int width, int height) {
        // Fixed size in pixels in place of the view's size; Target.SIZE_ORIGINAL keeps the source
        // size.
        return (GlideRequestOptions) super.override(width, height);
    }

    @NonNull
    public final GlideRequestOptions setOverrideSingle(int size) {
        // Square override, so 120 loads as 120x120.
        return (GlideRequestOptions) super.override(size);
    }

    @NonNull
    public final GlideRequestOptions setSignature(@NonNull Key signature) {
        // The signature becomes part of the cache key, so a new signature makes earlier cached
        // results miss.
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideRequestOptions clone() {
        // The copy is unlocked and independent, so changing it leaves this object alone.
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    public final <T> GlideRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
        // Sets one decoder or encoder option; a second call with the same option replaces the
        // value.
        return (GlideRequestOptions) super.set(option, value);
    }

    @NonNull
    public final GlideRequestOptions setDecodeType(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    public final GlideRequestOptions setEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @NonNull
    public final GlideRequestOptions setEncodeQuality(@IntRange(from = 0, to = 100) int value) {
        // Compression quality from 0 to 100 for bitmaps Glide encodes into its disk cache in a
        // lossy format.
        return (GlideRequestOptions) super.encodeQuality(value);
    }

    @NonNull
    public final GlideRequestOptions setFrame(@IntRange(from = 0) long value) {
        // Time of the video frame to extract, in microseconds.
        return (GlideRequestOptions) super.frame(value);
    }

    @NonNull
    public final GlideRequestOptions setFormat(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @NonNull
    public final GlideRequestOptions disableHardwareConfig() {
        // Stops Glide from decoding into hardware bitmaps, whose pixels cannot be read or drawn in
        // software.
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    public final GlideRequestOptions setDownsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @NonNull
    public final GlideRequestOptions setTimeoutMs(@IntRange(from = 0, to = Integer.MAX_VALUE) int value) {
        // Timeout in milliseconds for fetching over HTTP.
        return (GlideRequestOptions) super.timeout(value);
    }

    /**
     * The optional variants apply only to resource types that have a matching transformation and
     * let the rest load unchanged; the plain variants make the transformation required.
     */
    @NonNull
    public final GlideRequestOptions applyOptionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    public final GlideRequestOptions applyCenterCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @NonNull
    public final GlideRequestOptions applyOptionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    public final GlideRequestOptions applyFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @NonNull
    public final GlideRequestOptions applyOptionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    public final GlideRequestOptions applyCenterInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @NonNull
    public final GlideRequestOptions applyOptionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    public final GlideRequestOptions applyCircleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @NonNull
    public final GlideRequestOptions applyTransform(@NonNull Transformation<Bitmap> transformation) {
        // Replaces earlier transformations rather than adding to them; GlideLoader's round and
        // blur options both reach this through transformOf.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @NonNull
    @SafeVarargs
    public final GlideRequestOptions applyTransforms(@NonNull Transformation<Bitmap>... transformations) {
        // Applies the transformations in the given order as one combined transformation, so center
        // crop then rounded corners rounds the already cropped image.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @NonNull
    public final GlideRequestOptions applyOptionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @NonNull
    public final <T> GlideRequestOptions applyOptionalTransformType(
            @NonNull Class<T> resourceClass,
            @NonNull Transformation<T> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    public final <T> GlideRequestOptions applyTransformType(
            @NonNull Class<T> resourceClass,
            @NonNull Transformation<T> transformation) {
        // Sets the transformation for resourceClass only, leaving other resource types to their
        // own transformations.
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @NonNull
    public final GlideRequestOptions applyDontTransform() {
        // Clears every transformation set so far, including ones added earlier in this chain.
        return (GlideRequestOptions) super.dontTransform();
    }

    @NonNull
    public final GlideRequestOptions applyDontAnimate() {
        // Shows the result without a transition animation.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @NonNull
    public final GlideRequestOptions applyOptions(@NonNull RequestOptions options) {
        // Copies each setting that options has set onto this object; settings options leaves unset
        // keep their current values here.
        return (GlideRequestOptions) super.apply(options);
    }

    @NonNull
    public final GlideRequestOptions applyLock() {
        // After locking, further changes throw IllegalStateException, so change a clone instead.
        return (GlideRequestOptions) super.lock();
    }

    @NonNull
    public final GlideRequestOptions applyAutoClone() {
        // Locks this object and makes each later change apply to a fresh clone, so callers must
        // keep the returned object.
        return (GlideRequestOptions) super.autoClone();
    }
}
