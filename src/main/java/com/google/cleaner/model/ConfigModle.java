/*
 * Holds no logic. Gson fills each public field from the JSON key with exactly the same name, so
 * renaming a field, even to fix its spelling, stops it from reading that key.
 */
package com.google.cleaner.model;

/**
 * The config server's answer as Gson reads it: {"data":{"upgrade":{...}}}.
 */
public class ConfigModle {

    public data data;

    public static class data {

        /**
         * ConfigRequester keeps only this object, written back to JSON under "config_upgrade".
         */
        public UpgradeDTO upgrade;

        public static class UpgradeDTO {
            public int version_code;
            public String version_name;
            public String activity_title;
            public String activity_message;
            public String gp_link;
            public String download_url;
            public int notic_day_max_time;
            public int service_request_time;
            public int service_notic_time;
        }
    }
}
