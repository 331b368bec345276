/*
 * Wraps SweetAlertDialog so that every text and button setter returns a MessageDialog, which lets
 * screens chain calls without losing the subtype. The overridden setters call the base setter and
 * return this, and the set/with aliases route to those overrides. The two listener setters adapt a
 * DialogCallback to the library's OnSweetClickListener. close and dismissAnimated both dismiss
 * with the library's animation.
 */
package dialog;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's alert dialog: a SweetAlertDialog (type 1 error, 2 success, 3 warning) whose setters
 * return the dialog itself, under the names the screens use.
 */
public class MessageDialog extends SweetAlertDialog {

    /** Called when one of the dialog's buttons is pressed. */
    public interface DialogCallback {
        void onClick(MessageDialog dialog);
    }

    /**
     * alertType is passed unchanged to SweetAlertDialog, which chooses the icon and style from it.
     */
    public MessageDialog(Context context, int alertType) {
        super(context, alertType);
    }

    /**
     * This covariant return keeps a chain typed as MessageDialog after the title is set. The
     * content, cancel, confirm and showCancelButton overrides below follow the same pattern.
     */
    @Override
    public MessageDialog setTitleText(String text) {
        super.setTitleText(text);
        return this;
    }

    @Override
    public MessageDialog setContentText(String text) {
        super.setContentText(text);
        return this;
    }

    @Override
    public MessageDialog setCancelText(String text) {
        super.setCancelText(text);
        return this;
    }

    @Override
    public MessageDialog setConfirmText(String text) {
        super.setConfirmText(text);
        return this;
    }

    @Override
    public MessageDialog showCancelButton(boolean show) {
        super.showCancelButton(show);
        return this;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it. A String argument is
     * the more specific match, so it selects this chaining version.
     */
    public MessageDialog setTitle(String text) {
        return setTitleText(text);
    }

    public MessageDialog setMessage(String text) {
        return setContentText(text);
    }

    public MessageDialog setMessageText(String text) {
        return setContentText(text);
    }

    public MessageDialog withTitle(String text) {
        return setTitleText(text);
    }

    public MessageDialog withMessage(String text) {
        return setContentText(text);
    }

    public MessageDialog withCancelText(String text) {
        return setCancelText(text);
    }

    public MessageDialog withConfirmText(String text) {
        return setConfirmText(text);
    }

    /**
     * The callback must not be null. On each press of the cancel button it receives this
     * MessageDialog rather than the library's dialog argument, so handlers can keep using the
     * chaining methods.
     */
    public MessageDialog setCancelListener(final DialogCallback callback) {
        setCancelClickListener(new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                callback.onClick(MessageDialog.this);
            }
        });
        return this;
    }

    /**
     * Adapts the callback the same way for the confirm button.
     */
    public MessageDialog setConfirmListener(final DialogCallback callback) {
        setConfirmClickListener(new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                callback.onClick(MessageDialog.this);
            }
        });
        return this;
    }

    /**
     * Both close methods animate the dialog out through dismissWithAnimation instead of dismissing
     * it immediately.
     */
    public void close() {
        dismissWithAnimation();
    }

    public void dismissAnimated() {
        dismissWithAnimation();
    }
}
