package myfollow

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.AuthorInfoType

/**
 * Holds author information.
 * This class provides access to the author type information.
 */
class AuthorInfoHolder(val type: AuthorInfoType)
