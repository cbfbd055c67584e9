package app.api

import localwebservice.LocalWebService

/**
 * The web service replacement for the tests of one run: started once, before the app's web
 * service is first built, since ServiceLocator builds that client once and keeps it.
 */
object TestWebService {
    val service: LocalWebService by lazy {
        LocalWebService.start(0).also { System.setProperty(LocalWebService.URL_PROPERTY, it.url()) }
    }
}
