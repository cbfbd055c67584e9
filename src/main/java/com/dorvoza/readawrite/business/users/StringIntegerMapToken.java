/*
 * Subclassing Gson's TypeToken keeps Map<String, Integer> as a full runtime generic type.
 */
package com.dorvoza.readawrite.business.users;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringIntegerMapToken extends TypeToken<Map<String, Integer>> {}
