// Stand-in for HiPermission's PermissionItem (a permission with its display name and icon).
package me.weyye.hipermission;

public class PermissionItem {
    public final String Permission;
    public final String PermissionName;
    public final int PermissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        Permission = permission;
        PermissionName = permissionName;
        PermissionIconRes = permissionIconRes;
    }
}
