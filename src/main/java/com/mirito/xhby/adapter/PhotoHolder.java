/*
 * Caches the photo, title and count views of one grid cell.
 */
package com.mirito.xhby.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoHolder {
    public ImageView photoView;
    public TextView titleText;
    public TextView countText;
}
