/*
 * Plain holder for one song's six text fields, set by the constructor and read through getters. A
 * CMS_Content field is filled only by Gson reflection, since no constructor or setter writes it.
 * DatabaseHelper stores the six fields as columns and rebuilds instances in constructor order.
 */
package com.renvanex.infinite.punjabisongs.model;

/**
 * One song: its id in the list, name, movie name, thumbnail url, watch url and YouTube video id.
 * A CMS reply read by Gson fills CMS_Content instead.
 */
public class Data {
    /**
     * The list id. DatabaseHelper matches, deletes and de-duplicates favourites by this value, not
     * by the video id.
     */
    private String youtubevideo_ID;
    private String youtubevideo_name;
    private String youtubevideo_moviename;
    private String youtubevideo_image;
    /**
     * The full watch url, which the screens pass on to the player as its url extra.
     */
    private String youtubevideo_videourl;
    /**
     * The bare video id, the same value Utilities.getYoutubeVideoId reads from the watch url's v
     * parameter.
     */
    private String youtubevideo_videoid;
    private String CMS_Content;

    public Data(String youtubevideo_ID, String youtubevideo_name, String youtubevideo_moviename,
                String youtubevideo_image, String youtubevideo_videourl, String youtubevideo_videoid) {
        this.youtubevideo_ID = youtubevideo_ID;
        this.youtubevideo_name = youtubevideo_name;
        this.youtubevideo_moviename = youtubevideo_moviename;
        this.youtubevideo_image = youtubevideo_image;
        this.youtubevideo_videourl = youtubevideo_videourl;
        this.youtubevideo_videoid = youtubevideo_videoid;
    }

    public String getYoutubevideo_ID() {
        return youtubevideo_ID;
    }

    public void setYoutubevideo_ID(String youtubevideo_ID) {
        this.youtubevideo_ID = youtubevideo_ID;
    }

    public String getYoutubevideo_name() {
        return youtubevideo_name;
    }

    public void setYoutubevideo_name(String youtubevideo_name) {
        this.youtubevideo_name = youtubevideo_name;
    }

    public String getYoutubevideo_moviename() {
        return youtubevideo_moviename;
    }

    public void setYoutubevideo_moviename(String youtubevideo_moviename) {
        this.youtubevideo_moviename = youtubevideo_moviename;
    }

    public String getYoutubevideo_image() {
        return youtubevideo_image;
    }

    public void setYoutubevideo_image(String youtubevideo_image) {
        this.youtubevideo_image = youtubevideo_image;
    }

    public String getYoutubevideo_videourl() {
        return youtubevideo_videourl;
    }

    public void setYoutubevideo_videourl(String youtubevideo_videourl) {
        this.youtubevideo_videourl = youtubevideo_videourl;
    }

    public String getYoutubevideo_videoid() {
        return youtubevideo_videoid;
    }

    public void setYoutubevideo_videoid(String youtubevideo_videoid) {
        this.youtubevideo_videoid = youtubevideo_videoid;
    }

    /**
     * Null for every instance built by the constructor, including those read back from the
     * favourites table.
     */
    public String getCMS_Content() {
        return CMS_Content;
    }
}
