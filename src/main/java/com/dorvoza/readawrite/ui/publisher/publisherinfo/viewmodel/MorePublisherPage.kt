/*
 * Common type for ContentMoreButton and MoreButton; it adds nothing beyond Parcelable.
 */
package com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel

import android.os.Parcelable

interface MorePublisherPage : Parcelable
