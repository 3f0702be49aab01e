/*
 * Three-level category tree read from clazz. ClazzBean holds ChildrenBeanX entries, which hold
 * ChildrenBean leaves, and every level extends Node for its id, name and check flag. Each level
 * declares its own children type, and only the leaves add a commis_rate string.
 */
package com.dravomex.ipet.bean;

import java.util.List;

public class RegisterClazzBean {
    private List<ClazzBean> clazz;

    public List<ClazzBean> getClazz() {
        return clazz;
    }

    /** What the three levels of the category tree share. */
    public static class Node {
        private String gc_id;
        private String gc_name;
        /**
         * Defaults to false unless the data sets it. setCheck lets a screen mark a choice on the
         * loaded tree without rebuilding it.
         */
        private boolean check;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }

    public static class ClazzBean extends Node {
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX extends Node {
            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean extends Node {
                private String commis_rate;

                public String getCommis_rate() {
                    return commis_rate;
                }
            }
        }
    }
}
