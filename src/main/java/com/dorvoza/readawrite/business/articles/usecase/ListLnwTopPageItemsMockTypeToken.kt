/*
 * Gson TypeToken subclass that keeps UserListLnwTopPageItems.Data as the target type at runtime.
 */
package com.dorvoza.readawrite.business.articles.usecase

import com.google.gson.reflect.TypeToken
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.lunarwrite.UserListLnwTopPageItems

class ListLnwTopPageItemsMockTypeToken : TypeToken<UserListLnwTopPageItems.Data>() {
}
