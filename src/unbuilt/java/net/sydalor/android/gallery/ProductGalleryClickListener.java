package net.sydalor.android.gallery;

import android.view.View;

import com.torneren.android.feature_article_details.domain.model.ArticleProductGallery;
import com.torneren.android.feature_article_details.ui.productGallery.ProductGalleryItemViewHolder;

import kotlin.jvm.functions.Function1;

/**
 * <p>
 * Click listener for product gallery items that passes the product or vendor URL to the view holder's callback.
 * </p>
 */
public final class ProductGalleryClickListener implements View.OnClickListener {
	/**
	 * <p>
	 * Container for method invocation data.
	 * </p>
	 */
	public final ProductGalleryItemViewHolder viewHolder;

	/**
	 * <p>
	 * Specifies the method implementation to execute.
	 * </p>
	 */
	public final int selector;

	/**
	 * <p>
	 * Class constructor setting dispatch criteria.
	 * </p>
	 *
	 * @param viewHolder Container for the necessary method invocation data.
	 * @param selector   Specifies the method implementation to execute.
	 */
	public ProductGalleryClickListener(final ProductGalleryItemViewHolder viewHolder, final int selector) {
		this.selector = selector;
		this.viewHolder = viewHolder;
	}

	/**
	 * <p>
	 * Passes the product URL, or the vendor URL with an {@code https://} scheme, to the view holder's callback.
	 * A missing item or URL is passed as an empty string.
	 * </p>
	 *
	 * @param view The clicked View.
	 */
	@Override
	public final void onClick(final View view) {
		// Selectors 0 and 1 behave identically and send the product URL; every other value sends
		// the vendor URL.
		switch (selector) {
			case 0: {
				final Function1 onUrlClick = this.viewHolder.onUrlClick;
				final ArticleProductGallery.ProductItem item = this.viewHolder.productItem;
				final String productUrl = item != null ? item.getProductUrl() : null;
				// A null item or null product URL becomes an empty string, so the callback never
				// receives null.
				onUrlClick.invoke(productUrl == null ? "" : productUrl);
				return;
			}
			case 1: {
				final Function1 onUrlClick = this.viewHolder.onUrlClick;
				final ArticleProductGallery.ProductItem item = this.viewHolder.productItem;
				final String productUrl = item != null ? item.getProductUrl() : null;
				onUrlClick.invoke(productUrl == null ? "" : productUrl);
				return;
			}
			default: {
				final Function1 onUrlClick = this.viewHolder.onUrlClick;
				final ArticleProductGallery.ProductItem item = this.viewHolder.productItem;
				final String vendorUrl = item != null ? item.getVendorUrl() : null;
				onUrlClick.invoke("https://".concat(vendorUrl == null ? "" : vendorUrl));
				return;
			}
		}
	}
}
