/*
 * Captures the inputs of a draft chapter save and acts as a three-argument Kotlin function, so it
 * can be handed to code that later reports a load error, the loaded content and an asset-URL flag.
 * When invoked, it calls DraftChapterRepositoryImpl.onDraftContentLoaded and returns that method's
 * result. It passes the captured repository, IDs, cover list, empty-content flag, three callbacks
 * and asset map, followed by the three invocation arguments.
 */
package com.dorvoza.readawrite.dataaccess.repository;

import app.draft.cache.LoadError;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DraftChapterSaveOperation implements Function3 {
    public final DraftChapterRepositoryImpl repository;
    public final String articleGuid;
    public final String chapterGuid;
    public final List listCover;
    public final boolean isContentEmpty;
    public final Function1 onSuccess;
    public final Function1 onError;
    public final Function1 onSessionError;
    public final HashMap requestAssetRef;

    public DraftChapterSaveOperation(DraftChapterRepositoryImpl repository, String articleGuid, String chapterGuid, List listCover, boolean isContentEmpty, Function1 onSuccess, Function1 onError, Function1 onSessionError, HashMap requestAssetRef) {
        this.repository = repository;
        this.articleGuid = articleGuid;
        this.chapterGuid = chapterGuid;
        this.listCover = listCover;
        this.isContentEmpty = isContentEmpty;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onSessionError = onSessionError;
        this.requestAssetRef = requestAssetRef;
    }

    @Override
    public final Object invoke(Object error, Object content, Object isUseAssetUrl) {
        // The casts throw ClassCastException for arguments of other types, while null arguments
        // pass through.
        return DraftChapterRepositoryImpl.onDraftContentLoaded(this.repository, this.articleGuid, this.chapterGuid, this.listCover, this.isContentEmpty, this.onSuccess, this.onError, this.onSessionError, this.requestAssetRef, (LoadError) error, (String) content, (Boolean) isUseAssetUrl);
    }
}
