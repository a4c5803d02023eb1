/*
 * Records one blocked access as eight public fields (id, browser, blocker, website, URL, time and
 * two flags), with value-based equality, hashing and text form over all eight. Every field is
 * public and can be changed after construction. Hashing uses the same fields as equals, so equal
 * entries hash alike, but changing a field after the entry is placed in a hash set or map changes
 * its hash.
 */
package app.vpn.model;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedHistory {
    public boolean enabled;

    public String time;

    public boolean selected;

    public String id;
    public String browser;
    public String blockedBy;
    public String website;
    public String url;



    public BlockedHistory(String ID, String Browser, String blockedBy, String Website, String URL, String time, boolean isSelected, boolean isEnabled) {

        // Each string argument is checked in turn and the constructor throws at the first null
        // one, so no field is assigned from a null argument.
        Intrinsics.checkNotNullParameter(ID, "ID");

        Intrinsics.checkNotNullParameter(Browser, "Browser");

        Intrinsics.checkNotNullParameter(blockedBy, "blockedBy");

        Intrinsics.checkNotNullParameter(Website, "Website");

        Intrinsics.checkNotNullParameter(URL, "URL");

        Intrinsics.checkNotNullParameter(time, "time");

        this.id = ID;

        this.browser = Browser;

        this.blockedBy = blockedBy;

        this.website = Website;

        this.url = URL;

        this.time = time;

        this.selected = isSelected;

        this.enabled = isEnabled;

    }



    public BlockedHistory() {

        // All six strings start empty and both flags false; an empty-string id is an ordinary
        // value here and two default entries compare equal.
        this("", "", "", "", "", "", false, false);

    }



    @Override
    public boolean equals(Object other) {

        // Identity short-circuits to true; otherwise the other object must be a BlockedHistory
        // whose six strings match through Intrinsics.areEqual, which treats two nulls as equal,
        // since public fields can be set to null later.
        if (this != other) {

            if (other instanceof BlockedHistory) {

                BlockedHistory that = (BlockedHistory) other;

                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.browser, that.browser) && Intrinsics.areEqual(this.blockedBy, that.blockedBy) && Intrinsics.areEqual(this.website, that.website) && Intrinsics.areEqual(this.url, that.url) && Intrinsics.areEqual(this.time, that.time)) {

                    // Both flags take part in equality, so toggling selection makes an entry
                    // unequal to its earlier copy.
                    if (this.selected == that.selected)  return this.enabled == that.enabled;

                }

            }



            return false;

        } else {

            return true;

        }

    }



    @Override
    public int hashCode() {

        String value = this.id;

        // Builds the hash as ((((((id*31 + browser)*31 + blockedBy)*31 + website)*31 + url)*31 +
        // time)*31 + selected)*31 + enabled, with null strings counted as 0 and each flag as 0 or
        // 1; for the default entry with selected true this gives (0 + 1) * 31 + 0 = 31.
        int result = (value != null ? value.hashCode() : 0) * 31;

        value = this.browser;

        result = (result + (value != null ? value.hashCode() : 0)) * 31;

        value = this.blockedBy;

        result = (result + (value != null ? value.hashCode() : 0)) * 31;

        value = this.website;

        result = (result + (value != null ? value.hashCode() : 0)) * 31;

        value = this.url;

        result = (result + (value != null ? value.hashCode() : 0)) * 31;

        value = this.time;

        result = (result + (value != null ? value.hashCode() : 0)) * 31;

        boolean flag = this.selected;

        byte selectedBit = 0;

        if (flag) {

            selectedBit = 1;

        }

        result = (result + selectedBit) * 31;

        flag = this.enabled;

        byte enabledBit = 0;

        if (flag) {

            enabledBit = 1;

        }

        result += enabledBit;

        return result;

    }



    @Override
    public String toString() {

        // The text lists all eight fields in constructor order under a fixed label, for example
        // "...(ID=, Browser=, ...)" for a default entry.
        return "ModelBlockedHistory_dice(ID=" + this.id + ", Browser=" + this.browser + ", blockedBy=" + this.blockedBy + ", Website=" + this.website + ", URL=" + this.url + ", time=" + this.time + ", isSelected=" + this.selected + ", isEnabled=" + this.enabled + ")";

    }

}
