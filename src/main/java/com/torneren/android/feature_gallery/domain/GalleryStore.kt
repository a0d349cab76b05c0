/*
 * Gets and sets a flag for a viewed gallery and a set of viewed-gallery strings.
 */
package com.torneren.android.feature_gallery.domain

interface GalleryStore {
    fun getUserViewedAGallery(): Boolean
    fun setUserViewedAGallery(viewed: Boolean)
    fun getViewedGalleries(): Set<String>
    fun setViewedGalleries(data: Set<String>)
}
