/*
 * Holds one analytics event and serialises it to a flat JSON object for upload. Fields can be set
 * directly or through the setters. toJson writes all fourteen fields under keys matching their
 * names, and toString returns that JSON text for logging.
 */
package app.tracking;

import org.json.JSONException;
import org.json.JSONObject;

public class EventData {
    public int index;
    public String category;
    public String action;
    public String label;
    /**
     * Numeric payload passed through from the caller of EventTracker.report.
     */
    public long value;
    public int ramTotal;
    public int ramAvailable;
    public String gid;
    public String aid;
    public String pkgName;
    public String createTime;
    public String sid;
    /**
     * Stays null unless the push token has changed since the last upload; EventTracker decides
     * this.
     */
    public String token;
    public String appVersion;

    public void setIndex(int value) {
        index = value;
    }

    public void setRamAvailable(int value) {
        ramAvailable = value;
    }

    public void setRamTotal(int value) {
        ramTotal = value;
    }

    public void setCategory(String value) {
        category = value;
    }

    public void setCreateTime(String value) {
        createTime = value;
    }

    public void setGid(String value) {
        gid = value;
    }

    public void setLabel(String value) {
        label = value;
    }

    public void setPkgName(String value) {
        pkgName = value;
    }

    public void setSid(String value) {
        sid = value;
    }

    public void setToken(String value) {
        token = value;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    public void setAction(String value) {
        action = value;
    }

    public void setAid(String value) {
        aid = value;
    }

    public void setAppVersion(String value) {
        appVersion = value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public JSONObject toJson() {
        // JSONObject.put with a null value removes the key instead of storing it. Unset strings
        // such as token are therefore left out of the payload rather than sent as null.
        JSONObject json = new JSONObject();
        try {
            json.put("sid", sid);
            json.put("index", index);
            json.put("category", category);
            json.put("action", action);
            json.put("label", label);
            json.put("value", value);
            json.put("ramTotal", ramTotal);
            json.put("ramAvailable", ramAvailable);
            json.put("gid", gid);
            json.put("aid", aid);
            json.put("token", token);
            json.put("createTime", createTime);
            json.put("appVersion", appVersion);
            json.put("pkgName", pkgName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
