/*
 * Weather data with the current temperature and text under now; unlike the other responses it does
 * not extend ResultBean.
 */
package com.yh.modulemaincity.bean;

public class WeatherBean {

    private NowBean now;

    public NowBean getNow() {
        return now;
    }

    public static class NowBean {
        private String tmp;
        private String txt;

        public String getTmp() {
            return tmp;
        }

        public String getTxt() {
            return txt;
        }
    }
}
