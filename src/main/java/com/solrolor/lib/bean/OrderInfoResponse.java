package com.solrolor.lib.bean;

import java.util.List;

/**
 * Reply of the order-info and save-order calls: the VIP state of this device or account (status 0
 * is a valid reply) and the settings the server sends with it.
 */
public class OrderInfoResponse {
    private int status;
    private int pricetype;
    private long endtime;
    private int mfday;
    private String pkinfo;
    private int minver;
    private int maxver;
    private int useser;
    private int armtype;
    private int ishh;
    private int skipoat;
    private int ispop;
    private int isFree;
    private int isf;
    private int imlogin;
    private int paytype;
    private List<PayinfoBean> payinfo;

    public int getStatus() {
        return status;
    }

    public int getPricetype() {
        return pricetype;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getMfday() {
        return mfday;
    }

    public String getPkinfo() {
        return pkinfo;
    }

    public int getMinver() {
        return minver;
    }

    public int getMaxver() {
        return maxver;
    }

    public int getUseser() {
        return useser;
    }

    public int getArmtype() {
        return armtype;
    }

    public int getIshh() {
        return ishh;
    }

    public int getSkipoat() {
        return skipoat;
    }

    public int getIspop() {
        return ispop;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getIsf() {
        return isf;
    }

    public int getImlogin() {
        return imlogin;
    }

    public int getPaytype() {
        return paytype;
    }

    public List<PayinfoBean> getPayinfo() {
        return payinfo;
    }

    public static String decodeString(Object text) {
        return String.valueOf(text);
    }

    /**
     * One price of payinfo, as the VIP purchase dialog lists it: id is the price the pay screen orders.
     */
    public static class PayinfoBean {
        private int id;
        private String title;
        private String price;
        private boolean discount;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public boolean isDiscount() {
            return discount;
        }
    }
}
