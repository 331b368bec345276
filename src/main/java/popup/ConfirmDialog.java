/*
 * Builds a custom Dialog from the confirm_dialog layout through a fluent Builder. The Builder's
 * constructor inflates the layout and finds the text views and buttons once. Each setter writes
 * straight into those views and returns the Builder, so calls may come in any order. build wraps
 * that same Dialog in a ConfirmDialog, and display shows it. The button listeners receive the
 * clicked view and the dialog, and closing the dialog is left to them.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalmerix.R;

/**
 * The app's confirm dialog: an icon, a title, a message and a description over a negative and a
 * positive button. Colours are colour resources. A null negative text hides that button.
 */
public class ConfirmDialog {

    /**
     * The two listener interfaces have the same shape, but each is accepted only by its own
     * button's setter.
     */
    public interface PositiveListener {
        void onClick(View view, Dialog dialog);
    }

    public interface NegativeListener {
        void onClick(View view, Dialog dialog);
    }

    /**
     * The Dialog that the Builder configured; ConfirmDialog only shows it.
     */
    private final Dialog dialog;

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private ConfirmDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void display() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private final Dialog dialog;
        private final TextView title, message, description;
        private final Button negative, positive;

        /**
         * Order matters here: the no-title feature must be requested before setContentView, and
         * the views can only be found after the layout has been set.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.confirm_dialog);
            title = dialog.findViewById(R.id.confirm_title);
            message = dialog.findViewById(R.id.confirm_message);
            description = dialog.findViewById(R.id.confirm_description);
            negative = dialog.findViewById(R.id.confirm_negative);
            positive = dialog.findViewById(R.id.confirm_positive);
        }

        /**
         * The setters take colour resource ids rather than colour values, and this turns an id
         * into the colour value for the activity.
         */
        private int color(int colorRes) {
            return ContextCompat.getColor(activity, colorRes);
        }

        /**
         * The icon view is looked up on every call, because it is not kept as a field.
         */
        public Builder setIcon(Drawable icon) {
            ((ImageView) dialog.findViewById(R.id.confirm_icon)).setImageDrawable(icon);
            return this;
        }

        /**
         * Passing false stops the back key and touches outside the dialog from closing it.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setTitle(String text) {
            title.setText(text);
            return this;
        }

        public Builder setTitleColor(int colorRes) {
            title.setTextColor(color(colorRes));
            return this;
        }

        public Builder setMessage(String text) {
            message.setText(text);
            return this;
        }

        public Builder setMessageColor(int colorRes) {
            message.setTextColor(color(colorRes));
            return this;
        }

        public Builder setDescription(String text) {
            description.setText(text);
            return this;
        }

        public Builder setDescriptionColor(int colorRes) {
            description.setTextColor(color(colorRes));
            return this;
        }

        public Builder setNegativeButtonColor(int colorRes) {
            negative.setBackgroundColor(color(colorRes));
            return this;
        }

        /**
         * Passing null both clears the label and hides the button. Any other text, even an empty
         * string, makes the button visible again.
         */
        public Builder setNegativeButtonText(String text) {
            negative.setText(text);
            negative.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        /**
         * The listener is called with the clicked button and this dialog, and it must dismiss the
         * dialog itself if that is wanted.
         */
        public Builder onNegativeClicked(final NegativeListener listener) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, dialog);
                }
            });
            return this;
        }

        /**
         * Unlike the negative button, the positive button's visibility is never changed here.
         */
        public Builder setPositiveButtonText(String text) {
            positive.setText(text);
            return this;
        }

        public Builder setPositiveButtonColor(int colorRes) {
            positive.setBackgroundColor(color(colorRes));
            return this;
        }

        public Builder onPositiveClicked(final PositiveListener listener) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view, dialog);
                }
            });
            return this;
        }

        /**
         * No copy is made: the ConfirmDialog shares the Builder's Dialog, so setters called after
         * build still change what display shows.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(dialog);
        }
    }
}
