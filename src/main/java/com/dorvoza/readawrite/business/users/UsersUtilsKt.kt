@file:JvmName("UsersUtilsKt")

package com.dorvoza.readawrite.business.users

// Require that the functions return String value.
// This function will have no effect, the compiler will throw exception if lambda return value is not string
fun requireFunction(function: () -> String) {}
