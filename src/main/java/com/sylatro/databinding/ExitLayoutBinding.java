/*
 * Holds the exit dialog's message, logo and two buttons, each found by id once when the binding is
 * built, plus the ExitDialog the buttons report to. inflate builds the binding from the exit
 * layout through DataBindingUtil.
 */
package com.sylatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sylatro.widget.ExitDialog;

public abstract class ExitLayoutBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    /**
     * Set by the subclass's setDialog; getDialog returns it, or null if none was stored.
     */
    protected ExitDialog mDialog;

    protected ExitLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        messageText = find(root, com.sylatro.R.id.messageText);
        logoImage = find(root, com.sylatro.R.id.logoImage);
        firstButton = find(root, com.sylatro.R.id.firstButton);
        secondButton = find(root, com.sylatro.R.id.secondButton);
    }

    public abstract void setDialog(@Nullable ExitDialog dialog);

    @Nullable
    public ExitDialog getDialog() {
        return mDialog;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; with a null root nothing is
     * attached.
     */
    @NonNull
    public static ExitLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.sylatro.R.layout.exit_layout, root, attachToRoot);
    }
}
