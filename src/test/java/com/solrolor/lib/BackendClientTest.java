/*
 * Exercises SaveErrorClient's calls against a BackendServer that is started before every test and
 * stopped after it. Each test therefore begins with no codes, orders, files or channel settings on
 * the server. Tests set server data through BackendServer and call the client; where a result is
 * cached, they pass it through BeautyDataCache and read it back. For getIsPay the states seen are
 * 0 paid, 1 unpaid, 2 unknown pay order and 3 wrong token.
 */
package com.solrolor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;

import com.example.backend.BackendServer;
import com.solrolor.lib.bean.ChanelMessageResponse;
import com.solrolor.lib.bean.ChannelInfoResponse;
import com.solrolor.lib.bean.GetSplashADResponse;
import com.solrolor.lib.bean.GetWxOtherfileResponse;
import com.solrolor.lib.bean.LoginResponse;
import com.solrolor.lib.bean.OrderInfoResponse;
import com.solrolor.lib.bean.UpgradeResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HttpUtil;

/** SaveErrorClient against the backend stand-in, and BeautyDataCache giving back what the callers save. */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {
    private static final String USER = "13800000000";
    private BackendServer backend;
    private Context context;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds a map from alternating keys and values: data("a", 1, "b", 2) gives {a=1, b=2}. Keys
     * must be Strings, and an odd count throws ArrayIndexOutOfBoundsException at the last key.
     */
    private static Map<String, Object> data(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test(timeout = 30000)
    public void accountLogsInOnlyWithTheCodeSentToItsNameAndLogsOut() {
        assertEquals(0, SaveErrorClient.getVerificationCode(USER).getState());
        String code = backend.codeSentTo(USER);
        assertFalse(SaveErrorClient.login(USER, code + "1").isAlive());

        LoginResponse account = SaveErrorClient.login(USER, code);
        assertEquals(0, account.getState());
        assertTrue(account.isAlive());
        BeautyDataCache.saveAccount(context, account);
        assertEquals(account.getToken(), BeautyDataCache.getAccount(context).getToken());
        assertEquals(USER, BeautyDataCache.getAccount(context).getUsername());
        // The same code used a second time is refused with state 1, so a code logs in only once.
        assertEquals(1, SaveErrorClient.login(USER, code).getState());

        assertEquals(0, SaveErrorClient.userLogout(account.getUid(), account.getToken()).getState());
        // A second logout with the same token gives state 1, since the token no longer counts
        // after the first logout.
        assertEquals(1, SaveErrorClient.userLogout(account.getUid(), account.getToken()).getState());
    }

    @Test(timeout = 30000)
    public void orderStaysUnpaidUntilATestMarksItsPayOrderPaid() {
        OrderInfoResponse order = SaveErrorClient.getOrderInfo();
        assertEquals(0, order.getPricetype());
        // newOrder takes the owner (here the device uuid), the price type and the seconds the
        // order runs, and returns its prepay id. The device checks payment with an empty uid and
        // token.
        String prepayId = backend.newOrder(DeviceInfo.uuid, 2, 86400);
        assertEquals(1, SaveErrorClient.getIsPay("", "", prepayId).getState());
        assertEquals(2, SaveErrorClient.getIsPay("", "", prepayId + "x").getState());

        backend.markPaid(prepayId);
        assertEquals(0, SaveErrorClient.getIsPay("", "", prepayId).getState());
        order = SaveErrorClient.getOrderInfo();
        assertEquals(2, order.getPricetype());
        // mfday is the seconds still left, counting down from 86400. The lower bound allows 400
        // seconds to pass between the calls.
        assertTrue(order.getMfday() > 86000 && order.getMfday() <= 86400);
        long before = System.currentTimeMillis();
        BeautyDataCache.saveOrderInfo(context, order);
        OrderInfoResponse cached = BeautyDataCache.getOrderInfo(context);
        assertEquals(2, cached.getPricetype());
        // saveOrderInfo turns the seconds left into an absolute end time in milliseconds. With
        // mfday 86390, for example, the end time is at least before + 86390000.
        assertTrue(cached.getEndtime() >= before + order.getMfday() * 1000L);
        // saveOrder(1) still answers with the paid order's pricetype 2, while the request the
        // server recorded carries type 1.
        assertEquals(2, SaveErrorClient.saveOrder(1).getPricetype());
        assertEquals(1, backend.requests("NewSaveOrderV2").get(0).get("type").getAsInt());

        // A logged-in account has its own order; its pay orders are checked with its token.
        SaveErrorClient.getVerificationCode(USER);
        LoginResponse account = SaveErrorClient.login(USER, backend.codeSentTo(USER));
        // The account's own order starts at pricetype 0, separate from the device order paid
        // above.
        assertEquals(0, SaveErrorClient.getOrderInfoAppUser(account.getUid(), account.getToken()).getPricetype());
        String userPrepayId = backend.newOrder(account.getUid(), 4, 0);
        backend.markPaid(userPrepayId);
        assertEquals(0, SaveErrorClient.getIsPay(account.getUid(), account.getToken(), userPrepayId).getState());
        // The same paid order checked with a wrong token gives state 3.
        assertEquals(3, SaveErrorClient.getIsPay(account.getUid(), "wrong", userPrepayId).getState());
        assertEquals(4, SaveErrorClient.getOrderInfoAppUser(account.getUid(), account.getToken()).getPricetype());
    }

    @Test(timeout = 30000)
    public void filesAreServedWithTheirMd5ForTheirType() throws Exception {
        // serveFile's flag picks which call serves the file: true for getWxOtherfile, false for
        // getOtherfile. It returns the file's md5.
        String md5 = backend.serveFile(true, 1, "package for type 1".getBytes("UTF-8"));
        GetWxOtherfileResponse wx = SaveErrorClient.getWxOtherfile(1);
        assertEquals(0, wx.getState());
        assertEquals(md5, wx.getMd5());
        assertEquals("package for type 1", HttpUtil.post(wx.getFurl(), ""));
        assertEquals(1, SaveErrorClient.getWxOtherfile(2).getState());

        // Nothing is served through getOtherfile yet, so type 1 gives state 1 until the false-flag
        // file below is added.
        assertEquals(1, SaveErrorClient.getOtherfile(1).getState());
        String otherMd5 = backend.serveFile(false, 1, "other file".getBytes("UTF-8"));
        assertEquals(otherMd5, SaveErrorClient.getOtherfile(1).getMd5());
    }

    @Test(timeout = 30000)
    public void channelMessagesAndSettingsComeFromWhatTheServerWasGiven() {
        // A string of 60 'm' characters, so the check below shows the whole content comes back.
        String longText = new String(new char[60]).replace('\0', 'm');
        // Channel and message settings are keyed by DeviceInfo.metaData, while kf, upgrade and
        // splash are keyed by the package name. The params are keyed by brand and model; these are
        // the keys the client is expected to send.
        backend.setChannelInfo(DeviceInfo.metaData, data("sharedata", "share", "shareurl", "http://s", "noticeid", 7));
        backend.setMessageInfo(DeviceInfo.metaData, data("content", longText));
        backend.setKfInfo(DeviceInfo.packageName, "kf 123");
        backend.setFParams(Build.BRAND, Build.MODEL, "p=1");
        backend.setUpgrade(DeviceInfo.packageName, data("vercode", 5, "url", "http://u"));
        backend.setSplashAd(DeviceInfo.packageName, data("isad", 1));

        ChannelInfoResponse channel = SaveErrorClient.getChannelInfo();
        assertEquals(7, channel.getNoticeid());
        BeautyDataCache.saveChannelInfo(context, channel);
        assertEquals("http://s", BeautyDataCache.getShareUrl(context));
        ChanelMessageResponse message = SaveErrorClient.getChannelMsgInfo();
        BeautyDataCache.saveMessageInfo(context, message);
        // getMessageContent takes no context, yet it returns what saveMessageInfo stored.
        assertEquals(longText, BeautyDataCache.getMessageContent());
        String kf = SaveErrorClient.getKfInfo();
        BeautyDataCache.saveKfInfo(context, kf);
        assertEquals("kf 123", BeautyDataCache.getKfInfo(context));
        assertEquals("p=1", SaveErrorClient.getFParams());
        UpgradeResponse upgrade = SaveErrorClient.upgrade();
        BeautyDataCache.saveUpgradeResponse(context, upgrade);
        assertEquals(5, BeautyDataCache.getUpgradeResponse(context).getVercode());
        GetSplashADResponse ad = SaveErrorClient.getSplashAD();
        BeautyDataCache.saveSplashAd(context, ad);
        assertEquals(1, BeautyDataCache.getSplashAd(context).getIsad());
    }

    @Test(timeout = 30000)
    public void errorStatesOfTheServerGiveNull() {
        // Nothing was set on the server, so each getter is expected to give null. The exceptions
        // are getFParams, which gives an empty string, and getSplashAD, which gives a response
        // with isad 0.
        assertNull(SaveErrorClient.getChannelInfo());
        assertNull(SaveErrorClient.getChannelMsgInfo());
        assertNull(SaveErrorClient.getKfInfo());
        assertEquals("", SaveErrorClient.getFParams());
        assertNull(SaveErrorClient.upgrade());
        assertEquals(0, SaveErrorClient.getSplashAD().getIsad());
        assertNull(SaveErrorClient.getOrderInfoAppUser("10001", "none"));
        assertEquals(1, SaveErrorClient.getVerificationCode("").getState());
        assertEquals(0, SaveErrorClient.saveError(3, "boom").getState());
        assertEquals("boom", backend.requests("SaveError").get(0).get("errormsg").getAsString());
    }
}
