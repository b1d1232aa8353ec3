// Stand-in for the permissions library's IPermission (library not served by Maven Central here).
package com.hjq.permissions.permission.base;

/**
 * One permission to ask for, named by its Android permission name (toString gives that name).
 */
public interface IPermission {

    String getPermissionName();
}
