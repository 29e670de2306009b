/*
 * Gson target for a chapter's page list: dataAll.data has one entry per page, each with its image
 * URL. Any part missing from the JSON stays null.
 */
package com.obberix.lednew.bean;

import java.util.List;

public class ComicPreviewBean {
    private DataAllBean dataAll;

    public DataAllBean getDataAll() {
        return dataAll;
    }

    public static class DataAllBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }
        }
    }
}
