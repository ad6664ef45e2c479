/*
 * Gives the app's generated resource ids second names: each field is initialised from the R
 * constant of the same name, grouped in nested classes by resource type. A field therefore always
 * holds the same int as its R counterpart, and renaming or deleting a resource breaks the build
 * here rather than at run time. Several ids appear twice under different holders, which is
 * harmless because both copies read the same R field.
 */
package unnamed;

import com.hello.wxspmy.R;

/**
 * Nested classes split the ids by R's resource types: layouts, view ids, drawables, strings and
 * raw files. The lower-case classes at the end use R's own class names.
 */
public class ResourceIds {
    /**
     * Layout ids for setContentView or an inflater; each value is the R.layout constant of the
     * same name, so the names, spelling included, must match the resource file names.
     */
    public static final class Layout {
        /**
         * Entries run in alphabetical order; a layout added to the resources gets no entry here
         * until a field is written by hand.
         */
        public static final int about_dialog_layout = R.layout.about_dialog_layout;
        public static final int account_dialog_layout = R.layout.account_dialog_layout;
        public static final int activity_customerservice = R.layout.activity_customerservice;
        public static final int activity_double_open = R.layout.activity_double_open;
        public static final int activity_pay = R.layout.activity_pay;
        public static final int activity_selectapp = R.layout.activity_selectapp;
        public static final int activity_webview = R.layout.activity_webview;
        public static final int ad_dialog_content_layout = R.layout.ad_dialog_content_layout;
        public static final int anim_dialog_ex_layout = R.layout.anim_dialog_ex_layout;
        public static final int anim_dialog_layout = R.layout.anim_dialog_layout;
        public static final int change_voice_item = R.layout.change_voice_item;
        public static final int crash_meun_dialog_layout = R.layout.crash_meun_dialog_layout;
        public static final int downloadarm32app_dialog_layout = R.layout.downloadarm32app_dialog_layout;
        public static final int notice_dialog_layout = R.layout.notice_dialog_layout;
        public static final int options_dialog_layout = R.layout.options_dialog_layout;
        public static final int pay_result = R.layout.pay_result;
        public static final int selectapp_item = R.layout.selectapp_item;
        public static final int setting_dialog_layout = R.layout.setting_dialog_layout;
        public static final int viewpager_item = R.layout.viewpager_item;
    }

