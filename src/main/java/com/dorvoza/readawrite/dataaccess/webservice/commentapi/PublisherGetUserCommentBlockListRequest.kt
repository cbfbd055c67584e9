package com.dorvoza.readawrite.dataaccess.webservice.commentapi

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest

/**
 * Request for the publisher's list of users blocked from commenting
 */
class PublisherGetUserCommentBlockListRequest(val token: String) : BaseRequest()
