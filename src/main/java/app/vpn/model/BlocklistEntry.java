/*
 * Pairs a blocklist value with its type, comparing and hashing by both strings. Both fields are
 * public, so null handling in equals and hashCode covers values set after construction.
 */
package app.vpn.model;

import kotlin.jvm.internal.Intrinsics;

public final class BlocklistEntry {
    public String data;
    public String type;



    public BlocklistEntry(String data, String type) {

        // Throws if either argument is null; the no-argument form passes two empty strings.
        Intrinsics.checkNotNullParameter(data, "Data");



        Intrinsics.checkNotNullParameter(type, "Type");

        this.data = data;

        this.type = type;

    }



    public BlocklistEntry() {

        this("", "");

    }



    @Override
    public boolean equals(Object other) {

        if (this != other) {

            if (other instanceof BlocklistEntry) {

                BlocklistEntry that = (BlocklistEntry) other;

                // Equal only when both data and type match, with two nulls counting as a match.
                if (Intrinsics.areEqual(this.data, that.data) && Intrinsics.areEqual(this.type, that.type)) return true;

            }



            return false;

        } else {

            return true;

        }

    }



    @Override
    public int hashCode() {

        String value = this.data;

        int typeHash = 0;

        // The hash is hash(data) * 31 + hash(type), null as 0; data "" and type "" give 0 * 31 + 0
        // = 0.
        int result = (value != null ? value.hashCode() : 0) * 31;

        value = this.type;

        if (value != null) {

            typeHash = value.hashCode();

        }

        return result + typeHash;

    }



    @Override
    public String toString() {

        return "ModelBlocklistSystem(Data=" + this.data + ", Type=" + this.type + ")";

    }

}
