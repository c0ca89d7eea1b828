/*
 * Three nested levels: this class, ChildrenBeanX and ChildrenBean. Each implements a by returning
 * its own name from getPickerViewText. Only the innermost ChildrenBean carries a code; the outer
 * two hold a name and a child list, so a code is reached only by walking two levels down.
 */
package com.lannerel.joinzs.model;

import com.contrarywind.b.a;

import java.util.List;

public class ProvinceCityDistrict implements a {
    private String name;
    private List<ChildrenBeanX> children;

    public String getName() { return name; }

    public List<ChildrenBeanX> getChildren() { return children; }

    @Override
    public String getPickerViewText() { return name; }

    public static class ChildrenBeanX implements a {
        private String name;
        private List<ChildrenBean> children;

        public String getName() { return name; }

        public List<ChildrenBean> getChildren() { return children; }

        @Override
        public String getPickerViewText() { return name; }

        public static class ChildrenBean implements a {
            private String name;
            private String code;

            public String getName() { return name; }

            public String getCode() { return code; }

            @Override
            public String getPickerViewText() { return name; }
        }
    }
}
