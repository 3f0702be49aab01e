package com.dravomex.ipet.bean;

import java.util.List;

/** SKU choices of a group-buy goods: each Classify is one spec (e.g. colour) with its values. */
public class Product {

    public static class Classify {
        public String title;
        public List<Des> des;

        public Classify(String title, List<Des> des) {
            this.title = title;
            this.des = des;
        }

        public static class Des {
            public String name;
            public long id;

            public Des(String name, long id) {
                this.name = name;
                this.id = id;
            }
        }
    }
}
