package app.localhistory;

/**
 * Where an article was last left on this device: the chapter, whether it was read to its end
 * (1 or 0, null when unknown) and when (seconds). Null fields mean nothing was read locally.
 */
public class LocalHistoryData {
    private final String chapterGuid;
    private final Integer isFinishReading;
    private final Long timestamp;

    public LocalHistoryData(String chapterGuid, Integer isFinishReading, Long timestamp) {
        this.chapterGuid = chapterGuid;
        this.isFinishReading = isFinishReading;
        this.timestamp = timestamp;
    }

    public String getChapterGuid() {
        return chapterGuid;
    }

    public Integer getIsFinishReading() {
        return isFinishReading;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
