/*
 * Weather response tree that mirrors the nesting of the JSON: current conditions, a car-wash
 * suggestion and a daily forecast list. Each level is a static nested bean reached through
 * getters. Any level may be null, so a chain such as getNow().getCond().getTxt() needs a null
 * check at each step.
 */
package com.quavoza.kingkongcar.bean;

import java.util.List;

/**
 * 天气
 */
public class JDWeather {

    private NowBean now;
    private SuggestionBean suggestion;
    /**
     * Null unless the response supplies it; an empty forecast gives an empty list, not null.
     */
    private List<DailyForecastBean> daily_forecast;

    public NowBean getNow() {
        return now;
    }

    public SuggestionBean getSuggestion() {
        return suggestion;
    }

    public List<DailyForecastBean> getDaily_forecast() {
        return daily_forecast;
    }

    public static class NowBean {

        private CondBean cond;
        /**
         * A string, not a number, so parse it before comparing, e.g. "23" becomes 23.
         */
        private String tmp;//当前温度

        public CondBean getCond() {
            return cond;
        }

        public String getTmp() {
            return tmp;
        }

        public static class CondBean {

            private String txt;//天气描述

            public String getTxt() {
                return txt;
            }
        }
    }

    public static class SuggestionBean {

        private CwBean cw;//洗车建议

        public CwBean getCw() {
            return cw;
        }

        public static class CwBean {

            private String brf;

            public String getBrf() {
                return brf;
            }
        }
    }

    public static class DailyForecastBean {

        private TmpBean tmp;

        public TmpBean getTmp() {
            return tmp;
        }

        public static class TmpBean {

            private String min;
            /**
             * Daily low and high are strings too; Integer.parseInt throws on empty or decimal text
             * such as "18.5".
             */
            private String max;

            public String getMin() {
                return min;
            }

            public String getMax() {
                return max;
            }
        }
    }
}
