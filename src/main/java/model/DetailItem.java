/*
 * Item with a status code, a date range, a note, a tag, sections and a Summary, plus checks over
 * them. isPublished, isDraft and isArchived test status 1, 2 and 5, and the summary checks
 * delegate to Summary.
 */
package model;

import java.util.Date;
import java.util.List;

public class DetailItem extends Item  {

    public final int status;
    public final Date startDate;
    public final Date endDate;
    public final String note;
    public final String tag;

    public final List<Section> sections;
    public final Summary summary;

    public DetailItem(int id, String name, String subtitle, String thumb, String cover, Date createdAt,
                      int status, Date startDate, Date endDate, String note, String tag,
                      List<Section> sections, Summary summary) {
        super(id, name, subtitle, thumb, cover, createdAt);
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.note = note;
        this.tag = tag;
        this.sections = sections;
        this.summary = summary;
    }

    /**
     * Needs a non-null summary; true for any summary status other than 1.
     */
    public boolean isSummaryPending() {
        return this.summary.isNotOpen();
    }

    public boolean isSummaryClosed() {
        return this.summary.isClosed();
    }

    public boolean isPublished() {
        return this.status == 1;
    }

    public boolean isArchived() {
        return status == 5;
    }

    public boolean isDraft() {
        return status == 2;
    }

    /**
     * Returns false for a draft with no sections, or when any section is over quota; a published
     * item with an empty list passes. sections must not be null.
     */
    public boolean validateSections() {
        if (isDraft() && sections.isEmpty()) {
            return false;
        }

        for (Section section : sections) {
            if (section.isOverQuota()) {
                return false;
            }
        }
        return true;
    }
}
