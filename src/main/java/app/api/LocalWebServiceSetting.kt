package app.api

import okhttp3.ConnectionSpec
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The one setting that points the app's web service at the local replacement (stubs/localwebservice,
 * see the README): the system property readawrite.webservice.url, read when the web service's
 * clients are built at start. The base URLs stay as the code writes them; while the setting is
 * set, each request of these clients goes to {url}/{host}{path}?{query} instead, so that no run or
 * test reaches a real host. Unset, the clients are left as they are.
 */
const val LOCAL_WEB_SERVICE_PROPERTY = "readawrite.webservice.url"

fun OkHttpClient.Builder.addLocalWebService(): OkHttpClient.Builder {
    val local = System.getProperty(LOCAL_WEB_SERVICE_PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl() ?: return this
    // The replacement answers plain HTTP on 127.0.0.1.
    connectionSpecs(listOf(ConnectionSpec.CLEARTEXT))
    return addInterceptor(Interceptor { chain ->
        val original = chain.request().url
        val target = local.newBuilder()
            .addPathSegment(original.host)
            .addEncodedPathSegments(original.encodedPath.removePrefix("/"))
            .encodedQuery(original.encodedQuery)
            .build()
        chain.proceed(chain.request().newBuilder().url(target).build())
    })
}

/**
 * The same setting for a page that the app opens in a WebView: while it is set, the page's address
 * becomes {url}/{host}{path}?{query} on the replacement; unset, the address stays as it is.
 */
fun localWebServiceUrl(url: String): String {
    val local = System.getProperty(LOCAL_WEB_SERVICE_PROPERTY)?.takeIf { it.isNotBlank() }?.toHttpUrl() ?: return url
    val original = url.toHttpUrlOrNull() ?: return url
    return local.newBuilder()
        .addPathSegment(original.host)
        .addEncodedPathSegments(original.encodedPath.removePrefix("/"))
        .encodedQuery(original.encodedQuery)
        .build()
        .toString()
}
