/*
 * Builds a popup that shows either an account summary or a login form, chosen from the account
 * BeautyDataCache returns. show inflates the layout, caches its views in findViews, fills the
 * summary through updateAccountView, wires the row buttons and then wraps the content in an
 * AnimDialog. The login form starts VerifyCodeTask instances that report back as Message codes to
 * loginHandler and codeHandler, which edit the same view fields on the thread that built this
 * object. Login code 2 returns to the summary, and codeHandler code 4 sets termsAccepted, which
 * the login button checks before starting any task.
 */
package com.com.wechat.special.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnovia.lib.utils.StringDecoder;
import com.virtualapp.lib.FileUtils;
import com.virtualapp.lib.StringResolver;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.CustomerServiceActivity;
import com.solrolor.lib.VerifyCodeTask;
import com.solrolor.lib.bean.GetOtherfileResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppHolder;
import unnamed.ExtrasStore;
import unnamed.MethodInvoker2;
import unnamed.NameDecoder;
import unnamed.ResourceIds;
import unnamed.StringCipher;
import unnamed.StringUtil;

/**
 * View and dialog fields stay null until show runs, so dismiss, showLoginForm and
 * updateAccountView must only be called after it.
 */
public class AccountDialog implements View.OnClickListener {
    private Context context;
    /**
     * context inflates views, loads drawables and runs tasks; ownerContext is what
     * AnimDialog.create and the child VipPayDialog and AboutDialog are built with.
     */
    private Context ownerContext;
    private boolean cancelable;
    private boolean transparent;
    private boolean showClose;
    private View.OnClickListener closeListener;
    private View contentView;
    private AnimDialog dialog;
    private int backgroundColor;
    /**
     * cornerRadius and elevation are handed unchanged to AnimDialog.show.
     */
    private double cornerRadius;
    private double elevation;
    /**
     * widthRatio divides the usable screen width in setDialogHeight; with values below 1 the
     * computed height exceeds that width.
     */
    private float widthRatio;
    private DisplayMetrics displayMetrics;
    /**
     * marginDp is counted on both sides, so 44 removes 88 dp from the screen width before the
     * height is derived.
     */
    private int marginDp;

    private LinearLayout vipBtn;
    private LinearLayout kefuBtn;
    private LinearLayout aboutBtn;
    private LinearLayout exitBtn;
    private ImageView vipFirstImage;
    private ImageView vipLastImage;
    private ImageView kefuFirstImage;
    private ImageView kefuLastImage;
    private ImageView aboutFirstImage;
    private ImageView aboutLastImage;
    private ImageView exitFirstImage;
    private ImageView exitLastImage;
    private TextView accountTitle;
    private TextView accountUsername;
    private TextView accountTime;
    private LinearLayout myAccountLayout;
    private LinearLayout loginLayout;

    private LinearLayout accountLayout;

    /**
     * Latest login and code-request tasks; a new request sets the previous one's cancelled flag
     * before replacing the reference.
     */
    private VerifyCodeTask loginTask;
    private VerifyCodeTask getCodeTask;
    private ImageView loginNameImg;
    private ImageView loginPasswordImg;
    private EditText nameText;
    private EditText passwordText;
    private TextView codeText;
    private ImageView loginBtn;
    private TextView loginMessage;
    /**
     * Becomes true only when codeHandler receives what 4; until then the login button shows a
     * message instead of starting a task, and nothing in this class resets it.
     */
    private boolean termsAccepted = false;


    /**
     * Uses the same context both for views and as the dialog owner.
     */
    public AccountDialog(Context context) {
        this.cancelable = true;
        this.transparent = false;
        this.showClose = true;
        this.closeListener = null;
        // Color.parseColor throws IllegalArgumentException for text it cannot read as a colour,
        // which would abort construction.
        this.backgroundColor = Color.parseColor(StringDecoder.decode((Object) ""));
        this.cornerRadius = 8;
        this.elevation = 2;
        this.marginDp = 44;
        this.widthRatio = 0.7F;
        this.displayMetrics = new DisplayMetrics();
        this.context = context;
        ownerContext = context;
    }

