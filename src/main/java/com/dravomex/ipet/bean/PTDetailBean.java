/*
 * Maps the goods detail response: a code plus datas, which holds goods info, pdd_list entries,
 * pdd_info, the review list of PTDetailPL, spec_list, an image string and store info. Gson fills
 * the fields by name. spec_list alone goes through JSONObjectAdapter, which turns the parsed JSON
 * tree into an org.json JSONObject on read and writes it back as raw JSON text. Every class has
 * getters only, so callers read the parsed result and never change it.
 */
package com.dravomex.ipet.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import org.json.JSONException;
import org.json.JSONObject;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class PTDetailBean {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    /** Gson cannot fill an org.json.JSONObject by reflection: read it from the JSON text. */
    public static class JSONObjectAdapter extends TypeAdapter<JSONObject> {
        @Override
        public void write(JsonWriter out, JSONObject value) throws IOException {
            // jsonValue(null) writes a JSON null literal. Otherwise the object's own JSON text is
            // written as-is, with no re-escaping.
            out.jsonValue(value == null ? null : value.toString());
        }

        @Override
        public JSONObject read(JsonReader in) throws IOException {
            // Consumes exactly one JSON value of any type from the stream, so the reader stays in
            // step for the fields that follow.
            JsonElement e = new JsonParser().parse(in);
            try {
                // Only an object is converted, by printing the tree and parsing that text with
                // org.json. Any other value, such as an array, string or number, yields an empty
                // JSONObject rather than null. Example: {"a":"b"} gives a JSONObject with key a,
                // while [1] gives {}.
                return e.isJsonObject() ? new JSONObject(e.toString()) : new JSONObject();
            } catch (JSONException ex) {
                // TypeAdapter.read may only throw IOException, so an org.json rejection is wrapped
                // in one and passes up through Gson instead of being lost.
                throw new IOException(ex);
            }
        }
    }

    public static class DatasBean {
        private GoodsInfoBean goods_info;
        private List<PddListBean> pdd_list;
        private PddInfoBean pdd_info;
        private List<PTDetailPL> goods_eval_list;
        /**
         * Gson routes this field through the adapter above instead of reflecting into JSONObject's
         * own fields. An absent key leaves the field null.
         */
        @JsonAdapter(JSONObjectAdapter.class)
        private JSONObject spec_list;
        private String goods_image;
        private StoreInfoBean store_info;

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<PddListBean> getPdd_list() {
            return pdd_list;
        }

        public PddInfoBean getPdd_info() {
            return pdd_info;
        }

        public List<PTDetailPL> getGoods_eval_list() {
            return goods_eval_list;
        }

        public JSONObject getSpec_list() {
            return spec_list;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public StoreInfoBean getStore_info() {
            return store_info;
        }

        /**
         * Prices, storage and freight are strings, so callers must parse them before any
         * arithmetic.
         */
        public static class GoodsInfoBean {
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_pdd_price;
            private String goods_storage;
            private String goods_freight;
            private String mobile_body;
            private Map<String, String> spec_name;
            /**
             * A two-level map from string keys to string-to-string maps. A JSON value of another
             * shape here makes the whole parse fail.
             */
            private Map<String, Map<String, String>> spec_value;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_pdd_price() {
                return goods_pdd_price;
            }

            public String getGoods_storage() {
                return goods_storage;
            }

            public String getGoods_freight() {
                return goods_freight;
            }

            public String getMobile_body() {
                return mobile_body;
            }

            public Map<String, String> getSpec_name() {
                return spec_name;
            }

            public Map<String, Map<String, String>> getSpec_value() {
                return spec_value;
            }
        }

        public static class PddListBean {
            private String id;
            /**
             * left is read as a long, so a whole JSON number or a quoted numeric string fits. A
             * fractional or non-numeric value makes the whole parse fail.
             */
            private long left;
            private int num;
            /**
             * MsgBean here resolves to the nested class below, not the top-level MsgBean in this
             * package, because the inner name shadows it.
             */
            private List<MsgBean> msg;

            public String getId() {
                return id;
            }

            public long getLeft() {
                return left;
            }

            public int getNum() {
                return num;
            }

            public List<MsgBean> getMsg() {
                return msg;
            }

            public static class MsgBean {
                private String name;
                private String avatar;

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }

        public static class PddInfoBean {
            private String pnum;

            public String getPnum() {
                return pnum;
            }
        }

        public static class StoreInfoBean {
            private String member_name;
            private String store_name;
            private String store_phone;
            private String store_avatar;

            public String getMember_name() {
                return member_name;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_phone() {
                return store_phone;
            }

            public String getStore_avatar() {
                return store_avatar;
            }
        }
    }
}
