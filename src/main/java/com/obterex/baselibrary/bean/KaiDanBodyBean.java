/*
 * Models a three-level tree: a top value with a list of ChildrenDTOs, each holding its own list of
 * ChildrenDTO leaves. Only the check flags on the two lower levels have setters, so callers can
 * change those flags in place while every other field stays as loaded.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class KaiDanBodyBean implements Serializable {
    /**
     * No default list is assigned, so this reads null when never populated and callers must
     * null-check it before iterating.
     */
    private List<KaiDanBodyBean.ChildrenDTOs> children;
    private String value;

    public List<KaiDanBodyBean.ChildrenDTOs> getChildren() {
        return children;
    }

    public String getValue() {
        return value;
    }

    public static class ChildrenDTOs implements Serializable {
        /**
         * An int, so it reads 0 until set; with its setter it is the only field of this node that
         * callers can change after loading.
         */
        private int check;
        private List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> children;
        private Integer id;
        private String parentName;
        private String value;

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public List<KaiDanBodyBean.ChildrenDTOs.ChildrenDTO> getChildren() {
            return children;
        }

        public Integer getId() {
            return id;
        }

        public String getParentName() {
            return parentName;
        }

        public String getValue() {
            return value;
        }

        /**
         * Leaf of the tree. It refers to its ancestors through the parentId and grandpaName values
         * rather than object references, so moving a leaf to another list does not update them.
         */
        public static class ChildrenDTO implements Serializable {
            private int check;
            private String grandpaName;
            private Integer id;
            private String multipleStatus;
            private Integer parentId;
            private String value;

            public int getCheck() {
                return check;
            }

            /**
             * Same rule as the middle level: check reads 0 until set and is the leaf's only
             * writable field.
             */
            public void setCheck(int check) {
                this.check = check;
            }

            public String getGrandpaName() {
                return grandpaName;
            }

            public Integer getId() {
                return id;
            }

            public String getMultipleStatus() {
                return multipleStatus;
            }

            public Integer getParentId() {
                return parentId;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
