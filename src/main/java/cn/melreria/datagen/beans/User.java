/*
 * Carries one user's device, app, network and location attributes together with per-event fields:
 * event id, session id, timestamp and properties. It is a plain bean with no logic. The tests turn
 * each JSON line back into this type with fastjson, which maps JSON keys through the getter and
 * setter names, so renaming an accessor changes the key it reads and writes. Coordinates and
 * timestamp are primitives and default to zero, while the strings and the map default to null.
 */
package cn.melreria.datagen.beans;

import java.util.Map;

/**
 * An app user, written as one JSON line to the user file and to every log line.
 */
public class User {
    /**
     * GenUsersTest requires a non-empty account and expects at least one account of two or three
     * Han characters.
     */
    private String account;
    private String appid;
    private String appversion;
    private String carrier;
    /**
     * GenUsersTest expects twelve upper-case letters here. GenApplogTest ties every log line to a
     * generated user by this value.
     */
    private String deviceid;
    private String devicetype;
    private String osname;
    private String osversion;
    private String resolution;
    private String ip;
    private String nettype;
    private String releasechannel;
    /**
     * The event id and session id are filled per log line. GenApplogTest requires a session id on
     * every line, including the begin event that opens a session.
     */
    private String eventid;
    private String sessionid;
    /**
     * A missing coordinate reads as 0.0, which GenUsersTest treats as a failure.
     */
    private double latitude;
    private double longitude;
    /**
     * Compared in GenApplogTest against Date.getTime(), so it holds milliseconds since the epoch.
     */
    private long timestamp;
    /**
     * Holds the event's properties for the line. It stays null until set.
     */
    private Map<String, String> properties;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getOsname() {
        return osname;
    }

    public void setOsname(String osname) {
        this.osname = osname;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNettype() {
        return nettype;
    }

    public void setNettype(String nettype) {
        this.nettype = nettype;
    }

    public String getReleasechannel() {
        return releasechannel;
    }

    public void setReleasechannel(String releasechannel) {
        this.releasechannel = releasechannel;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
