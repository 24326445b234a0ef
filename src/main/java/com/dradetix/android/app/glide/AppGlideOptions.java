/*
 * Extends Glide's RequestOptions so that every option call returns AppGlideOptions and chains
 * without casts. Each option has a withX method that calls the base class through super and casts
 * the result, and most overridden base methods just forward to their withX twin, so either name
 * ends in the same base code. Keeping the super call inside withX is what stops an override and
 * its twin from calling each other forever. The casts assume the base returns this object or a
 * clone of it, which keeps the AppGlideOptions runtime class.
 */
package com.dradetix.android.app.glide;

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
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * @Description 扩展RequestOptions，各方法都返回本类型以便链式调用
 */
public final class AppGlideOptions extends RequestOptions implements Cloneable {

    /**
     * Copies through the base clone. The clone override near the end forwards here, and the super
     * call keeps the two from looping.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions copyOptions() {
        return (AppGlideOptions) super.clone();
    }

    /**
     * The 0 to 1 range comes from the annotation and is a lint hint, not a check made in this
     * method; the same holds for the other range annotations in this class.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withSizeMultiplier(@FloatRange(from = 0.0,to = 1.0) float sizeMultiplier) {
        return (AppGlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Placeholders come in two forms: a resource id here and a Drawable in withPlaceholder. Each
     * goes to the matching base placeholder overload.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withPlaceholderRes(@DrawableRes int resourceId) {
        return (AppGlideOptions) super.placeholder(resourceId);
    }

    /**
     * Sets width and height separately, so withOverrideSize(200, 100) gives a different height
     * from withOverride(200).
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withOverrideSize(int width,int height) {
        return (AppGlideOptions) super.override(width,height);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withFrame(@IntRange(from = 0) long frameTimeMicros) {
        return (AppGlideOptions) super.frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withTheme(@Nullable Resources.Theme theme) {
        return (AppGlideOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withEncodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppGlideOptions) super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withPlaceholder(@Nullable Drawable drawable) {
        return (AppGlideOptions) super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withPriority(@NonNull Priority priority) {
        return (AppGlideOptions) super.priority(priority);
    }

    /**
     * Sets the decode format. The bitmap compress format is a separate setting made through
     * withEncodeFormat.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withFormat(@NonNull DecodeFormat format) {
        return (AppGlideOptions) super.format(format);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withSignature(@NonNull Key signature) {
        return (AppGlideOptions) super.signature(signature);
    }

    /**
     * Generic over the option's value type, so the compiler ties y to option before the call
     * reaches the base set.
     */
    @CheckResult
    @NonNull
    public <Y> AppGlideOptions withOption(@NonNull Option<Y> option,@NonNull Y y) {
        return (AppGlideOptions) super.set(option,y);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (AppGlideOptions) super.transform(transformation);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withDiskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppGlideOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withDownsample(@NonNull DownsampleStrategy strategy) {
        return (AppGlideOptions) super.downsample(strategy);
    }

    /**
     * Merges another options object into this one through the base apply. The apply override below
     * forwards here, so both names share this path.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withOptions(@NonNull BaseRequestOptions<?> options) {
        return (AppGlideOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withDecodeClass(@NonNull Class<?> decodeClass) {
        return (AppGlideOptions) super.decode(decodeClass);
    }

    /**
     * Applies the transformation for resourceClass only, as an optional transform. withTransform
     * has the same signature for the non-optional form.
     */
    @CheckResult
    @NonNull
    public <Y> AppGlideOptions withOptionalTransformation(@NonNull Class<Y> resourceClass,@NonNull Transformation<Y> transformation) {
        return (AppGlideOptions) super.optionalTransform(resourceClass,transformation);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppGlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppGlideOptions withTransformations(@NonNull Transformation<Bitmap>... transformations) {
        return (AppGlideOptions) super.transform(transformations);
    }

    /**
     * From here on, base methods are redeclared to return AppGlideOptions, and most of them only
     * forward to their withX twin.
     */
    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return withOptions(requestOptions);
    }

    @Override
    @NonNull
    public AppGlideOptions autoClone() {
        return (AppGlideOptions) super.autoClone();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withoutHardwareConfig() {
        return (AppGlideOptions) super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withFallbackRes(@DrawableRes int resourceId) {
        return (AppGlideOptions) super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withFallback(@Nullable Drawable drawable) {
        return (AppGlideOptions) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withOptionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppGlideOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    public <Y> AppGlideOptions withTransform(@NonNull Class<Y> resourceClass,@NonNull Transformation<Y> transformation) {
        return (AppGlideOptions) super.transform(resourceClass,transformation);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withAnimationPool(boolean flag) {
        return (AppGlideOptions) super.useAnimationPool(flag);
    }

    /**
     * Mirrors the deprecated base transforms; the non-deprecated varargs form is
     * withTransformations.
     */
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppGlideOptions withTransforms(@NonNull Transformation<Bitmap>... transformations) {
        return (AppGlideOptions) super.transforms(transformations);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withOptionalCenterCrop() {
        return (AppGlideOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withErrorRes(@DrawableRes int resourceId) {
        return (AppGlideOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withError(@Nullable Drawable drawable) {
        return (AppGlideOptions) super.error(drawable);
    }

    /**
     * Wraps the base onlyRetrieveFromCache under a shorter name, and the override further down
     * maps back to it.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withOnlyFromCache(boolean onlyFromCache) {
        return (AppGlideOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    /**
     * Calling centerCrop on a variable typed as RequestOptions still runs this override through
     * dynamic dispatch, so the chain keeps the AppGlideOptions type at run time.
     */
    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions centerCrop() {
        return withCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions centerInside() {
        return withCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions circleCrop() {
        return withCircleCrop();
    }

    /**
     * The covariant return lets copies come back as AppGlideOptions with no cast at the call site.
     */
    @Override
    @CheckResult
    public AppGlideOptions clone() {
        return copyOptions();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withCenterCrop() {
        return (AppGlideOptions) super.centerCrop();
    }

    /**
     * Uses one size for both sides, so withOverride(200) matches withOverrideSize(200, 200).
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withOverride(int size) {
        return (AppGlideOptions) super.override(size);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withSkipMemoryCache(boolean skip) {
        return (AppGlideOptions) super.skipMemoryCache(skip);
    }

    /**
     * decode, disallowHardwareConfig and diskCacheStrategy forward to twins with slightly
     * different names: withDecodeClass, withoutHardwareConfig and withDiskCacheStrategy.
     */
    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions decode(@NonNull Class<?> decodeClass) {
        return withDecodeClass(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions disallowHardwareConfig() {
        return withoutHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    /**
     * dontAnimate and dontTransform map to withoutAnimation and withoutTransformation. The names
     * differ, but the forwarding rule is the same.
     */
    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions dontAnimate() {
        return withoutAnimation();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions dontTransform() {
        return withoutTransformation();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    /**
     * Calls super.dontTransform, never plain dontTransform, because the plain call would reach the
     * override above and come back here without end.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withoutTransformation() {
        return (AppGlideOptions) super.dontTransform();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withoutAnimation() {
        return (AppGlideOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    public AppGlideOptions lock() {
        return (AppGlideOptions) super.lock();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withCircleCrop() {
        return (AppGlideOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withOptionalCircleCrop() {
        return (AppGlideOptions) super.optionalCircleCrop();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withCenterInside() {
        return (AppGlideOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withOptionalCenterInside() {
        return (AppGlideOptions) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withFitCenter() {
        return (AppGlideOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withTimeout(@IntRange(from = 0) int timeout) {
        return (AppGlideOptions) super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    public AppGlideOptions withOptionalFitCenter() {
        return (AppGlideOptions) super.optionalFitCenter();
    }

    /**
     * Quality runs from 0 to 100 per the annotation and is passed through unchanged.
     */
    @CheckResult
    @NonNull
    public AppGlideOptions withEncodeQuality(@IntRange(from = 0,to = 100) int quality) {
        return (AppGlideOptions) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions encodeQuality(@IntRange(from = 0,to = 100) int quality) {
        return withEncodeQuality(quality);
    }

    /**
     * The two error overloads, one for a drawable resource id and one for a Drawable, forward to
     * withErrorRes and withError. Fallback and placeholder follow the same split.
     */
    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions error(@DrawableRes int resourceId) {
        return withErrorRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions error(@Nullable Drawable drawable) {
        return withError(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions fallback(@DrawableRes int resourceId) {
        return withFallbackRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions fallback(@Nullable Drawable drawable) {
        return withFallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions fitCenter() {
        return withFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions format(@NonNull DecodeFormat format) {
        return withFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return withFrame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        return withOnlyFromCache(onlyFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    /**
     * Both optionalTransform overloads are overridden so that the bitmap-only form and the
     * per-class form each return this type.
     */
    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return withOptionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppGlideOptions optionalTransform(@NonNull Class<Y> resourceClass,@NonNull Transformation<Y> transformation) {
        return withOptionalTransformation(resourceClass,transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions override(int size) {
        return withOverride(size);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions override(int width,int height) {
        return withOverrideSize(width,height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions placeholder(@DrawableRes int resourceId) {
        return withPlaceholderRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions placeholder(@Nullable Drawable drawable) {
        return withPlaceholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions priority(@NonNull Priority priority) {
        return withPriority(priority);
    }

    /**
     * The override keeps the generic Y on set, so the option and value types still have to match.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> AppGlideOptions set(@NonNull Option<Y> option,@NonNull Y y) {
        return withOption(option,y);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions signature(@NonNull Key signature) {
        return withSignature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions sizeMultiplier(@FloatRange(from = 0.0,to = 1.0) float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions skipMemoryCache(boolean skip) {
        return withSkipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions theme(@Nullable Resources.Theme theme) {
        return withTheme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions timeout(@IntRange(from = 0) int timeout) {
        return withTimeout(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return withTransformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppGlideOptions transform(@NonNull Class<Y> resourceClass,@NonNull Transformation<Y> transformation) {
        return withTransform(resourceClass,transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppGlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return withTransformations(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppGlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        return withTransforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions useAnimationPool(boolean flag) {
        return withAnimationPool(flag);
    }

    /**
     * A new option follows the same pair pattern: a withX that calls super, and an override that
     * forwards to it.
     */
    @Override
    @CheckResult
    @NonNull
    public AppGlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return withUnlimitedSourceGeneratorsPool(flag);
    }

}
