/*
 * Snapshot of device hardware and system properties, filled once through the constructor and
 * serialized by convertToJsonObject into snake_case keys; toString gives the same data as a debug
 * string.
 */
package com.netease.neliveplayer.proxy.dc.core.app;

import com.netease.neliveplayer.proxy.dc.core.JsonConvertible;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo implements JsonConvertible {

    // 手机厂商
    private String brand;

    // 手机型号
    private String model;

    // imei
    private String imei;

    // mac 地址（未赋值）
    private String mac;

    // 磁盘空间大小
    private long diskSize;

    // 手机内存大小
	private long memorySize;

    // 手机系统名称
    private String systemName;

    // 手机系统版本号
    private String systemVersion;

    // 手机厂商定制的 ROM 名称
    private String rom;

    // 手机语言
    private String language;

    // 手机时区
    private String timeZone;

    /**
     * Every value is stored as given except systemVersion, an int turned into its decimal string,
     * e.g. 28 becomes "28", so it is written to JSON as a string rather than a number.
     */
    public DeviceInfo(String brand,
                      String model,
                      String imei,
                      long diskSize,
                      long memorySize,
                      String systemName,
                      int systemVersion,
                      String rom,
                      String language,
                      String timeZone) {
        this.brand = brand;
        this.model = model;
        this.imei = imei;
        this.diskSize = diskSize;
        this.memorySize = memorySize;
        this.systemName = systemName;
        this.rom = rom;
        this.systemVersion = String.valueOf(systemVersion);
        this.language = language;
        this.timeZone = timeZone;
    }

    /**
     * Keys are put one by one inside a single try; if a put throws, the stack trace is printed and
     * the object is returned holding only the keys put before the failure.
     */
    @Override
    public JSONObject convertToJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", brand);
            jsonObject.put("model", model);
            jsonObject.put("imei", imei);
            // Sizes are written as raw longs, with no unit conversion here.
            jsonObject.put("disk_size", diskSize);
            jsonObject.put("memory_size", memorySize);
            jsonObject.put("system_name", systemName);
            jsonObject.put("system_version", systemVersion);
            jsonObject.put("rom", rom);
            jsonObject.put("language", language);
            // The JSON key is "timezone" while the field is timeZone, so consumers of the JSON
            // must use the lower-case key.
            jsonObject.put("timezone", timeZone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", imei='" + imei + '\'' +
                ", mac='" + mac + '\'' +
                ", diskSize=" + diskSize +
                ", memorySize=" + memorySize +
                ", systemName='" + systemName + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", rom='" + rom + '\'' +
                ", language='" + language + '\'' +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }
}
