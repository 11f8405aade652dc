/*
 * Sizes a TextView's left compound drawable to fit the view once layout has given it a height.
 */
package app.util.async;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class CompoundDrawableSizer implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView view;

    public final Context context;
    public final int iconResId;

    @Override
    public void onGlobalLayout() {
        final int height = view.getHeight();
        // A height of 0 means no measured size yet, so the listener stays registered and the next
        // layout pass tries again.
        if (height == 0)
            return;
        // Unregistering before the drawable is set means the sizing runs at most once, even when
        // the icon cannot be loaded.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final Drawable icon = ContextCompat.getDrawable(context, iconResId);
        // Scale the left icon to the text view's height minus a small margin
        if (icon != null && height - 10 > 0) {
            icon.setBounds(0, 0, height - 10, height - 10);
            view.setCompoundDrawables(icon, null, null, null);
        }
    }

    public CompoundDrawableSizer(TextView view, Context context, int iconResId) {
        this.view = view;
        this.context = context;
        this.iconResId = iconResId;
    }
}
