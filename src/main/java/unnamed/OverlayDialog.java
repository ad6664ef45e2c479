package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.com.wechat.special.lib.AnimDialog;

// Asks for the overlay permission: the listener gets 2 to open the settings, 1 to go on
public class OverlayDialog {
    private Context context;
    private Activity activity;
    private AnimDialog dialog;
    private ResultCallback listener;
    private double cornerRadius = 8.0;
    private double shadowSize = 2.0;

    public OverlayDialog(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    private void finish(int code) {
        dialog.dismiss(code);
        if (listener != null) {
            listener.onResult(code);
        }
    }

    public void show(int key) {
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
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
        dialog = AnimDialog.create(activity)
                .setShowClose(false)
                .setCancelable(false)
                .setContent(contentView);
        dialog.show(key, cornerRadius, shadowSize);
    }
}
