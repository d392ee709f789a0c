package com.renvanex.infinite.punjabisongs.classes;

/**
 * The CMS server. BASE_URL is a setting: the system property "cms.url", by default the CMS
 * stand-in (stubs/cms) on this machine.
 */
public class APIs {
    public static String BASE_URL = System.getProperty("cms.url", "http://localhost:8080/");
    public static final String getCMS = "getCMS";
}
