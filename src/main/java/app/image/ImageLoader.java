/*
 * Wraps a Glide request: load builds the request for a URL against the context, and the caller
 * then targets request, for example with into on an ImageView.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoader {
    /**
     * Null until load has been called.
     */
    public RequestBuilder<Drawable> request;

    public void load(Context context, String url) {
        request = Glide.with(context).load(url);
    }
}
