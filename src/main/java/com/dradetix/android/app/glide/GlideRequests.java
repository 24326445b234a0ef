/*
 * Typed request manager for the app's Glide setup. Every public `as`, `load`, `download` and
 * default-option method of RequestManager is overridden to forward to a renamed method. That
 * method calls the superclass version and casts the result, so callers always get
 * GlideRequestBuilder or GlideRequests whichever entry point they use. The casts hold because
 * Glide's RequestManager builds its builders through `as(...)`, and that method is overridden here
 * to return `typedRequest`. setRequestOptions wraps any plain RequestOptions in AppGlideOptions
 * before storing it.
 */
package com.dradetix.android.app.glide;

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
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

  public GlideRequests(@NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<File> downloadOnlyRequest() {
    // Calls the superclass directly, because calling `downloadOnly()` here would land in the
    // override below and the two methods would call each other forever. The superclass reaches
    // `as(File.class)`, which yields a GlideRequestBuilder.
    return (GlideRequestBuilder<File>) super.downloadOnly();
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<File> downloadRequest(@Nullable Object model) {
    // The superclass `download(model)` goes through `downloadOnly()` and then `load(model)`. Both
    // return the same builder object, so the cast still holds.
    return (GlideRequestBuilder<File>) super.download(model);
  }

  @NonNull
  @CheckResult
  public GlideRequestBuilder<File> fileRequest() {
    return (GlideRequestBuilder<File>) super.asFile();
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<GifDrawable> gifRequest() {
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  /**
   * Glide支持加载Bitmap的类型为：Bitmap
   */
  @NonNull
  @CheckResult
  public GlideRequestBuilder<Bitmap> bitmapRequest() {
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  /**
   * Glide支持加载Drawable的类型为：Bitmap、Drawable、Uri、File、资源Id、对象(如byte[])、
   * 字符串(如file,http)、Url
   */
  @NonNull
  @CheckResult
  public GlideRequestBuilder<Drawable> drawableRequest() {
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @CheckResult
  public <ResourceType> GlideRequestBuilder<ResourceType> typedRequest(
      @NonNull Class<ResourceType> resourceClass) {
    // The only place in this class that creates builder instances. `glide` and `context` are
    // fields inherited from RequestManager.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @NonNull
  public synchronized GlideRequests applyOptions(@NonNull RequestOptions toApply) {
    // Returns this manager cast to GlideRequests for chaining. Unlike setOptions, the superclass
    // merges toApply into the existing defaults instead of replacing them.
    return (GlideRequests) super.applyDefaultRequestOptions(toApply);
  }

  /**
   * 设置全局加载图片配置
   */
  @NonNull
  public synchronized GlideRequests setOptions(@NonNull RequestOptions requestOptions) {
    // Replaces the defaults outright. The superclass stores them through setRequestOptions, which
    // this class overrides at the end.
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
  public GlideRequests addListener(RequestListener<Object> listener) {
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /**
   * Glide支持加载Drawable的类型为：Bitmap、Drawable、Uri、File、资源Id、对象(如byte[])、
   * 字符串(如file,http)、Url
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
    // Each loadX method calls the `super.load` overload for its own parameter type. The distinct
    // names let the `load` overrides below forward here without resolving back to themselves.
    return (GlideRequestBuilder<Drawable>) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
    return (GlideRequestBuilder<Drawable>) super.load(drawable);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
    return (GlideRequestBuilder<Drawable>) super.load(uri);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadFile(@Nullable File file) {
    return (GlideRequestBuilder<Drawable>) super.load(file);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadResourceId(@DrawableRes @RawRes @Nullable Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  @Deprecated
  @CheckResult
  public GlideRequestBuilder<Drawable> loadUrl(@Nullable URL url) {
    return (GlideRequestBuilder<Drawable>) super.load(url);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadObject(@Nullable Object o) {
    // Java picks the overload by static type, so a Bitmap passed as Object arrives here rather
    // than in loadBitmap.
    return (GlideRequestBuilder<Drawable>) super.load(o);
  }

  @NonNull
  @Override
  public RequestManager addDefaultRequestListener(RequestListener<Object> listener) {
    // The overrides from here on route every RequestManager entry point to the renamed methods
    // above. Code holding a plain RequestManager reference still gets GlideRequestBuilder results.
    // In each pair one side must keep calling `super`.
    return addListener(listener);
  }

  @NonNull
  @Override
  public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions toApply) {
    return applyOptions(toApply);
  }

  /**
   * 设置全局加载图片配置
   */
  @NonNull
  @Override
  public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return setOptions(requestOptions);
  }

  @NonNull
  @Override
  @CheckResult
  public <ResourceType> RequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    return typedRequest(resourceClass);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Bitmap> asBitmap() {
    return bitmapRequest();
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> asDrawable() {
    return drawableRequest();
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<File> asFile() {
    return fileRequest();
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<GifDrawable> asGif() {
    return gifRequest();
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<File> downloadOnly() {
    return downloadOnlyRequest();
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<File> download(@Nullable Object model) {
    return downloadRequest(model);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
    return loadBitmap(bitmap);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
    return loadDrawable(drawable);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable String string) {
    return loadString(string);
  }

  @Override
  @Deprecated
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable URL url) {
    return loadUrl(url);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable Uri uri) {
    return loadUri(uri);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable File file) {
    return loadFile(file);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(
      @RawRes @DrawableRes @Nullable Integer resourceId) {
    return loadResourceId(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public RequestBuilder<Drawable> load(@Nullable byte[] model) {
    return loadBytes(model);
  }

  @NonNull
  @CheckResult
  @Override
  public RequestBuilder<Drawable> load(@Nullable Object o) {
    return loadObject(o);
  }

  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    if (toSet instanceof AppGlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // Example: `setOptions(new RequestOptions())` stores `new
      // AppGlideOptions().withOptions(thatOptions)`, so stored defaults are of the app's options
      // type. An AppGlideOptions argument is passed on as given.
      super.setRequestOptions(new AppGlideOptions().withOptions(toSet));
    }
  }
}
