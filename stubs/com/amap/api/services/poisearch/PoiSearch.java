// Stand-in for AMap search SDK (com.amap.api.services.poisearch.PoiSearch): only its Query type is held by the app.
package com.amap.api.services.poisearch;

public class PoiSearch {
    public static class Query {
        private final String query, category, city;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }
    }
}
