/*
 * Holds the permission string constant under the app's nested permission class.
 */
package com.oblarel.NewCloudApp.appbywta;

public final class Manifest {
    public static final class permission {
        public static final String xzds00000034="getui.permission.GetuiService.com.wta.NewCloudApp.xzds00000034";
    }
}
