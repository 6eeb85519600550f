/*
 * Stand-in for the Baidu face SDK's app-side Config, not the real library; called members only.
 * Placeholders only: no licence key is held here.
 */
package com.baidu.idl.face;

public class Config {
    public static final String licenseID = "YOUR_FACE_LICENSE_ID";
    public static final String licenseFileName = "idl-license.face-android";
}
