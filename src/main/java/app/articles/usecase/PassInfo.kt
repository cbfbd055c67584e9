/*
 * Carries pass details and a cache expiry; every field may be null.
 */
package app.articles.usecase

import com.dorvoza.readawrite.dataaccess.webservice.passapi.PassType
import java.util.Date

data class PassInfo(
  val passTypes: List<PassType>?,
  val usablePassCount: Int?,
  val readableEndHours: Int?,
  val cacheExpireDatetime: Date?
)
