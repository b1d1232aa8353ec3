/*
 * Inflates the shared empty-list view and fills it from the arguments: it keeps the layout's own
 * image when the image id is 0 and hides the text when it is null or empty.
 */
package com.obterex.baselibrary.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterex.life.baselibrary.R;

/**
 * The "no data" view of the lists (getEmptyLayout of the screens).
 */
final class EmptyLayout {
    private EmptyLayout() {
    }

    static View create(Context context, int imageId, String text) {
        // With a null root, the view comes back with no layout params from a parent, and the
        // caller still has to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.core_empty_layout, null);
        ImageView image = view.findViewById(R.id.core_empty_image);
        TextView label = view.findViewById(R.id.core_empty_text);
        if (imageId != 0) {
            image.setImageResource(imageId);
        }
        if (TextUtils.isEmpty(text)) {
            label.setVisibility(View.GONE);
        } else {
            label.setText(text);
        }
        return view;
    }
}
