/*
 * Message list response: an int code plus datas, whose order_group_list holds entries with a
 * message time and body, both plain strings. Every level has getters only.
 */
package com.dravomex.ipet.bean;

import java.util.List;

public class MsgBean {
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        private List<OrderGroupListBean> order_group_list;

        public List<OrderGroupListBean> getOrder_group_list() {
            return order_group_list;
        }

        /**
         * The time stays unparsed text, so callers format or compare it themselves.
         */
        public static class OrderGroupListBean {
            private String message_time;
            private String message_body;

            public String getMessage_time() {
                return message_time;
            }

            public String getMessage_body() {
                return message_body;
            }
        }
    }
}
