/*
 * Captures the inputs of a draft chapter upload and acts as a one-argument Kotlin function that
 * receives a response. On invocation it casts the response to byte[] and calls
 * DraftChapterRepositoryImpl.onDraftBytesLoaded, returning that method's result. Before the
 * response it passes the captured IDs, chapter index and title, the unpublished and force-save
 * flags, the repository, the request body, the progress callback, the total size and the error
 * callback.
 */
package com.dorvoza.readawrite.dataaccess.repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DraftChapterUploadOperation implements Function1 {
    public final String articleGuid;
    public final String chapterGuid;
    public final int chapterIndex;
    public final String chapterTitle;
    public final boolean isUnpublished;
    public final DraftChapterRepositoryImpl repository;
    public final boolean isForceSave;
    public final ChapterContentResponse requestBody;
    public final Function2 onProgress;
    public final long totalSize;
    public final Function0 onError;

    public DraftChapterUploadOperation(String articleGuid, String chapterGuid, int chapterIndex, String chapterTitle, boolean isUnpublished, DraftChapterRepositoryImpl repository, boolean isForceSave, ChapterContentResponse requestBody, Function2 onProgress, long totalSize, Function0 onError) {
        this.articleGuid = articleGuid;
        this.chapterGuid = chapterGuid;
        this.chapterIndex = chapterIndex;
        this.chapterTitle = chapterTitle;
        this.isUnpublished = isUnpublished;
        this.repository = repository;
        this.isForceSave = isForceSave;
        this.requestBody = requestBody;
        this.onProgress = onProgress;
        this.totalSize = totalSize;
        this.onError = onError;
    }

    @Override
    public final Object invoke(Object response) {
        // The repository sits sixth here, unlike in the save operation, and the order must match
        // onDraftBytesLoaded's parameter list. A response that is not a byte[] throws
        // ClassCastException, and a null response passes through.
        return DraftChapterRepositoryImpl.onDraftBytesLoaded(this.articleGuid, this.chapterGuid, this.chapterIndex, this.chapterTitle, this.isUnpublished, this.repository, this.isForceSave, this.requestBody, this.onProgress, this.totalSize, this.onError, (byte[]) response);
    }
}
