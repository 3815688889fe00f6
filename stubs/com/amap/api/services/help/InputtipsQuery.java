// Stand-in for AMap search SDK (com.amap.api.services.help.InputtipsQuery).
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword, city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getCity() {
        return city;
    }

    /**
     * The Inputtips stub ignores this; AMap then limits tips to the city.
     */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }
}
