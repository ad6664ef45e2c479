/*
 * show builds the content in code each time: the app name, then OK and Cancel buttons using the
 * platform's strings, inside an AnimDialog with no close button that cannot be cancelled, so
 * closing is left to the two buttons. Both buttons go through finish, which dismisses with the
 * code and then tells the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.wechat.special.lib.AnimDialog;

// Asks a question about the named app (turning its notifications on, or the overlay permission): the callback gets
// 2 to open the settings, 1 to go on
public class PopupDialog {
    private Context context;
    private Activity activity;
    private String appName;
    private AnimDialog dialog;
    private ResultCallback callback;
    /**
     * Both values are passed to AnimDialog.show together with the key on every show.
     */
    private double cornerRadius = 8.0;
    private double shadowSize = 2.0;

    public PopupDialog(Context context, Activity activity, String appName) {
        this.context = context;
        this.activity = activity;
        this.appName = appName;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    private void finish(int code) {
        // dialog is set only in show, so finish works only after show; with no callback, the
        // dialog is just dismissed.
        dialog.dismiss(code);
        if (callback != null) {
            callback.onResult(code);
        }
    }

    public void show(int key) {
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(appName);
        contentView.addView(title);
        Button openButton = new Button(context);
        openButton.setText(android.R.string.ok);
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(2);
            }
        });
        contentView.addView(openButton);
        Button skipButton = new Button(context);
        skipButton.setText(android.R.string.cancel);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(1);
            }
        });
        contentView.addView(skipButton);
        // Each show creates a new dialog and replaces the reference, so finish then acts on the
        // newest one.
        dialog = AnimDialog.create(activity)
                .setShowClose(false)
                .setCancelable(false)
                .setContent(contentView);
        dialog.show(key, cornerRadius, shadowSize);
    }
}
