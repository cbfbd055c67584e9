/*
 * Section with usage counters. isOverQuota is true only when used exceeds quota plus reserve: with
 * quota 10 and reserve 2, used 12 passes and 13 is over.
 */
package model;

public class Section {

    public final int sectionId;
    public final String label;

    public final int used;
    public final int quota;

    public final int reserve;

    public Section(int id, String label, int used, int quota, int reserve) {
        this.sectionId = id;
        this.label = label;
        this.used = used;
        this.quota = quota;
        this.reserve = reserve;
    }

    public boolean isOverQuota() {
        return this.used > (this.quota + this.reserve);
    }
}