    /**
     * Separates the context used for views and tasks from the one passed to AnimDialog and the
     * child dialogs.
     */
    public AccountDialog(Context context, Context ownerContext) {
        this.cancelable = true;
        this.transparent = false;
        this.showClose = true;
        this.closeListener = null;
        this.backgroundColor = Color.parseColor(ExtrasStore.unscramble(""));
        this.cornerRadius = 8;
        this.elevation = 2;
        this.marginDp = 44;
        this.widthRatio = 0.7F;
        this.displayMetrics = new DisplayMetrics();
        this.context = context;
        this.ownerContext = ownerContext;
    }


    /**
     * Like the two-context form, but lets the caller hide the close control; the showClose
     * argument overrides the default assigned earlier in the body.
     */
    public AccountDialog(Context context, Context ownerContext, boolean showClose) {
        this.cancelable = true;
        this.transparent = false;
        this.showClose = true;
        this.closeListener = null;
        this.backgroundColor = Color.parseColor(StringDecoder.decode((Object) ""));
        this.cornerRadius = 8;
        this.elevation = 2;
        this.marginDp = 44;
        this.widthRatio = 0.7f;
        this.displayMetrics = new DisplayMetrics();
        this.context = context;
        this.ownerContext = ownerContext;
        this.showClose = showClose;
    }

    /**
     * Compiles the decoded pattern on each call and uses matches(), so the whole name must fit the
     * pattern, not just a part of it; a null name makes Pattern.matcher throw
     * NullPointerException.
     */
    public static boolean isValidUsername(String username) {
        String emailPattern;
        emailPattern = StringDecoder.decode((Object) "");
        Pattern p = Pattern.compile(emailPattern);
        Matcher m = p.matcher(username);
        return m.matches();
    }

    /**
     * Account names are checked only against isValidUsername; both the login button and the
     * get-code text call this before starting a task.
     */
    private boolean isValidAccount(String name) {
        if (isValidUsername(name)) {
            return true;
        }
        return false;
    }

