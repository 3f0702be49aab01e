package com.dravomex.ipet.bean;

import java.util.List;

public class RegisterClazzBean {
    private List<ClazzBean> clazz;

    public List<ClazzBean> getClazz() {
        return clazz;
    }

    public static class ClazzBean {
        private String gc_id;
        private String gc_name;
        private boolean check;
        private List<ChildrenBeanX> children;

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

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public static class ChildrenBeanX {
            private String gc_id;
            private String gc_name;
            private boolean check;
            private List<ChildrenBean> children;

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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public static class ChildrenBean {
                private String gc_id;
                private String gc_name;
                private String commis_rate;
                private boolean check;

                public String getGc_id() {
                    return gc_id;
                }

                public String getGc_name() {
                    return gc_name;
                }

                public String getCommis_rate() {
                    return commis_rate;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
