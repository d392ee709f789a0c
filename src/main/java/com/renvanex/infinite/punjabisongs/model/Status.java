package com.renvanex.infinite.punjabisongs.model;

/**
 * The CMS server's reply, read by Gson: {"data":{"CMS_Content":"..."}}.
 */
public class Status {
    private Data data;

    public Data getData() {
        return data;
    }
}
