/*
 * Builds a custom dialog from an inflated layout: a Builder collects title, message, icon and up
 * to two button labels with their listeners, and create() turns them into an EmsDialog styled with
 * the ems_dialog theme. A field left null hides or blanks its view, so callers set only what they
 * need. Each button helper receives both the builder and the new dialog, and reaches the stored
 * listeners through the two static accessors.
 */
package com.galmetra.android.ems.util;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.R;

import unnamed.DialogNegativeClickListener;
import unnamed.DialogPositiveClickListener;

import android.app.Dialog;
import android.content.Context;

/**
 * 
 *答题框
 */
public class EmsDialog extends Dialog {

	/**
	 * create() builds dialogs through this constructor, passing its style resource.
	 */
	public EmsDialog(Context context, int theme) {
		super(context, theme);
	}
	public EmsDialog(Context context) {
		super(context);
	}

	/**
	 * Every setter returns the same builder so calls can be chained. Calling a setter twice keeps
	 * the last value, and the int and String overloads of a setter write the same field.
	 */
	public static class Builder {
	    private String message;
	    private String positiveText;

	    private String negativeText;
	    private String title;
	    /**
	     * Each listener is stored with its button label and is wired in create() only when that
	     * label is also set.
	     */
	    private DialogInterface.OnClickListener positiveListener, negativeListener;// 监听

	    private Context context;
	    private Drawable icon;

	    // Accessors used by the button click listeners
	    public static DialogInterface.OnClickListener getPositiveListener(Builder builder) {
	        return builder.positiveListener;
	    }

	    public static DialogInterface.OnClickListener getNegativeListener(Builder builder) {
	        return builder.negativeListener;
	    }

	    public Builder(Context context) {
	        this.context = context;
	    }

	    public Builder setMessage(String message) {
	        this.message = message;
	        return this;
	    }

	    public Builder setMessage(int message) {
	        // The resource overloads resolve the text at once from the builder's context, so from
	        // then on the field holds a plain String.
	        this.message = ((String) context.getText(message));
	        return this;
	    }

	    public Builder setTitle(int title) {
	        this.title = ((String) context.getText(title));
	        return this;
	    }

	    public Builder setIcon(Drawable icon) {
	        this.icon = icon;
	        return this;
	    }

	    public Builder setIcon(int icon) {
	        Resources r = context.getResources();
	        // The drawable is loaded when this setter is called, not when create() runs.
	        this.icon = r.getDrawable(icon);
	        return this;
	    }

	    public Builder setTitle(String title) {
	        this.title = title;
	        return this;
	    }

	    public Builder setPositiveButton(int positiveText,
	            DialogInterface.OnClickListener listener) {
	        this.positiveText = ((String) context.getText(positiveText));
	        this.positiveListener = listener;
	        return this;
	    }

	    public Builder setPositiveButton(String positiveText,
	            DialogInterface.OnClickListener listener) {
	        this.positiveText = positiveText;
	        this.positiveListener = listener;
	        return this;
	    }

	    public Builder setNegativeButton(int negativeText,
	            DialogInterface.OnClickListener listener) {
	        this.negativeText = ((String) context.getText(negativeText));
	        this.negativeListener = listener;
	        return this;
	    }

	    public Builder setNegativeButton(String negativeText,
	            DialogInterface.OnClickListener listener) {
	        this.negativeText = negativeText;
	        this.negativeListener = listener;
	        return this;
	    }

	    public EmsDialog create() {
	        LayoutInflater inflater = (LayoutInflater) this.context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        // Each call makes a new dialog and inflates a fresh layout, so one builder can produce
	        // several independent dialogs.
	        EmsDialog emsDialog = new EmsDialog(this.context,
	                R.style.ems_dialog);
	        View layout = inflater.inflate(R.layout.ems_dialog, null);
	        emsDialog.addContentView(layout, new ViewGroup.LayoutParams(
	                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	        TextView titleTView = (TextView) layout.findViewById(R.id.title);
	        // A missing title collapses its view with GONE, so it takes no space in the layout.
	        if (this.title == null)
	            titleTView.setVisibility(View.GONE);
	        else
	            titleTView.setText(this.title);

	        TextView confirmButton = (TextView) layout.findViewById(R.id.confirm);
	        // A label with a null listener still shows the button but attaches no click handler.
	        // With no label, the button is removed with GONE.
	        if (this.positiveText != null) {
	            confirmButton.setText(this.positiveText);
	            if (this.positiveListener != null)
	                confirmButton
	                        .setOnClickListener(new DialogPositiveClickListener(
	                                this, emsDialog));
	        } else {
	            confirmButton.setVisibility(View.GONE);
	        }
	        TextView cancelButton = (TextView) layout.findViewById(R.id.cancel);
	        if (this.negativeText != null) {
	            cancelButton.setText(this.negativeText);
	            if (this.negativeListener != null)
	                cancelButton
	                        .setOnClickListener(new DialogNegativeClickListener(
	                                this, emsDialog));
	        } else {
	            cancelButton.setVisibility(View.GONE);
	        }

	        TextView messageTView = (TextView) layout.findViewById(R.id.message);
	        // Unlike the title, a missing message or icon uses INVISIBLE, which keeps the view's
	        // space in the layout.
	        if (this.message != null)
	            messageTView.setText(this.message);
	        else
	            messageTView.setVisibility(View.INVISIBLE);
	        emsDialog.setContentView(layout);

	        ImageView iconView = (ImageView) layout.findViewById(R.id.icon);
	        if (this.icon != null)
	            iconView.setImageDrawable(this.icon);
	        else {
	            iconView.setVisibility(View.INVISIBLE);
	        }
	        return emsDialog;
	    }
	}
}
