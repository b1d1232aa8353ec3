/*
 * Holds one report as received: plain header fields plus two raw JSON strings, content and ext.
 * setContentBeans() and setExtBeans() parse those strings with Gson into the transient
 * contentBeans list and extBeans map. The parsed getters return null until their setter has run,
 * and again after Java deserialization, because transient fields are not restored. Each setter
 * reparses from scratch and replaces its earlier result.
 */
package com.obterex.baselibrary.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaogaodanBean implements Serializable {
    private String age;
    private String checkdocname;
    private String content; //JSON array of report rows (maps)
    /**
     * Being transient, this field is skipped by Java serialization and by Gson's default field
     * handling, so it only ever gets a value from setContentBeans().
     */
    private transient List<Map<String, Object>> contentBeans; //parsed from content by setContentBeans()
    private String examdocname;
    private String ext; //JSON object with extra report text, e.g. "lx"
    private transient Map<String, Object> extBeans; //parsed from ext by setExtBeans()
    private String hospname;
    private String realname;
    private String reportid;
    private String reportname;
    private String reporttime;
    private int sex;

    public String getAge() {
        return age;
    }

    public String getCheckdocname() {
        return checkdocname;
    }

    public String getContent() {
        return content;
    }

    public List<Map<String, Object>> getContentBeans() {
        return contentBeans;
    }

    public String getExamdocname() {
        return examdocname;
    }

    public String getExt() {
        return ext;
    }

    public Map<String, Object> getExtBeans() {
        return extBeans;
    }

    public String getHospname() {
        return hospname;
    }

    public String getRealname() {
        return realname;
    }

    public String getReportid() {
        return reportid;
    }

    public String getReportname() {
        return reportname;
    }

    public String getReporttime() {
        return reporttime;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Parses content into contentBeans; an empty or missing content gives an empty list.
     */
    public void setContentBeans() {
        Type type = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        // Gson reads untyped JSON numbers into Object slots as Double, so a row value 3 comes back
        // as 3.0. The literal text "null" parses to null and ends as an empty list. Malformed JSON
        // throws instead of giving an empty list.
        List<Map<String, Object>> list = content == null || content.isEmpty() ? null : new Gson().<List<Map<String, Object>>>fromJson(content, type);
        contentBeans = list != null ? list : new ArrayList<>();
    }

    /**
     * Parses ext into extBeans; an empty or missing ext gives an empty map.
     */
    public void setExtBeans() {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        // A blank string skips Gson entirely, and a JSON array in place of an object makes Gson
        // throw.
        Map<String, Object> map = ext == null || ext.isEmpty() ? null : new Gson().<Map<String, Object>>fromJson(ext, type);
        extBeans = map != null ? map : new HashMap<>();
    }
}
