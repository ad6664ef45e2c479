/*
 * Holds a mutable set of values: an int flag named isad plus two lists of nested records. Each
 * record only stores and returns what its setters receive. Nothing is validated or derived, and
 * every getter returns the field as last set.
 */
package com.solrolor.lib.bean;

import java.util.List;

public class GetSplashADResponse {

    private int isad;
    /**
     * Starts null, as does proportions, until its setter runs, so readers must handle null. The
     * getter and setter pass the same list reference through, so changes made to the returned list
     * show up here.
     */
    private List<NsplashsBean> nsplashs;
    private List<ProportionsBean> proportions;

    public int getIsad() {
        return isad;
    }

    public List<NsplashsBean> getNsplashs() {
        return nsplashs;
    }

    public List<ProportionsBean> getProportions() {
        return proportions;
    }

    public void setIsad(int isad) {
        this.isad = isad;
    }

    public void setNsplashs(List<NsplashsBean> nsplashs) {
        this.nsplashs = nsplashs;
    }

    public void setProportions(List<ProportionsBean> proportions) {
        this.proportions = proportions;
    }

    /**
     * Per-entry record with an int adtype and four string ids. Each string stays null until it is
     * set.
     */
    public static class NsplashsBean {

        private int adtype;
        private String AppId;
        private String SplashAdId;
        private String SplashFenshenAdId;
        private String SplashSecondAdId;

        public int getAdtype() {
            return adtype;
        }

        public String getAppId() {
            return AppId;
        }

        public String getSplashAdId() {
            return SplashAdId;
        }

        public String getSplashFenshenAdId() {
            return SplashFenshenAdId;
        }

        public String getSplashSecondAdId() {
            return SplashSecondAdId;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public void setSplashAdId(String SplashAdId) {
            this.SplashAdId = SplashAdId;
        }

        public void setSplashFenshenAdId(String SplashFenshenAdId) {
            this.SplashFenshenAdId = SplashFenshenAdId;
        }

        public void setSplashSecondAdId(String SplashSecondAdId) {
            this.SplashSecondAdId = SplashSecondAdId;
        }
    }

    /**
     * Per-entry record of five int settings, each 0 until set. No range is enforced, so zero or
     * negative values pass through unchanged.
     */
    public static class ProportionsBean {

        /**
         * adtype appears in both nested records, but nothing in this class links entries of the
         * two lists by it.
         */
        private int adtype;
        private int subtype;
        private int frequency;
        private int proportion;
        private int intervaltime;

        public int getAdtype() {
            return adtype;
        }

        public int getFrequency() {
            return frequency;
        }

        public int getIntervaltime() {
            return intervaltime;
        }

        public int getProportion() {
            return proportion;
        }

        public int getSubtype() {
            return subtype;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public void setIntervaltime(int intervaltime) {
            this.intervaltime = intervaltime;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }

        public void setSubtype(int subtype) {
            this.subtype = subtype;
        }
    }
}
