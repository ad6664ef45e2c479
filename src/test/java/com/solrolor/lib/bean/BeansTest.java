/*
 * Round-trips the request and response beans through Gson to check three things: that each
 * setter's value survives, that default field values hold, and that response beans parse JSON
 * shaped like the backend's replies.
 */
package com.solrolor.lib.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class BeansTest {
    private final Gson gson = new Gson();

    /**
     * Serializes the bean and parses the text back as a new instance, so a field that Gson skips,
     * or names differently on the two sides, comes back changed.
     */
    private <T> T roundTrip(T bean, Class<T> type) {
        return gson.fromJson(gson.toJson(bean), type);
    }

    @Test(timeout = 10000)
    public void requestBodiesKeepTheirValuesThroughGson() {
        SaveExceptionRequest error = new SaveExceptionRequest();
        error.setErrormsg("boom");
        error.setVer("v1");
        error.setPackageX("com.hello.wxspmy");
        error.setImei("i");
        error.setMd5("m");
        error.setChanleid(7);
        error.setUniqueid("u");
        error.setAppvercode(3);
        error.setAndroidvercode("14");
        error.setMachinemac("mac");
        error.setModel("X");
        error.setType(2);
        // The setter is setPackageX, but the JSON key must be the plain word package, which as a
        // Java keyword cannot be a field name.
        assertTrue(gson.toJson(error).contains("\"package\":\"com.hello.wxspmy\""));
        SaveExceptionRequest errorBack = roundTrip(error, SaveExceptionRequest.class);
        assertEquals("boom", errorBack.getErrormsg());
        assertEquals(7, errorBack.getChanleid());
        assertEquals("mac", errorBack.getMachinemac());
        assertEquals(2, errorBack.getType());

        SaveOrderRequest order = new SaveOrderRequest();
        // A new SaveOrderRequest starts with an empty uid rather than null.
        assertEquals("", order.getUid());
        order.setUid("42");
        order.setPackageX("p");
        order.setChanleid(7);
        order.setAppvercode(3);
        order.setMachinemac("mac");
        order.setBrand("B");
        SaveOrderRequest orderBack = roundTrip(order, SaveOrderRequest.class);
        assertEquals("42", orderBack.getUid());
        assertEquals("p", orderBack.getPackageX());
        assertEquals(3, orderBack.getAppvercode());
        assertEquals("B", orderBack.getBrand());

        GetSplashADRequest splash = new GetSplashADRequest();
        splash.setBrand("B");
        splash.setChanleid("7");
        splash.setModel("X");
        splash.setPackagename("p");
        splash.setSvername("14");
        splash.setVercode(3);
        GetSplashADRequest splashBack = roundTrip(splash, GetSplashADRequest.class);
        assertEquals("X", splashBack.getModel());
        assertEquals("p", splashBack.getPackagename());
        assertEquals(3, splashBack.getVercode());

        UserlogoutRequest logout = new UserlogoutRequest();
        logout.setUid("42");
        logout.setToken("t");
        // Comparing the JSON of the original and the copy checks every serialized field at once,
        // without reading each getter.
        assertEquals(gson.toJson(logout), gson.toJson(roundTrip(logout, UserlogoutRequest.class)));

        GetWxOtherfileRequest file = new GetWxOtherfileRequest();
        file.setFtype(64);
        file.setPackagename("p");
        assertEquals(gson.toJson(file), gson.toJson(roundTrip(file, GetWxOtherfileRequest.class)));
    }

    @Test(timeout = 10000)
    public void responseBodiesReadWhatTheBackendSends() {
        ChannelInfoResponse fresh = new ChannelInfoResponse();
        // A new response starts with an empty sharedata and a zero noticeid.
        assertEquals("", fresh.getSharedata());
        assertEquals(0, fresh.getNoticeid());
        fresh.setNoticeid(5);
        fresh.setSharedata("s");
        fresh.setShareurl("http://x");
        fresh.setIsreward(true);
        ChannelInfoResponse channel = roundTrip(fresh, ChannelInfoResponse.class);
        assertEquals(5, channel.getNoticeid());
        assertEquals("http://x", channel.getShareurl());
        assertTrue(channel.getIsreward());

        // Starts from backend-shaped JSON, then checks that setters change both what is serialized
        // and what the original's getter returns.
        GetOtherfileResponse other = gson.fromJson("{\"furl\":\"http://f\",\"md5\":\"abc\",\"state\":0}", GetOtherfileResponse.class);
        other.setMd5("def");
        other.setFurl("http://g");
        assertEquals("def", roundTrip(other, GetOtherfileResponse.class).getMd5());
        assertEquals("http://g", other.getFurl());

        // For these last three response types only parsing is checked.
        UpgradeResponse upgrade = gson.fromJson("{\"status\":0,\"url\":\"http://u\",\"md5\":\"m\",\"vercode\":12}", UpgradeResponse.class);
        assertEquals("http://u", upgrade.getUrl());
        assertEquals(12, upgrade.getVercode());

        GetWxOtherfileResponse wx = gson.fromJson("{\"furl\":\"http://f\",\"md5\":\"m\",\"state\":0,\"usemd5\":1}", GetWxOtherfileResponse.class);
        assertEquals("http://f", wx.getFurl());
        assertEquals(1, wx.getUsemd5());

        UserlogoutResponse logout = gson.fromJson("{\"msg\":\"ok\",\"state\":0}", UserlogoutResponse.class);
        assertEquals(0, logout.getState());
    }

    @Test(timeout = 10000)
    public void hiddenStringHelpersReturn() {
        // Each helper is called only with empty input, so this checks that each returns empty
        // output without throwing.
        assertEquals("", SaveExceptionRequest.xorChars(""));
        assertEquals("", GetOtherfileResponse.decryptString(""));
        assertEquals("", UpgradeResponse.decodeString(""));
    }
}
