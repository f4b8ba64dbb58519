package com.mivorio.dev680484.app714389;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module that sets a single decode-format option on the builder.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        // Asks for 32-bit ARGB decoding, 4 bytes per pixel, which trades memory for colour
        // quality.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
