/*
 * Carries an ApiError inside an exception that paging code can throw.
 */
package com.dorvoza.readawrite.business

import app.callback3.ApiError

data class GenericPagingException(
	val genericWebServiceFailure: ApiError
) : Exception()
