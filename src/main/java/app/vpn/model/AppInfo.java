/*
 * Holds one app's display data (title, subtitle, description, icon URL and package name) plus an
 * on/off flag, set either field by field or all at once through the full constructor.
 */
package app.vpn.model;

public class AppInfo {

    public boolean enabled = false;
    public String iconUrl, packageName, title, description,subtitle;

    public AppInfo() {
    }

    public AppInfo(String title, String subtitle, String iconUrl, String packageName, String description, boolean enabled) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconUrl = iconUrl;
        this.packageName = packageName;
        this.description = description;
        this.enabled = enabled;
    }
}
