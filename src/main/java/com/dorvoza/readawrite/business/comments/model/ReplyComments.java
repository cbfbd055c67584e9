/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvoza.readawrite.business.comments.model;

public class ReplyComments {
}
