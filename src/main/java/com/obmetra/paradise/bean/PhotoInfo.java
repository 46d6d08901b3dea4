/*
 * Holds five strings, pixel_ratio, resolution, system, platform and gpu, each with a getter and a
 * setter and no other logic. None has a SerializedName annotation, so any Gson mapping of this
 * class would use the field names exactly as spelled, including the underscore in pixel_ratio.
 */
package com.obmetra.paradise.bean;

public class PhotoInfo {

    private String pixel_ratio;
    private String resolution;
    private String system;
    private String platform;
    private String gpu;

    public void setGpu(String gpu) {
        this.gpu = gpu;
    }

    public String getGpu() {
        return gpu;
    }

    public void setPixel_ratio(String pixel_ratio) {
        this.pixel_ratio = pixel_ratio;
    }

    public String getPixel_ratio() {
        return pixel_ratio;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getSystem() {
        return system;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
