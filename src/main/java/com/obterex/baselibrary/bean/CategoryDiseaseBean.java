/*
 * Groups selectable diseases under titled sections. The outer class declares no fields and only
 * namespaces ListBean, whose disease list holds DiseaseBean items.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryDiseaseBean implements Serializable {
    public static class ListBean implements Serializable {
        private List<DiseaseBean> disease;
        private String title;

        public List<DiseaseBean> getDisease() {
            return disease;
        }

        public String getTitle() {
            return title;
        }

        public static class DiseaseBean implements Serializable {
            private String id;
            private String title;
            /**
             * The only settable field here; it starts false when not supplied, so a screen can
             * mark items without rebuilding the list.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
