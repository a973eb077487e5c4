// Stand-in for Glide's entry point: starts a plain, synchronous image load.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
