/*
 * Shows an order's title, payment method and price read from intent extras. On tap it starts a
 * payment through PayHelper: payType 0 calls payWeChat and payType 1 calls payAlipay. PayHelper's
 * callback either shows a failure toast or passes the returned payment string to requestPayment.
 * requestPayment sends that string with the cached account's uid and token to PaymentVerifier, and
 * a successful check closes the screen. One ProgressDialog field is shown before each payment and
 * dismissed on failure, or on resume once PayHelper.paySucceeded is set.
 */
package com.solrolor.lib.pay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.com.wechat.special.lib.AccountDialog;
import com.com.wechat.special.lib.VipManager;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.lib.BeautyDataCache;
import com.solrolor.lib.PayStateManager;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;

import unnamed.PackageManagerHooks;
import unnamed.PayCallback;
import unnamed.PayHelper;
import unnamed.PaymentVerifier;
import unnamed.ResourceIds;
import unnamed.StringLookupI;

public class PayActivity extends Activity {
    
    /**
     * 0 selects payByWeChat and 1 selects payByAlipay. With any other value the click only logs
     * the analytics event.
     */
    private int payType;
    private String orderTitle;
    private int orderId;
    private String price;
    /**
     * Holds this so the anonymous listeners and callbacks can pass the Activity as a Context.
     */
    private PayActivity activity;
    public boolean hasDiscount;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_pay);
        // Must be set before any listener runs, because the click handler and every callback use
        // it.
        activity = this;
        
        TextView btnPay = (TextView)findViewById(ResourceIds.ViewIds.btnPay);
        btnPay.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                
                VipManager vipManager = new VipManager(activity);
                LoginResponse mLoginResponse = BeautyDataCache.getAccount(activity);
                
                // Payment proceeds when VipManager reports no IM login, or when a cached account
                // exists and is alive. Otherwise the login form opens and the method returns
                // before the analytics event.
                if (!vipManager.isImLogin() || (mLoginResponse != null && mLoginResponse.isAlive())) {
                    if (payType == 0) {
                        payByWeChat();
                    } else if (payType == 1) {
                        payByAlipay();
                    }
                } else {
                    // 登录已失效，先弹出登录框
                    AccountDialog accountDialog = new AccountDialog(activity);
                    accountDialog.show(-13);
                    accountDialog.showLoginForm();
                    return;
                }
                MobclickAgent.onEvent(PayActivity.this, "");
            }
        });

        final ImageView paybackBtn = (ImageView) findViewById(ResourceIds.ViewIds.payback);
        paybackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs after setContentView because it looks up views; if reading the extras throws, the
        // activity finishes instead.
        loadPayInfo();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Read on each resume, so returning to this screen while PayHelper.paySucceeded is set
        // dismisses the dialog left up by showProgress.
        if (PayHelper.paySucceeded) {
            dismissProgress();
        }
    }
    
    private void payByWeChat() {
        showProgress();
        // onSuccess hands the payment string to requestPayment and leaves the progress dialog
        // showing until verification ends.
        PayHelper.payWeChat(this, orderId, new PayCallback() {
            
            @Override
            public void onFailure() {
                dismissProgress();
                Toast.makeText(activity, OrderInfoResponse.decodeString(""), Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onSuccess(String payParam) {
                requestPayment(payParam);
            }
        });
    }
    
    private void payByAlipay() {
        showProgress();
        PayHelper.payAlipay(this, orderId, new PayCallback() {
            
            @Override
            public void onFailure() {
                dismissProgress();
                Toast.makeText(activity, PackageManagerHooks.decodeString(""), Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onSuccess(String payParam) {
                requestPayment(payParam);
            }
        });
    }
    
    private void showProgress() {
        // Replaces the field on each call, so only the most recent dialog can be dismissed by
        // dismissProgress.
        progressDialog = ProgressDialog.show(activity, "", StringLookupI.decode(""));
    }
    
    public void loadPayInfo() {
        try {
            // getExtras returns null when the intent has no extras; getInt then throws inside the
            // try, and the activity finishes.
            Bundle bundle = getIntent().getExtras();
            payType = bundle.getInt(StringLookupI.decode(""));
            orderId = bundle.getInt("");
            price = bundle.getString(PayStateManager.decode(""));
            orderTitle = bundle.getString("");
            hasDiscount = bundle.getBoolean(StringLookupI.decode(""));
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
            return;
        }
        TextView tvPayOrderTitle = (TextView)findViewById(ResourceIds.ViewIds.tvPayTitle);
        TextView tvPayType = (TextView)findViewById(ResourceIds.ViewIds.tvPayType);
        TextView tvPayPrice = (TextView)findViewById(ResourceIds.ViewIds.tvPayPrice);
        tvPayOrderTitle.setText(orderTitle);
        // payType 0 shows one label and every other value shows the other.
        tvPayType.setText(payType == 0 ? PayStateManager.decode("") : StringLookupI.decode(""));
        tvPayPrice.setText(new StringBuilder().append(price).append(PayStateManager.decode("")).toString());
    }
    
    private ProgressDialog progressDialog;
    
    private void dismissProgress() {
        // Does nothing when showProgress has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    private void requestPayment(String payResult) {
        // With no cached account, empty uid and token are sent to the verifier.
        String uid = "";
        String token = "";
        LoginResponse mLoginResponse = BeautyDataCache.getAccount(activity);
        if (mLoginResponse != null) {
            uid = mLoginResponse.getUid();
            token = mLoginResponse.getToken();
        }
        // Success shows a toast, calls VipManager.getExpireDateText and finishes. Failure shows a
        // toast and dismisses the dialog but keeps the screen open for another attempt.
        PaymentVerifier.create(activity, uid, token, payResult,
                new PaymentVerifier.Callback() {
                    
                    @Override
                    public void onSuccess() {
                        Toast.makeText(PayActivity.this, PayStateManager.decode(""), Toast.LENGTH_SHORT).show();
                        new VipManager(activity).getExpireDateText();
                        finish();
                    }
                    
                    @Override
                    public void onFailure() {
                        Toast.makeText(PayActivity.this, PayStateManager.decode(""), Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }
                }).start();
    }
    
}
