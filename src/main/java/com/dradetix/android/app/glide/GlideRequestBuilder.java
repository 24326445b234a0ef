/*
 * Glide RequestBuilder subtype that only forwards its arguments to the parent constructor; because
 * that constructor is package-private, only code in this package can create it.
 */
package com.dradetix.android.app.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

  GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }
}