    /**
     * View ids from R.id, for findViewById on the layouts above. An id is shared by every layout
     * that declares it, so one constant can serve several layouts.
     */
    public static final class ViewIds {
        /**
         * Like the layouts, view ids are sorted by character code with case kept, so aboutLogo
         * sorts before about_btn.
         */
        public static final int aboutLogo = R.id.aboutLogo;
        public static final int about_btn = R.id.about_btn;
        public static final int about_firstimage = R.id.about_firstimage;
        public static final int about_lastimage = R.id.about_lastimage;
        public static final int about_layout = R.id.about_layout;
        public static final int account_layout = R.id.account_layout;
        public static final int account_time = R.id.account_time;
        public static final int account_title = R.id.account_title;
        public static final int account_username = R.id.account_username;
        public static final int ad_root_content = R.id.ad_root_content;
        public static final int anim_back_view = R.id.anim_back_view;
        public static final int anim_container = R.id.anim_container;
        public static final int app_img = R.id.app_img;
        public static final int app_start = R.id.app_start;
        public static final int app_title = R.id.app_title;
        public static final int back = R.id.back;
        public static final int btnDownloadArm = R.id.btnDownloadArm;
        public static final int btnEnterKefu = R.id.btnEnterKefu;
        public static final int btnEnterRefund = R.id.btnEnterRefund;
        public static final int btnLoginout = R.id.btnLoginout;
        public static final int btnPay = R.id.btnPay;
        public static final int btnYinsi = R.id.btnYinsi;
        public static final int contact = R.id.contact;
        public static final int crash = R.id.crash;
        public static final int exit_btn = R.id.exit_btn;
        public static final int exit_firstimage = R.id.exit_firstimage;
        public static final int exit_lastimage = R.id.exit_lastimage;
        public static final int fl_content_container = R.id.fl_content_container;
        public static final int help = R.id.help;
        public static final int id_index_gallery_item_image = R.id.id_index_gallery_item_image;
        public static final int indicator = R.id.indicator;
        public static final int info = R.id.info;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_close = R.id.iv_close;
        public static final int kefu_btn = R.id.kefu_btn;
        public static final int kefu_firstimage = R.id.kefu_firstimage;
        public static final int kefu_lastimage = R.id.kefu_lastimage;
        public static final int listApps = R.id.listApps;
        public static final int login_btn = R.id.login_btn;
        public static final int login_getcode = R.id.login_getcode;
        public static final int login_layout = R.id.login_layout;
        public static final int login_message = R.id.login_message;
        public static final int login_name_img = R.id.login_name_img;
        public static final int login_name_text = R.id.login_name_text;
        public static final int login_password_img = R.id.login_password_img;
        public static final int login_password_text = R.id.login_password_text;
        public static final int myProgressBar = R.id.myProgressBar;
        public static final int myaccount_layout = R.id.myaccount_layout;
        public static final int notice_layout = R.id.notice_layout;
        public static final int optionsBtnlayout = R.id.optionsBtnlayout;
        public static final int options_layout = R.id.options_layout;
        public static final int options_title = R.id.options_title;
        public static final int options_view = R.id.options_view;
        public static final int payback = R.id.payback;
        /**
         * payback2 is also exposed by the id class below; both read R.id.payback2 and so are
         * equal.
         */
        public static final int payback2 = R.id.payback2;
        public static final int setshare = R.id.setshare;
        public static final int setting_layout = R.id.setting_layout;
        public static final int setting_no_crash = R.id.setting_no_crash;
        public static final int simpleDraweeView = R.id.simpleDraweeView;
        public static final int simpleTitleView = R.id.simpleTitleView;
        public static final int stop_frame = R.id.stop_frame;
        public static final int sub_setting_layout = R.id.sub_setting_layout;
        public static final int switchapp = R.id.switchapp;
        public static final int textView = R.id.textView;
        public static final int tvAppName = R.id.tvAppName;
        public static final int tvCrashMemo = R.id.tvCrashMemo;
        public static final int tvCrashTitle = R.id.tvCrashTitle;
        public static final int tvCurrentVersion = R.id.tvCurrentVersion;
        public static final int tvKfInfo = R.id.tvKfInfo;
        public static final int tvNoticeText = R.id.tvNoticeText;
        public static final int tvPayPrice = R.id.tvPayPrice;
        public static final int tvPayTitle = R.id.tvPayTitle;
        public static final int tvPayType = R.id.tvPayType;
        public static final int tvUpdateArmText1 = R.id.tvUpdateArmText1;
        public static final int tv_copyright = R.id.tv_copyright;
        public static final int tv_title = R.id.tv_title;
        public static final int txtBiantai = R.id.txtBiantai;
        public static final int txtKefu = R.id.txtKefu;
        public static final int txtMain = R.id.txtMain;
        public static final int updatearm64_kefu = R.id.updatearm64_kefu;
        public static final int updatearm_layout = R.id.updatearm_layout;
        public static final int viewPager = R.id.viewPager;
        public static final int vip = R.id.vip;
        public static final int vip_btn = R.id.vip_btn;
        public static final int vip_firstimage = R.id.vip_firstimage;
        public static final int vip_lastimage = R.id.vip_lastimage;
        /**
         * webview, myProgressBar and iv_back hold the same ids that DialogsTest finds on the web
         * page screen through R.
         */
        public static final int webview = R.id.webview;
    }

    /**
     * Icons and Drawables both expose b_close from R.drawable, so Icons.b_close equals
     * Drawables.b_close and either holder may be used.
     */
    public static final class Icons {
        public static final int b_close = R.drawable.b_close;
    }

    public static final class Drawables {
        public static final int b_close = R.drawable.b_close;
    }

    /**
     * String resource id only; the text itself comes from a Context's getString with this id.
     */
    public static final class Strings {
        public static final int real_name = R.string.real_name;
    }

    /**
     * The lower-case holders copy R's own nested-class names, so code written against R.layout,
     * R.id, R.drawable and R.raw can switch to these for the members they list with only the outer
     * class changed.
     */
    public static final class layout {
        public static final int activity_refund = R.layout.activity_refund;
    }

    /**
     * Repeats payback2 from ViewIds and adds refundtext; both classes read R.id, so the copies
     * cannot drift apart.
     */
    public static final class id {
        public static final int payback2 = R.id.payback2;
        public static final int refundtext = R.id.refundtext;
    }

    /**
     * Drawable id under R's own class name; shap_skip_bg is not in Drawables above.
     */
    public static final class drawable {
        public static final int shap_skip_bg = R.drawable.shap_skip_bg;
    }

    /**
     * Ids of files under res/raw, which are read as streams through Resources.openRawResource
     * rather than parsed by the resource system.
     */
    public static final class raw {
        public static final int filter_fs = R.raw.filter_fs;
        public static final int filter_vs = R.raw.filter_vs;
    }
}