    /**
     * Must run after findViews, since it dereferences the four row layouts that method found.
     */
    private void bindClickListeners() {
        vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the payment dialog on top; this dialog stays open underneath.
                VipPayDialog dialog = new VipPayDialog(context, ownerContext);
                dialog.show(-13);
            }
        });
        kefuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the context held by AppHolder; FLAG_ACTIVITY_NEW_TASK
                // lets startActivity succeed when that context is not an Activity.
                Intent intent = new Intent(AppHolder.getInstance().getContext(), CustomerServiceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHolder.getInstance().getContext().startActivity(intent);
            }
        });
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutDialog dialog = new AboutDialog(context, ownerContext);
                dialog.show(-13);
                // Closes this dialog after the about dialog is shown, so the two are not stacked.
                dismiss();
            }
        });
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored account, then redraws, so the summary takes whichever branch
                // the cleared cache now leads updateAccountView to.
                BeautyDataCache.clearAccount(context);
                updateAccountView();
            }
        });
    }

    private boolean isValidPassword(String password) {
        return true;
    }

    /**
     * Requires contentView to be inflated. Each menu row gets a leading and trailing image loaded
     * by name through FileUtils.getDrawable, and the login fields and labels are cached for the
     * handlers and listeners.
     */
    @SuppressLint("NewApi")
    private void findViews() {
        vipBtn = contentView.findViewById(ResourceIds.ViewIds.vip_btn);
        vipFirstImage = contentView.findViewById(ResourceIds.ViewIds.vip_firstimage);
        vipLastImage = contentView.findViewById(ResourceIds.ViewIds.vip_lastimage);
        vipFirstImage.setImageDrawable(FileUtils.getDrawable(context, ExtrasStore.unscramble("")));
        vipLastImage.setImageDrawable(FileUtils.getDrawable(context, StringDecoder.decode((Object) "")));
        kefuBtn = contentView.findViewById(ResourceIds.ViewIds.kefu_btn);
        kefuFirstImage = contentView.findViewById(ResourceIds.ViewIds.kefu_firstimage);
        kefuLastImage = contentView.findViewById(ResourceIds.ViewIds.kefu_lastimage);
        kefuFirstImage.setImageDrawable(FileUtils.getDrawable(context, ExtrasStore.unscramble("")));
        kefuLastImage.setImageDrawable(FileUtils.getDrawable(context, StringDecoder.decode((Object) "")));
        aboutBtn = contentView.findViewById(ResourceIds.ViewIds.about_btn);
        aboutFirstImage = contentView.findViewById(ResourceIds.ViewIds.about_firstimage);
        aboutLastImage = contentView.findViewById(ResourceIds.ViewIds.about_lastimage);
        aboutFirstImage.setImageDrawable(FileUtils.getDrawable(context, ExtrasStore.unscramble("")));
        aboutLastImage.setImageDrawable(FileUtils.getDrawable(context, StringDecoder.decode((Object) "")));
        exitBtn = contentView.findViewById(ResourceIds.ViewIds.exit_btn);
        exitFirstImage = contentView.findViewById(ResourceIds.ViewIds.exit_firstimage);
        exitLastImage = contentView.findViewById(ResourceIds.ViewIds.exit_lastimage);
        exitFirstImage.setImageDrawable(FileUtils.getDrawable(context, ExtrasStore.unscramble("")));
        exitLastImage.setImageDrawable(FileUtils.getDrawable(context, StringDecoder.decode((Object) "")));
        loginNameImg = contentView.findViewById(ResourceIds.ViewIds.login_name_img);
        nameText = contentView.findViewById(ResourceIds.ViewIds.login_name_text);
        loginPasswordImg = contentView.findViewById(ResourceIds.ViewIds.login_password_img);
        passwordText = contentView.findViewById(ResourceIds.ViewIds.login_password_text);
        codeText = contentView.findViewById(ResourceIds.ViewIds.login_getcode);
        loginBtn = contentView.findViewById(ResourceIds.ViewIds.login_btn);
        loginNameImg.setImageDrawable(FileUtils.getDrawable(context, ExtrasStore.unscramble("")));
        loginPasswordImg.setImageDrawable(FileUtils.getDrawable(context, StringDecoder.decode((Object) "")));
        loginBtn.setImageDrawable(FileUtils.getDrawable(context, ExtrasStore.unscramble("")));
        loginMessage = contentView.findViewById(ResourceIds.ViewIds.login_message);
        accountTitle = contentView.findViewById(ResourceIds.ViewIds.account_title);
        accountUsername = contentView.findViewById(ResourceIds.ViewIds.account_username);
        accountTime = contentView.findViewById(ResourceIds.ViewIds.account_time);
    }

    private void setDialogHeight() {
        // The system service name is decoded at runtime and the result cast to WindowManager,
        // whose default display fills displayMetrics.
        WindowManager manager = (WindowManager) context.getSystemService(ExtrasStore.unscramble(""));
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        // Height is the screen width minus twice marginDp, divided by widthRatio. Example: a 1080
        // px wide screen where dpToPx turns 88 dp into 264 px gives (1080 - 264) / 0.7 = 1165.7,
        // truncated to 1165 px.
        int height = (int) ((displayMetrics.widthPixels - ScreenUtils.dpToPx(context, marginDp * 2)) / widthRatio);
        ViewGroup.LayoutParams layoutParams = accountLayout.getLayoutParams();
        // accountLayout must already be found, so this only works after show has looked it up.
        layoutParams.height = height;
    }

    private void refreshAccount() {
        updateAccountView();
    }

    /**
     * Starts by forcing the summary layout and all its rows visible, so hides left by an earlier
     * call or by the login form do not persist; each branch then hides what it does not need.
     */
    private void updateAccountView() {
        loginLayout.setVisibility(View.GONE);
        myAccountLayout.setVisibility(View.VISIBLE);
        exitBtn.setVisibility(View.VISIBLE);
        accountUsername.setVisibility(View.VISIBLE);
        accountTime.setVisibility(View.VISIBLE);
        VipManager vipManager = new VipManager(context, false);
        LoginResponse account = BeautyDataCache.getAccount(context);
        // A missing account or one whose isAlive is false both fall through to the logged-out
        // branch below.
        if (account != null && account.isAlive()) {
            // Drops the login listener a logged-out redraw may have attached, so tapping the title
            // does nothing while logged in.
            accountTitle.setOnClickListener(null);
            accountUsername.setText(StringDecoder.decode((Object) "") + account.getUsername());
            final int vipType = vipManager.getVipState();
            // A VIP state outside -1 to 3 matches no case, leaving the title text and colour from
            // the previous redraw while username and time stay visible.
            switch (vipType) {
                case -1: {
                    accountTitle.setText(ExtrasStore.unscramble(""));
                    accountTitle.setTextColor(Color.parseColor(StringDecoder.decode((Object) "")));
                    // GONE removes the username row from the layout, while INVISIBLE on the time
                    // keeps its space.
                    accountUsername.setVisibility(View.GONE);
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
                }
                case 0: {
                    accountTitle.setText(ExtrasStore.unscramble(""));
                    accountTitle.setTextColor(Color.parseColor(StringDecoder.decode((Object) "")));
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
                }
                case 1: {
                    accountTitle.setText(ExtrasStore.unscramble(""));
                    accountTitle.setTextColor(Color.parseColor(StringDecoder.decode((Object) "")));
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
                }
                case 2: {
                    accountTitle.setText(ExtrasStore.unscramble(""));
                    accountTitle.setTextColor(Color.parseColor(StringDecoder.decode((Object) "")));
                    // Only state 2 keeps the time row visible, filling it with the expiry text
                    // from VipManager.
                    accountTime.setText(ExtrasStore.unscramble("") + vipManager.getExpireDateText());
                    break;
                }
                case 3: {
                    accountTitle.setText(StringDecoder.decode((Object) ""));
                    accountTitle.setTextColor(Color.parseColor(ExtrasStore.unscramble("")));
                    accountTime.setVisibility(View.INVISIBLE);
                    break;
                }
            }
            return;
        }
        // Logged out: exit, username and time are hidden but keep their space, and the title
        // becomes the way into the login form.
        exitBtn.setVisibility(View.INVISIBLE);
        accountUsername.setVisibility(View.INVISIBLE);
        accountTime.setVisibility(View.INVISIBLE);
        accountTitle.setText(StringDecoder.decode((Object) ""));
        accountTitle.setTextColor(Color.parseColor(ExtrasStore.unscramble("")));
        accountTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginForm();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Swaps the summary for the login form and installs fresh listeners on each call, replacing
     * any set earlier.
     */
    public void showLoginForm() {
        loginMessage.setVisibility(View.INVISIBLE);
        loginLayout.setVisibility(View.VISIBLE);
        myAccountLayout.setVisibility(View.GONE);
        this.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms flag is checked first, so without it neither the name nor the password
                // is examined.
                if (!termsAccepted) {
                    loginMessage.setVisibility(View.VISIBLE);
                    loginMessage.setText(NameDecoder.decode(""));
                } else {
                    String name = nameText.getText().toString();
                    String pass = passwordText.getText().toString();
                    if (!isValidAccount(name)) {
                        loginMessage.setVisibility(View.VISIBLE);
                        loginMessage.setText(GetOtherfileResponse.decryptString(""));
                        return;
                    }
                    if (!isValidPassword(pass)) {
                        loginMessage.setVisibility(View.VISIBLE);
                        loginMessage.setText(NameDecoder.decode(""));
                        return;
                    }
                    // Only the older task's cancelled flag is set here; the field is then
                    // overwritten with the new task.
                    if (loginTask != null) {
                        loginTask.cancelled = true;
                    }
                    // The false flag, with name and password, is what distinguishes this task from
                    // the code request below, which passes true and an empty password.
                    loginTask = new VerifyCodeTask(context, loginHandler, false, name, pass);
                    loginTask.start();
                }
            }
        });
        codeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameText.getText().toString();
                if (!isValidAccount(name)) {
                    loginMessage.setVisibility(View.VISIBLE);
                    loginMessage.setText(MethodInvoker2.decode(""));
                    return;
                }
                if (getCodeTask != null) {
                    getCodeTask.cancelled = true;
                }
                // Code requests send only the name and report to codeHandler, which also carries
                // the what 4 message that enables login.
                getCodeTask = new VerifyCodeTask(context, codeHandler, true, name, "");
                getCodeTask.start();
            }
        });
    }

    /**
     * Order matters: the three containers and findViews must fill the fields before refreshAccount
     * and bindClickListeners use them, and setDialogHeight needs accountLayout before the dialog
     * is displayed with the stored radius and elevation.
     */
    public void show(int animStyle) {
        contentView = LayoutInflater.from(context).inflate(ResourceIds.Layout.account_dialog_layout, null);
        accountLayout = contentView.findViewById(ResourceIds.ViewIds.account_layout);
        myAccountLayout = contentView.findViewById(ResourceIds.ViewIds.myaccount_layout);
        loginLayout = contentView.findViewById(ResourceIds.ViewIds.login_layout);
        findViews();
        refreshAccount();
        bindClickListeners();
        // The builder receives the flags set by the constructors; the dialog is created with
        // ownerContext, not context.
        dialog = AnimDialog.create(ownerContext).setTransparent(transparent).setShowClose(showClose)
                .setBackgroundColor(backgroundColor).setCloseListener(closeListener).setCancelable(cancelable).setTag("").setContent(contentView);
        setDialogHeight();
        dialog.show(animStyle, cornerRadius, elevation);

    }

    /**
     * Needs show to have set dialog; before that it throws NullPointerException.
     */
    public void dismiss() {
        dialog.dismiss(1);
    }


    Handler mainHandler = new Handler();

    /**
     * Created when this object is constructed, so it delivers on that thread's Looper; the try
     * block turns any failure, such as a null msg.obj in case 1, into a printed stack trace.
     */
    Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Code 0 locks the login button while the task runs.
                    case 0:
                        loginBtn.setEnabled(false);
                        loginMessage.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        loginBtn.setEnabled(true);
                        // msg.obj text is compared with two decoded values; anything else
                        // re-enables the button but leaves the message as it was.
                        if (msg.obj.toString().equals(UpgradeResponse.decodeString(""))) {
                            loginMessage.setVisibility(View.VISIBLE);
                            loginMessage.setText(StringCipher.decode(""));
                        } else if (msg.obj.toString().equals(UpgradeResponse.decodeString(""))) {
                            loginMessage.setVisibility(View.VISIBLE);
                            loginMessage.setText(StringCipher.decode(""));
                        }
                        break;
                    // Code 2 stops any pending code request, resets the code text, clears the
                    // password and redraws the summary from the stored account.
                    case 2:
                        loginBtn.setEnabled(true);
                        if (getCodeTask != null) {
                            getCodeTask.cancelled = true;
                        }
                        codeText.setEnabled(true);
                        codeText.setText(UpgradeResponse.decodeString(""));
                        passwordText.setText("");
                        updateAccountView();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Receives what codes from the get-code task: 0 locks the code text, 3 shows whatever text
     * msg.obj carries, 1 and 2 unlock it, and 4 accepts the terms.
     */
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 0:
                        loginMessage.setVisibility(View.INVISIBLE);
                        codeText.setEnabled(false);
                        codeText.setText(StringResolver.decodeXor((Object) ""));
                        break;
                    case 3:
                        codeText.setText(msg.obj.toString());
                        break;
                    case 2:
                        codeText.setEnabled(true);
                        codeText.setText(StringResolver.decodeXor((Object) ""));
                        loginMessage.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        codeText.setEnabled(true);
                        codeText.setText(StringResolver.decodeXor((Object) ""));
                        loginMessage.setVisibility(View.VISIBLE);

                        // Each decoded value from StringUtil maps to its own message; text
                        // matching none of them gets the fallback in the else branch.
                        if (msg.obj.toString().equals(StringUtil.decode(""))) {
                            loginMessage.setText(StringResolver.decodeXor((Object) ""));
                        } else if (msg.obj.toString().equals(StringUtil.decode(""))) {
                            loginMessage.setText(StringResolver.decodeXor((Object) ""));
                        } else if (msg.obj.toString().equals(StringUtil.decode(""))) {
                            loginMessage.setText(StringResolver.decodeXor((Object) ""));
                        } else if (msg.obj.toString().equals(StringUtil.decode(""))) {
                            loginMessage.setText(StringResolver.decodeXor((Object) ""));
                        } else if (msg.obj.toString().equals(StringUtil.decode(""))) {
                            loginMessage.setText(StringResolver.decodeXor((Object) ""));
                        } else if (msg.obj.toString().equals(StringUtil.decode(""))) {
                            loginMessage.setText(StringResolver.decodeXor((Object) ""));
                        } else if (msg.obj.toString().equals(StringUtil.decode(""))) {
                            loginMessage.setText(StringResolver.decodeXor((Object) ""));
                        } else {
                            loginMessage.setText(StringUtil.decode(""));
                        }
                        break;
                    case 4:
                        // The only place termsAccepted becomes true, which unblocks the login
                        // button.
                        termsAccepted = true;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
