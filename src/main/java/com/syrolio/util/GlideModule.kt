package com.syrolio.util

import com.bumptech.glide.module.AppGlideModule

/**
 * Set GlideModule (use annotation lib) to enable Generated API.
 */
@com.bumptech.glide.annotation.GlideModule
class GlideModule : AppGlideModule() {
    /**
     * This skips scanning the manifest for Glide modules declared there.
     */
    override fun isManifestParsingEnabled() = false
}
