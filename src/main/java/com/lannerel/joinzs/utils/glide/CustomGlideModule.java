/*
 * Subclasses AppGlideModule without overriding anything, so every Glide setting keeps the library
 * default.
 */
package com.lannerel.joinzs.utils.glide;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {
}
