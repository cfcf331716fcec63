/*
 * Builds one Fresco pipeline config with downsampling on and caches it in a static field. Later
 * calls return that same config and ignore their context.
 */
package com.melnelio.utils;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Fresco 图片加载配置
 */
public class ImagePipelineConfigFactory {
    private static ImagePipelineConfig imagePipelineConfig;

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (imagePipelineConfig == null) {
            imagePipelineConfig = ImagePipelineConfig.newBuilder(context)
                    .setDownsampleEnabled(true)
                    .build();
        }
        return imagePipelineConfig;
    }
}
