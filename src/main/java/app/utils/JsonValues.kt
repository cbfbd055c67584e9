package app.utils

import com.google.gson.JsonElement

/** True when the server sent no value: a missing element or a JSON null (the last page's load-more key). */
fun hasNoValue(element: JsonElement?): Boolean = element == null || element.isJsonNull
