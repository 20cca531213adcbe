/*
 * Holds a snapshot of device, build, screen and app-version attributes as one serializable value
 * object. Every field is public and is mostly set through plain setters, with only a few getters.
 * DeviceInfoLoader fills one instance in a single pass, then hands it to AppUtils.saveObject and
 * to its listener. toString prints the fields as name:value lines in declaration order, for
 * logging.
 */
package app.util;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * Part of the Java serialization form: changing it makes instances serialized before the
     * change fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 1L;
    
    /**
     * DeviceInfoLoader never sets this, so it stays null there and toString prints null for it.
     */
    public String userAgent;
    public String androidId;
    /**
     * DeviceInfoLoader always stores the empty string here, as it does for kernelVersion.
     */
    public String androidAdid;
    public String mac;
    /**
     * DeviceInfoLoader always stores -1 in both mcc and mnc.
     */
    public int mcc;            //iso mcc
    public int mnc;            //network operator id
    /**
     * Filled with Build.VERSION.SDK_INT, or left at -1 when reading the Android id throws first in
     * DeviceInfoLoader.
     */
    public int osVersion;
    public String osVersionName;
    public String kernelVersion;
    public int apkVersion;
    public String apkVersionName; 
    /**
     * DeviceInfoLoader always stores -1 here.
     */
    public int otaVersion;
    public int screenWidth;
    public int screenHeight;
    /**
     * Diagonal in whole inches, for example 5.0 for a 1080x1920 screen at 480 dpi on both axes.
     */
    public float screenSize;
    /**
     * Text after the colon of the first /proc/meminfo line with its unit kept, or empty when the
     * file cannot be read.
     */
    public String memoryTotal;
    public String productBrand;
    public String productName;
    public String productModel;
    public String fingerPrint;
    public String buildDate;
    public String serialNumber;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public DeviceInfo() {
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAndroidAdid(String androidAdid) {
        this.androidAdid = androidAdid;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsVersionName(String osVersionName) {
        this.osVersionName = osVersionName;
    }

    public void setKernelVersion(String kernelVersion) {
        this.kernelVersion = kernelVersion;
    }

    public void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setApkVersionName(String apkVersionName) {
        this.apkVersionName = apkVersionName;
    }

    public void setOtaVersion(int otaVersion) {
        this.otaVersion = otaVersion;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenSize(float screenSize) {
        this.screenSize = screenSize;
    }

    public void setMemoryTotal(String memoryTotal) {
        this.memoryTotal = memoryTotal;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    /**
     * Declared apart from the other fields but serialized like them; toString leaves it out.
     */
    public String imei;

    public String getImei() {
        return this.imei;
    }

    @Override
    public String toString() {
        // Fields are joined by newlines and the last line also ends in one; null strings print as
        // null.
        return "userAgent:" + userAgent + "\nandroidId:" + androidId + "\nandroidAdid:" + androidAdid + "\nmac:" + mac + "\nmcc:"
                + mcc + "\nmnc:" + mnc + "\nosVersion:" + osVersion + "\nosVersionName:" + osVersionName + "\nkernelVersion:"
                + kernelVersion + "\napkVersion:" + apkVersion + "\napkVersionName:" + apkVersionName + "\notaVersion:" + otaVersion
                + "\nscreenWidth:" + screenWidth + "\nscreenHeight:" + screenHeight + "\nscreenSize:" + screenSize + "\nmemoryTotal:"
                + memoryTotal + "\nproductBrand:" + productBrand + "\nproductName:" + productName + "\nproductModel:"
                + productModel + "\nfingerPrint:" + fingerPrint + "\nbuildDate:" + buildDate + "\nserialNumber:" + serialNumber + "\n";
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductBrand() {
    		return this.productBrand;
    }
}
