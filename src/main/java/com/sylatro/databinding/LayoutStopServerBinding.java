/*
 * Holds the stop-server notice's title and content TextViews, each also reachable under a second
 * field name.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class LayoutStopServerBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView primaryText;

    protected LayoutStopServerBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // secondaryText is the title view and primaryText is the content view; each pair is one
        // object.
        tvTitle = secondaryText = find(root, com.sylatro.R.id.tvTitle);
        tvContent = primaryText = find(root, com.sylatro.R.id.tvContent);
    }
}
