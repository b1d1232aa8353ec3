// Stand-in for the permissions library's OnPermissionInterceptor (library not served by Maven Central here).
package com.hjq.permissions;

/**
 * Type of a request interceptor given to XXPermissions.setPermissionInterceptor. The app gives
 * this plain interface, so requests go through XXPermissions' own flow.
 */
public interface OnPermissionInterceptor {
}
