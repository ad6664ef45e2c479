/*
 * show builds a vertical layout of two buttons in the first context and opens it in an AnimDialog
 * created from the second. Each button dismisses the dialog first and then calls its listener, if
 * one was given. The click handlers read the dialog field when clicked, and each show call
 * replaces that field, so they dismiss the most recent dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.com.wechat.special.lib.AnimDialog;

/**
 * A confirm dialog on AnimDialog (confirm and cancel buttons), and a string decoder.
 */
public class ExtraNames {

    public interface ConfirmListener {
        void onClick(View v);
    }

    public interface CancelListener {
        void onClick(View v);
    }

    private Context context;
    private Context showContext;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private AnimDialog dialog;

    public ExtraNames(Context context, Context showContext, ConfirmListener confirmListener, CancelListener cancelListener) {
        this.context = context;
        this.showContext = showContext;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    /**
     * type is passed unchanged to AnimDialog.show.
     */
    public void show(int type) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Button confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the listener runs, so the listener sees a closed
                // dialog.
                dialog.dismiss(1);
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
        content.addView(confirmButton);
        Button cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss(1);
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
        content.addView(cancelButton);
        // dialog is assigned after the handlers are created but before the dialog is shown, so it
        // is set by the time any button can be clicked.
        dialog = AnimDialog.create(showContext).setContent(content);
        dialog.show(type, 8, 2);
    }

    /**
     * decode and decrypt both return String.valueOf of the argument unchanged.
     */
    public static String decode(Object text) {
        return String.valueOf(text);
    }

    public static String decrypt(Object text) {
        return String.valueOf(text);
    }
}
