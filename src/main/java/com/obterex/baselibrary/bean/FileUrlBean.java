/*
 * Holds a file URL and a second URL in oldfileurl; both are Strings, read-only after
 * deserialization.
 */
package com.obterex.baselibrary.bean;

import java.io.Serializable;

public class FileUrlBean implements Serializable {
    private String fileurl;
    private String oldfileurl;

    public String getFileurl() {
        return fileurl;
    }

    public String getOldfileurl() {
        return oldfileurl;
    }
}
