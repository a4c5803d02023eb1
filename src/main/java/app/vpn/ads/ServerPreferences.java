/*
 * Saves and restores the chosen VPN server as five strings in the private VPNAppPreference file.
 * saveServer writes all five keys from an AppInfo in one apply. loadServer rebuilds an AppInfo
 * from the same keys and falls back to Japan, a bundled flag image, japan.ovpn and vpn credentials
 * when nothing is saved.
 */
package app.vpn.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsalin.vpn.proxy.unblock.free.R;

import app.vpn.model.AppInfo;

public class ServerPreferences {
    public final SharedPreferences.Editor editor;
    public final SharedPreferences preferences;

    public ServerPreferences(Context appContext) {
        this.preferences = appContext.getSharedPreferences("VPNAppPreference", Context.MODE_PRIVATE);
        // One editor is created per instance and reused by every saveServer call, and apply writes
        // its pending edits in the background each time.
        this.editor = this.preferences.edit();
    }

    public void saveServer(AppInfo server) {
        this.editor.putString("server_country", server.title);
        this.editor.putString("server_flag", server.subtitle);
        this.editor.putString("server_ovpn", server.iconUrl);
        this.editor.putString("server_ovpn_user", server.packageName);
        this.editor.putString("server_ovpn_password", server.description);
        this.editor.apply();
    }

    public AppInfo loadServer() {
        String server_country = this.preferences.getString("server_country", "Japan");
        SharedPreferences sharedPreferences = this.preferences;
        String server_flag = sharedPreferences.getString("server_flag", ResourceUtilsKt.resourceUri(R.drawable.flag_japan));
        // Each key falls back to its default on its own, so a file holding only some keys mixes
        // saved values with defaults. The final constructor argument is always true.
        return new AppInfo(server_country, server_flag, this.preferences.getString("server_ovpn", "japan.ovpn"), this.preferences.getString("server_ovpn_user", "vpn"), this.preferences.getString("server_ovpn_password", "vpn"), true);
    }
}
