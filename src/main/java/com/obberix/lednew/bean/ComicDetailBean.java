/*
 * Holds one chapter entry, its id and display name, which Gson fills. ListBean is Serializable so
 * an ArrayList of them can be passed as an Intent extra.
 */
package com.obberix.lednew.bean;

import java.io.Serializable;

public class ComicDetailBean {

    public static class DataAllBean {

        public static class DataBean {

            public static class ListBean implements Serializable {
                private int id;
                private String chaptername;

                public int getId() {
                    return id;
                }

                public String getChaptername() {
                    return chaptername;
                }
            }
        }
    }
}
