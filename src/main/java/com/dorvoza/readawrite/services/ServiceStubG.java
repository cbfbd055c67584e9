/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvoza.readawrite.services;

public final class ServiceStubG {}
