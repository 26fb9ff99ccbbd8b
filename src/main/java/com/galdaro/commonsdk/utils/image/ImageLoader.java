/*
 * Loads an image from a URL into an ImageView using Glide with the view's context.
 */
package com.galdaro.commonsdk.utils.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Description:加载图片
 */

public class ImageLoader {
    public static void loadImage(String url,ImageView imageView){
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }
}
