/*
 * Gson TypeToken subclass that keeps UserListArticleTopPageItems.Data as the target type at
 * runtime.
 */
package com.dorvoza.readawrite.business.articles.usecase

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.UserListArticleTopPageItems

class ListHomeTopPageItemsMockTypeToken : TypeToken<UserListArticleTopPageItems.Data>() {
}
