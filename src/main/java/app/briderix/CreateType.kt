/*
 * Lists the three kinds of content this package can create.
 */
package app.briderix

enum class CreateType { CREATE_CARTOON, CREATE_NOVEL, CREATE_CHARACTER }
