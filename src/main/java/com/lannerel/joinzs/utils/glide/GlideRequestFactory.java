/*
 * Hands out Glide's per-context request manager cast to GlideRequestManager, the entry point
 * GlideLoader chains from.
 */
package com.lannerel.joinzs.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideRequestFactory {

    public static GlideRequestManager getRequests(Context context){
        return (GlideRequestManager) Glide.with(context);
    }
}
