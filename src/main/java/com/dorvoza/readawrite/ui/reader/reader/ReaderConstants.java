/*
 * Declares a final class with no members.
 */
package com.dorvoza.readawrite.ui.reader.reader;

public final class ReaderConstants {
}
